/*
 * Holds the root and the four views of a common two-button dialog: a title, a message, and cancel
 * and confirm buttons. It only stores what its constructor receives, with no inflate or bind of
 * its own and no null checks.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** View binding of layout dialog_common (built by app.update.CommonDialogInflater). */
public final class DialogCommonBinding implements ViewBinding {
    /**
     * Private, unlike the view fields, so the root is read through getRoot.
     */
    private final ConstraintLayout rootView;
    public final MaterialButton btnDialogCancel;
    public final MaterialButton btnDialogConfirm;
    public final AppCompatTextView tvDialogMsg;
    public final AppCompatTextView tvDialogTitle;

    public DialogCommonBinding(ConstraintLayout rootView, MaterialButton btnDialogCancel, MaterialButton btnDialogConfirm,
                               AppCompatTextView tvDialogMsg, AppCompatTextView tvDialogTitle) {
        this.rootView = rootView;
        this.btnDialogCancel = btnDialogCancel;
        this.btnDialogConfirm = btnDialogConfirm;
        this.tvDialogMsg = tvDialogMsg;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
