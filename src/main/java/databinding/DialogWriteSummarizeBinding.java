/*
 * Inflates the summary dialog layout and wraps its ConstraintLayout root and five child views in
 * one object whose fields dialog code reads directly. inflate hands the new root to bind, which
 * fetches each child by id through required and passes them in constructor order. getRoot gives
 * back the root the dialog shows. A missing child stops bind with a NullPointerException naming
 * the id, so bind never returns a binding that holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/dialog_write_summarize.xml: the commit summary dialog (SummarizeDialog). */
public final class DialogWriteSummarizeBinding extends app.databinding.DialogSummarizeBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final com.google.android.material.button.MaterialButton btnDialogClose;
    public final androidx.appcompat.widget.AppCompatImageView ivTrophy;
    public final androidx.appcompat.widget.AppCompatTextView tvFlowerCount;
    public final androidx.appcompat.widget.AppCompatTextView tvScore;
    public final androidx.appcompat.widget.AppCompatTextView tvSummarize;

    public DialogWriteSummarizeBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.button.MaterialButton btnDialogClose, androidx.appcompat.widget.AppCompatImageView ivTrophy, androidx.appcompat.widget.AppCompatTextView tvFlowerCount, androidx.appcompat.widget.AppCompatTextView tvScore, androidx.appcompat.widget.AppCompatTextView tvSummarize) {
        // Runs the parent binding's no-argument constructor; the views this class exposes are its
        // own fields, set in the lines below.
        super();
        this.rootView = rootView;
        this.btnDialogClose = btnDialogClose;
        this.ivTrophy = ivTrophy;
        this.tvFlowerCount = tvFlowerCount;
        this.tvScore = tvScore;
        this.tvSummarize = tvSummarize;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from any container.
     */
    public static DialogWriteSummarizeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogWriteSummarizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and uses parent only for layout params, then attaches by hand,
        // so bind sees the same root either way; with attachToParent true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.dialog_write_summarize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogWriteSummarizeBinding bind(View rootView) {
        return new DialogWriteSummarizeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btnDialogClose),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivTrophy),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvFlowerCount),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvScore),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvSummarize));
    }

    /**
     * On a miss, getResourceName turns the int id into its package:id/name text for the message,
     * for example one ending in id/tvScore.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
