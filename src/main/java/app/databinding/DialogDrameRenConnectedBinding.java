/*
 * Wraps the inflated connected-pen dialog layout. inflate builds the view tree, and bind looks up
 * each child by id, casts it to its widget type and keeps it in a public final field. The dialog
 * then reads its close icon, disconnect button and three text views from one object, and getRoot
 * gives back the root ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/dialog_smart_pen_connected.xml: the connected-pen dialog (DrameRenConnectedDialog). */
public final class DialogDrameRenConnectedBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final com.google.android.material.button.MaterialButton btnDisconnect;
    public final androidx.appcompat.widget.AppCompatImageView ivDialogClose;
    public final androidx.appcompat.widget.AppCompatTextView tvBatteryPower;
    public final androidx.appcompat.widget.AppCompatTextView tvDialogTitle;
    public final androidx.appcompat.widget.AppCompatTextView tvMacAddress;

    public DialogDrameRenConnectedBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.button.MaterialButton btnDisconnect, androidx.appcompat.widget.AppCompatImageView ivDialogClose, androidx.appcompat.widget.AppCompatTextView tvBatteryPower, androidx.appcompat.widget.AppCompatTextView tvDialogTitle, androidx.appcompat.widget.AppCompatTextView tvMacAddress) {
        this.rootView = rootView;
        this.btnDisconnect = btnDisconnect;
        this.ivDialogClose = ivDialogClose;
        this.tvBatteryPower = tvBatteryPower;
        this.tvDialogTitle = tvDialogTitle;
        this.tvMacAddress = tvMacAddress;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogDrameRenConnectedBinding inflate(LayoutInflater inflater) {
        // Builds the tree with no parent and attaches nothing, so the caller decides where the
        // returned root goes.
        return inflate(inflater, null, false);
    }

    public static DialogDrameRenConnectedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attachToParent is true, so the root itself comes back and
        // bind can cast it. Asking to attach with a null parent throws a NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.dialog_smart_pen_connected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDrameRenConnectedBinding bind(View rootView) {
        // Each cast throws ClassCastException if the layout's widget for that id is of a different
        // type.
        return new DialogDrameRenConnectedBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btnDisconnect),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivDialogClose),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvBatteryPower),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvDialogTitle),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvMacAddress));
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        // A missing id stops binding at once and names the resource, rather than leaving a null
        // field.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
