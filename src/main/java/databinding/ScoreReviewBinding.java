/*
 * Binds the score review layout: the ivDialogClose icon, score and error texts, five numbered
 * score texts, six score-type texts with rows around types 3 and 4, a scroll view and four
 * HandWriteView areas. bind only casts the root. The constructor finds every child with a plain
 * findViewById, so no id is checked and any view absent from the layout becomes a null field. Code
 * that reads a field the layout may lack has to test it for null first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/score_review.xml: the score review dialog (dialog.WritePlaybackDialog and its playback helpers). */
public final class ScoreReviewBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView ivDialogClose;
    public final androidx.appcompat.widget.AppCompatTextView tvScoreError;
    public final androidx.appcompat.widget.AppCompatTextView tvScore;
    public final androidx.appcompat.widget.AppCompatImageView ivFlower;
    public final androidx.appcompat.widget.AppCompatTextView tvScore1;
    public final androidx.appcompat.widget.AppCompatTextView tvScore2;
    public final androidx.appcompat.widget.AppCompatTextView tvScore3;
    public final androidx.appcompat.widget.AppCompatTextView tvScore4;
    public final androidx.appcompat.widget.AppCompatTextView tvScore5;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final androidx.appcompat.widget.AppCompatTextView tvScoreType1;
    public final androidx.appcompat.widget.AppCompatTextView tvScoreType2;
    public final androidx.appcompat.widget.AppCompatTextView tvScoreType3;
    public final android.widget.LinearLayout layoutScoreType3;
    public final androidx.appcompat.widget.AppCompatTextView tvScoreType4;
    public final android.widget.LinearLayout layoutScoreType4;
    public final androidx.appcompat.widget.AppCompatTextView tvScoreType5;
    public final androidx.appcompat.widget.AppCompatTextView tvScoreType6;
    public final com.welrora.drameren.ui.view.HandWriteView standardStrokeView;
    public final com.welrora.drameren.ui.view.HandWriteView writeStrokeView;
    public final com.welrora.drameren.ui.view.HandWriteView strokeView;
    public final com.welrora.drameren.ui.view.HandWriteView handWriteView;

    /**
     * Takes only the root. Each field below comes from findViewById on rootView, which searches
     * rootView and its descendants and returns null when nothing matches.
     */
    public ScoreReviewBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // No required call anywhere in this constructor, so a missing id leaves its field null
        // instead of failing at bind time.
        this.ivDialogClose = rootView.findViewById(R.id.ivDialogClose);
        this.tvScoreError = rootView.findViewById(R.id.tvScoreError);
        this.tvScore = rootView.findViewById(R.id.tvScore);
        this.ivFlower = rootView.findViewById(R.id.ivFlower);
        this.tvScore1 = rootView.findViewById(R.id.tvScore1);
        this.tvScore2 = rootView.findViewById(R.id.tvScore2);
        this.tvScore3 = rootView.findViewById(R.id.tvScore3);
        this.tvScore4 = rootView.findViewById(R.id.tvScore4);
        this.tvScore5 = rootView.findViewById(R.id.tvScore5);
        this.scrollView = rootView.findViewById(R.id.scrollView);
        this.tvScoreType1 = rootView.findViewById(R.id.tvScoreType1);
        this.tvScoreType2 = rootView.findViewById(R.id.tvScoreType2);
        this.tvScoreType3 = rootView.findViewById(R.id.tvScoreType3);
        this.layoutScoreType3 = rootView.findViewById(R.id.layoutScoreType3);
        this.tvScoreType4 = rootView.findViewById(R.id.tvScoreType4);
        this.layoutScoreType4 = rootView.findViewById(R.id.layoutScoreType4);
        this.tvScoreType5 = rootView.findViewById(R.id.tvScoreType5);
        this.tvScoreType6 = rootView.findViewById(R.id.tvScoreType6);
        // The four HandWriteView fields are separate lookups by their own ids; nothing here makes
        // any two of them the same view.
        this.standardStrokeView = rootView.findViewById(R.id.standardStrokeView);
        this.writeStrokeView = rootView.findViewById(R.id.writeStrokeView);
        this.strokeView = rootView.findViewById(R.id.strokeView);
        this.handWriteView = rootView.findViewById(R.id.handWriteView);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ScoreReviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScoreReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent serves only for layout params; with attachToParent true it must not be null.
        View root = inflater.inflate(R.layout.score_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScoreReviewBinding bind(View rootView) {
        // Only the cast can fail here: a root that is not a LinearLayout throws
        // ClassCastException. A null root passes the cast and then throws at the constructor's
        // first findViewById.
        return new ScoreReviewBinding((android.widget.LinearLayout) rootView);
    }

    /**
     * Throws a NullPointerException naming the id's resource when neither rootView nor any view
     * under it has that id.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
