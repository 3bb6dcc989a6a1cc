/*
 * Binds the dictation record detail screen: toolbar parts, the record list and six text views for
 * the lesson name, score and the right and wrong counts of characters and questions. inflate
 * creates the root and passes it to bind, which looks up nine children through required before
 * calling the constructor. The constructor then finds the toolbar title by itself. getRoot returns
 * the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/dictation_record_detail_activity.xml: a dictation record's detail screen (DictationRecordDetailActivity). */
public final class DictationRecordDetailActivityBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView ivToolbarBack;
    public final android.widget.RelativeLayout layoutToolbarBack;
    public final androidx.recyclerview.widget.RecyclerView rvDictationRecord;
    public final androidx.appcompat.widget.AppCompatTextView tvCharCorrectNum;
    public final androidx.appcompat.widget.AppCompatTextView tvCharWrongNum;
    public final androidx.appcompat.widget.AppCompatTextView tvLessonName;
    public final androidx.appcompat.widget.AppCompatTextView tvQuestionCorrectNum;
    public final androidx.appcompat.widget.AppCompatTextView tvQuestionWrongNum;
    public final androidx.appcompat.widget.AppCompatTextView tvScore;
    /**
     * Not a constructor parameter: the constructor fills it with a plain lookup and no required
     * check, so it is null when the layout lacks that id instead of failing at bind time.
     */
    public final androidx.appcompat.widget.AppCompatTextView tvToolbarTitle;

    /**
     * Parameters follow the order bind passes them. Six AppCompatTextView parameters sit in a row,
     * so swapping two still compiles but shows the wrong counts in the wrong fields.
     */
    public DictationRecordDetailActivityBinding(android.widget.LinearLayout rootView, androidx.appcompat.widget.AppCompatImageView ivToolbarBack, android.widget.RelativeLayout layoutToolbarBack, androidx.recyclerview.widget.RecyclerView rvDictationRecord, androidx.appcompat.widget.AppCompatTextView tvCharCorrectNum, androidx.appcompat.widget.AppCompatTextView tvCharWrongNum, androidx.appcompat.widget.AppCompatTextView tvLessonName, androidx.appcompat.widget.AppCompatTextView tvQuestionCorrectNum, androidx.appcompat.widget.AppCompatTextView tvQuestionWrongNum, androidx.appcompat.widget.AppCompatTextView tvScore) {
        this.rootView = rootView;
        this.ivToolbarBack = ivToolbarBack;
        this.layoutToolbarBack = layoutToolbarBack;
        this.rvDictationRecord = rvDictationRecord;
        this.tvCharCorrectNum = tvCharCorrectNum;
        this.tvCharWrongNum = tvCharWrongNum;
        this.tvLessonName = tvLessonName;
        this.tvQuestionCorrectNum = tvQuestionCorrectNum;
        this.tvQuestionWrongNum = tvQuestionWrongNum;
        this.tvScore = tvScore;
        // Searches rootView and its descendants and returns the first view with this id; the
        // result is stored unchecked.
        this.tvToolbarTitle = rootView.findViewById(R.id.tvToolbarTitle);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DictationRecordDetailActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DictationRecordDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent serves only for layout params here; with attachToParent true it must not be null.
        View root = inflater.inflate(R.layout.dictation_record_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DictationRecordDetailActivityBinding bind(View rootView) {
        // Arguments are evaluated left to right, so when several ids are missing the exception
        // names the first in this list. A view with the right id but another class fails its cast
        // with ClassCastException instead.
        return new DictationRecordDetailActivityBinding((android.widget.LinearLayout) rootView,
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivToolbarBack),
                (android.widget.RelativeLayout) required(rootView, R.id.layoutToolbarBack),
                (androidx.recyclerview.widget.RecyclerView) required(rootView, R.id.rvDictationRecord),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvCharCorrectNum),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvCharWrongNum),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvLessonName),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvQuestionCorrectNum),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvQuestionWrongNum),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvScore));
    }

    /**
     * Turns a failed lookup into a NullPointerException carrying the id's resource name, so a
     * layout and binding out of step fail at bind time, not at first use.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
