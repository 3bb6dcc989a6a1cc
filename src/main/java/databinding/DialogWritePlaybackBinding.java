/*
 * Inflates or wraps the score playback dialog. It keeps typed references to its close and replay
 * controls, an overall score with five numbered score slots, five groups of score-type label,
 * comment and scroll container, and seven HandWriteView panes. bind only casts the root, and the
 * constructor looks up every child by id itself. None of the lookups is checked, so any field is
 * null when the layout holds no view with its id, and callers must check before use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/dialog_write_playback.xml: the score playback dialog (app.playback.WritePlaybackDialog2 and its helpers). */
public final class DialogWritePlaybackBinding implements ViewBinding {
    /**
     * The root, returned by getRoot; every other field is found beneath it.
     */
    public final android.widget.LinearLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView ivDialogClose;
    public final androidx.appcompat.widget.AppCompatTextView tvScoreError;
    public final com.google.android.material.button.MaterialButton btnPlaybackAgain;
    public final androidx.appcompat.widget.AppCompatImageView ivPayVideo;
    public final androidx.appcompat.widget.AppCompatImageView ivFlower;
    public final androidx.appcompat.widget.AppCompatTextView tvScoreLabel;
    public final androidx.appcompat.widget.AppCompatTextView tvScore;
    /**
     * The numeric suffixes run from 1 to 5 across tvScore, scrollView, tvScoreType and tvComment.
     * Only groups 3 and 4 also have a layoutScoreType container, and only group 5 has a divider
     * view.
     */
    public final androidx.appcompat.widget.AppCompatTextView tvScore1;
    public final androidx.appcompat.widget.AppCompatTextView tvScore2;
    public final androidx.appcompat.widget.AppCompatTextView tvScore3;
    public final androidx.appcompat.widget.AppCompatTextView tvScore4;
    public final androidx.appcompat.widget.AppCompatTextView tvScore5;
    public final androidx.core.widget.NestedScrollView scrollView1;
    public final androidx.appcompat.widget.AppCompatTextView tvScoreType1;
    public final androidx.appcompat.widget.AppCompatTextView tvComment1;
    public final androidx.core.widget.NestedScrollView scrollView2;
    public final androidx.appcompat.widget.AppCompatTextView tvScoreType2;
    public final androidx.appcompat.widget.AppCompatTextView tvComment2;
    public final androidx.core.widget.NestedScrollView scrollView3;
    public final androidx.appcompat.widget.AppCompatTextView tvScoreType3;
    public final androidx.appcompat.widget.AppCompatTextView tvComment3;
    public final android.widget.LinearLayout layoutScoreType3;
    public final androidx.appcompat.widget.AppCompatTextView tvScoreType4;
    public final androidx.appcompat.widget.AppCompatTextView tvComment4;
    public final androidx.core.widget.NestedScrollView scrollView4;
    public final android.widget.LinearLayout layoutScoreType4;
    public final androidx.core.widget.NestedScrollView scrollView5;
    /**
     * Typed as plain View, so any view type under this id is accepted without a cast failure.
     */
    public final android.view.View comment5Divider;
    public final androidx.appcompat.widget.AppCompatTextView tvScoreType5;
    public final androidx.appcompat.widget.AppCompatTextView tvComment5;
    public final android.widget.LinearLayout scoreLayout;
    /**
     * Seven separate HandWriteView references, each under its own id. A layout may carry only some
     * of them, and the rest stay null.
     */
    public final com.welrora.drameren.ui.view.HandWriteView standardStrokeView;
    public final com.welrora.drameren.ui.view.HandWriteView writeStrokeView;
    public final com.welrora.drameren.ui.view.HandWriteView strokeView;
    public final com.welrora.drameren.ui.view.HandWriteView paperView;
    public final com.welrora.drameren.ui.view.HandWriteView writeView;
    public final com.welrora.drameren.ui.view.HandWriteView userWritingView;
    public final com.welrora.drameren.ui.view.HandWriteView standardWritingView;

