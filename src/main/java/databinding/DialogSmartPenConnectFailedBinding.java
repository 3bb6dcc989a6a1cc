/*
 * Inflates or wraps the pen connection failure dialog and keeps its confirm button and title. bind
 * requires the confirm button and throws NullPointerException if it is absent. The constructor
 * fetches the title itself and leaves it null when its id is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/dialog_smart_pen_connect_failed.xml: the pen connection failure dialog (ConnectFailedDialog). */
public final class DialogSmartPenConnectFailedBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final com.google.android.material.button.MaterialButton btnConfirm;
    public final androidx.appcompat.widget.AppCompatTextView tvDialogTitle;

    public DialogSmartPenConnectFailedBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.button.MaterialButton btnConfirm) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        // Looked up in the constructor, so a binding built directly from a root also gets the
        // title.
        this.tvDialogTitle = rootView.findViewById(R.id.tvDialogTitle);
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogSmartPenConnectFailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSmartPenConnectFailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false the inflater does not attach but still uses the parent for layout params.
        // Attaching is left to the branch below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_smart_pen_connect_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSmartPenConnectFailedBinding bind(View rootView) {
        // The root cast runs first: a root that is not a ConstraintLayout throws
        // ClassCastException before the button is looked up.
        return new DialogSmartPenConnectFailedBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btnConfirm));
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
