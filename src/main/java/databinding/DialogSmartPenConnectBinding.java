/*
 * Inflates or wraps the pen list dialog and keeps typed references to its connect button, close
 * icon, pen list, title and a main layout. bind fetches the first three through required, so their
 * absence throws. The constructor looks up the title and main layout itself without a check, so
 * those two fields are null when the layout lacks their ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/dialog_smart_pen_connect.xml: the pen list dialog (DrameRenConnectDialog). */
public final class DialogSmartPenConnectBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final com.google.android.material.button.MaterialButton btnConnectDrameRen;
    public final androidx.appcompat.widget.AppCompatImageView ivDialogClose;
    public final androidx.recyclerview.widget.RecyclerView rvDrameRen;
    public final androidx.appcompat.widget.AppCompatTextView tvDialogTitle;
    public final android.widget.LinearLayout layoutMain;

    public DialogSmartPenConnectBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.button.MaterialButton btnConnectDrameRen, androidx.appcompat.widget.AppCompatImageView ivDialogClose, androidx.recyclerview.widget.RecyclerView rvDrameRen) {
        this.rootView = rootView;
        this.btnConnectDrameRen = btnConnectDrameRen;
        this.ivDialogClose = ivDialogClose;
        this.rvDrameRen = rvDrameRen;
        // findViewById's generic result is cast on assignment, so a view of another type under
        // this id throws ClassCastException during construction.
        this.tvDialogTitle = rootView.findViewById(R.id.tvDialogTitle);
        this.layoutMain = rootView.findViewById(R.id.layoutMain);
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogSmartPenConnectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSmartPenConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends its layout params to the inflated root. The branch below does the
        // attaching and requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_smart_pen_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSmartPenConnectBinding bind(View rootView) {
        // Fails on the root cast first, then on the required ids in the order listed.
        return new DialogSmartPenConnectBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btnConnectDrameRen),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivDialogClose),
                (androidx.recyclerview.widget.RecyclerView) required(rootView, R.id.rvDrameRen));
    }

    /**
     * Reports a missing id with its full resource name in the NullPointerException message, and
     * never returns null.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