    /**
     * Takes only the root, and all children are resolved here, so direct construction and bind
     * give the same result.
     */
    public DialogWritePlaybackBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById searches the root and its descendants and returns the first match. Its
        // generic result is cast to each field's type, so a view of another type under an id
        // throws ClassCastException here rather than at first use.
        this.ivDialogClose = rootView.findViewById(R.id.ivDialogClose);
        this.tvScoreError = rootView.findViewById(R.id.tvScoreError);
        this.btnPlaybackAgain = rootView.findViewById(R.id.btnPlaybackAgain);
        this.ivPayVideo = rootView.findViewById(R.id.ivPayVideo);
        this.ivFlower = rootView.findViewById(R.id.ivFlower);
        this.tvScoreLabel = rootView.findViewById(R.id.tvScoreLabel);
        this.tvScore = rootView.findViewById(R.id.tvScore);
        this.tvScore1 = rootView.findViewById(R.id.tvScore1);
        this.tvScore2 = rootView.findViewById(R.id.tvScore2);
        this.tvScore3 = rootView.findViewById(R.id.tvScore3);
        this.tvScore4 = rootView.findViewById(R.id.tvScore4);
        this.tvScore5 = rootView.findViewById(R.id.tvScore5);
        this.scrollView1 = rootView.findViewById(R.id.scrollView1);
        this.tvScoreType1 = rootView.findViewById(R.id.tvScoreType1);
        this.tvComment1 = rootView.findViewById(R.id.tvComment1);
        this.scrollView2 = rootView.findViewById(R.id.scrollView2);
        this.tvScoreType2 = rootView.findViewById(R.id.tvScoreType2);
        this.tvComment2 = rootView.findViewById(R.id.tvComment2);
        this.scrollView3 = rootView.findViewById(R.id.scrollView3);
        this.tvScoreType3 = rootView.findViewById(R.id.tvScoreType3);
        this.tvComment3 = rootView.findViewById(R.id.tvComment3);
        this.layoutScoreType3 = rootView.findViewById(R.id.layoutScoreType3);
        this.tvScoreType4 = rootView.findViewById(R.id.tvScoreType4);
        this.tvComment4 = rootView.findViewById(R.id.tvComment4);
        this.scrollView4 = rootView.findViewById(R.id.scrollView4);
        this.layoutScoreType4 = rootView.findViewById(R.id.layoutScoreType4);
        this.scrollView5 = rootView.findViewById(R.id.scrollView5);
        this.comment5Divider = rootView.findViewById(R.id.comment5Divider);
        this.tvScoreType5 = rootView.findViewById(R.id.tvScoreType5);
        this.tvComment5 = rootView.findViewById(R.id.tvComment5);
        this.scoreLayout = rootView.findViewById(R.id.scoreLayout);
        // These lookups run last, so a ClassCastException earlier in the list stops construction
        // before them. The order has no other effect.
        this.standardStrokeView = rootView.findViewById(R.id.standardStrokeView);
        this.writeStrokeView = rootView.findViewById(R.id.writeStrokeView);
        this.strokeView = rootView.findViewById(R.id.strokeView);
        this.paperView = rootView.findViewById(R.id.paperView);
        this.writeView = rootView.findViewById(R.id.writeView);
        this.userWritingView = rootView.findViewById(R.id.userWritingView);
        this.standardWritingView = rootView.findViewById(R.id.standardWritingView);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogWritePlaybackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogWritePlaybackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends its layout params while attachment is deferred to the branch below.
        // That branch adds the root only when attachToParent is true and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_write_playback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogWritePlaybackBinding bind(View rootView) {
        // Never throws for a missing child, unlike bindings that use required. A root that is not
        // a LinearLayout throws ClassCastException.
        return new DialogWritePlaybackBinding((android.widget.LinearLayout) rootView);
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
