/*
 * Gives the page-record detail screen typed references to its record image, handwriting view,
 * score, comment areas, avatar and the rest. bind resolves sixteen children through required, one
 * of them the included toolbar wrapped in its own IncludeToolbarBinding, and passes them in
 * constructor order. The constructor then adds layoutShare by a plain lookup and points
 * contentLayout at layoutContent. Inflation stays detached unless the caller asks to attach the
 * tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_workbook_page_record_detail.xml: a page record's detail screen (WorkbookPageRecordDetailActivity). */
public final class WorkbookPageRecordDetailBinding implements ViewBinding {
    /**
     * The layout's top element; bind casts the inflated root to LinearLayout, so changing the
     * outer tag breaks binding with ClassCastException.
     */
    public final android.widget.LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnPushRecord;
    public final androidx.appcompat.widget.AppCompatImageView ivAvatar;
    public final androidx.appcompat.widget.AppCompatImageView ivPageRecordImage;
    public final androidx.appcompat.widget.AppCompatImageView ivTrophy;
    public final android.widget.LinearLayout layoutAiComment;
    public final android.widget.RelativeLayout layoutContent;
    public final android.widget.LinearLayout layoutTeacherComment;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final com.welrora.drameren.ui.view.HandWriteView strokeView;
    /**
     * A nested binding for the toolbar include: bind first requires the view with id toolbar and
     * then hands it to IncludeToolbarBinding.bind. The include must keep that id, and the views
     * inside it are reached only through this field.
     */
    public final databinding.IncludeToolbarBinding toolbar;
    public final androidx.appcompat.widget.AppCompatTextView tvComment;
    public final androidx.appcompat.widget.AppCompatTextView tvFlowerCount;
    public final androidx.appcompat.widget.AppCompatTextView tvName;
    public final androidx.appcompat.widget.AppCompatTextView tvPageRecordTime;
    public final androidx.appcompat.widget.AppCompatTextView tvScore;
    public final androidx.appcompat.widget.AppCompatTextView tvTeacherComment;
    /**
     * Not passed to the constructor and not checked: it comes from a plain findViewById, so it is
     * null when the layout has no layoutShare id.
     */
    public final android.widget.LinearLayout layoutShare;
    /** The same view as layoutContent, under the name other callers read. */
    public final android.widget.RelativeLayout contentLayout;

    public WorkbookPageRecordDetailBinding(android.widget.LinearLayout rootView, com.google.android.material.button.MaterialButton btnPushRecord, androidx.appcompat.widget.AppCompatImageView ivAvatar, androidx.appcompat.widget.AppCompatImageView ivPageRecordImage, androidx.appcompat.widget.AppCompatImageView ivTrophy, android.widget.LinearLayout layoutAiComment, android.widget.RelativeLayout layoutContent, android.widget.LinearLayout layoutTeacherComment, androidx.core.widget.NestedScrollView scrollView, com.welrora.drameren.ui.view.HandWriteView strokeView, databinding.IncludeToolbarBinding toolbar, androidx.appcompat.widget.AppCompatTextView tvComment, androidx.appcompat.widget.AppCompatTextView tvFlowerCount, androidx.appcompat.widget.AppCompatTextView tvName, androidx.appcompat.widget.AppCompatTextView tvPageRecordTime, androidx.appcompat.widget.AppCompatTextView tvScore, androidx.appcompat.widget.AppCompatTextView tvTeacherComment) {
        this.rootView = rootView;
        this.btnPushRecord = btnPushRecord;
        this.ivAvatar = ivAvatar;
        this.ivPageRecordImage = ivPageRecordImage;
        this.ivTrophy = ivTrophy;
        this.layoutAiComment = layoutAiComment;
        this.layoutContent = layoutContent;
        this.layoutTeacherComment = layoutTeacherComment;
        this.scrollView = scrollView;
        this.strokeView = strokeView;
        this.toolbar = toolbar;
        this.tvComment = tvComment;
        this.tvFlowerCount = tvFlowerCount;
        this.tvName = tvName;
        this.tvPageRecordTime = tvPageRecordTime;
        this.tvScore = tvScore;
        this.tvTeacherComment = tvTeacherComment;
        // Searches the whole tree under rootView, so the share area may sit at any depth,
        // including inside the scroll view; no exception is thrown if it is absent.
        this.layoutShare = rootView.findViewById(R.id.layoutShare);
        // A reference assignment, so visibility or children changed through contentLayout are seen
        // when the same view is read through layoutContent.
        this.contentLayout = layoutContent;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static WorkbookPageRecordDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WorkbookPageRecordDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns this layout's root, which bind casts to
        // LinearLayout; with true the inflater would return the parent instead. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_workbook_page_record_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WorkbookPageRecordDetailBinding bind(View rootView) {
        // Arguments follow the constructor's parameter order exactly. Six text views and three
        // image views share types, so a swapped pair of ids would still compile and cast, yet
        // wire, for example, tvName to the score text. The lookups run in argument order, so the
        // first missing id in this list is the one reported.
        return new WorkbookPageRecordDetailBinding((android.widget.LinearLayout) rootView,
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btnPushRecord),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivAvatar),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivPageRecordImage),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivTrophy),
                (android.widget.LinearLayout) required(rootView, R.id.layoutAiComment),
                (android.widget.RelativeLayout) required(rootView, R.id.layoutContent),
                (android.widget.LinearLayout) required(rootView, R.id.layoutTeacherComment),
                (androidx.core.widget.NestedScrollView) required(rootView, R.id.scrollView),
                (com.welrora.drameren.ui.view.HandWriteView) required(rootView, R.id.strokeView),
                databinding.IncludeToolbarBinding.bind(required(rootView, R.id.toolbar)),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvComment),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvFlowerCount),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvName),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvPageRecordTime),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvScore),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvTeacherComment));
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        // Throws while bind is still building its arguments, so the caller of inflate or bind gets
        // a NullPointerException naming the id's full resource name and no partly built binding.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
