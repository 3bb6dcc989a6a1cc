/*
 * Binds the pen firmware update dialog layout. inflate builds the LinearLayout tree, and bind
 * finds the cancel and confirm buttons, the layoutProgress container with its indicator and text,
 * and the version and tip texts by id, keeping each in a public final field. The class extends
 * databinding.DialogSmartPenOtaBinding, so an instance can be passed wherever that type is
 * expected, while its own fields and getRoot serve the dialog.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/dialog_smart_pen_ota.xml: the pen firmware update dialog (DrameRenOtaDialog). */
public final class DialogDrameRenOtaBinding extends databinding.DialogSmartPenOtaBinding {
    public final android.widget.LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnCancel;
    public final com.google.android.material.button.MaterialButton btnConfirm;
    public final android.widget.LinearLayout layoutProgress;
    public final com.google.android.material.progressindicator.LinearProgressIndicator progress;
    public final androidx.appcompat.widget.AppCompatTextView tvProgress;
    public final androidx.appcompat.widget.AppCompatTextView tvUpdateTip;
    public final androidx.appcompat.widget.AppCompatTextView tvVersion;
    public final androidx.appcompat.widget.AppCompatTextView tvVersionTip;

    public DialogDrameRenOtaBinding(android.widget.LinearLayout rootView, com.google.android.material.button.MaterialButton btnCancel, com.google.android.material.button.MaterialButton btnConfirm, android.widget.LinearLayout layoutProgress, com.google.android.material.progressindicator.LinearProgressIndicator progress, androidx.appcompat.widget.AppCompatTextView tvProgress, androidx.appcompat.widget.AppCompatTextView tvUpdateTip, androidx.appcompat.widget.AppCompatTextView tvVersion, androidx.appcompat.widget.AppCompatTextView tvVersionTip) {
        // Runs the parent's no-argument constructor first; the views themselves are held only in
        // the fields assigned below.
        super();
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.layoutProgress = layoutProgress;
        this.progress = progress;
        this.tvProgress = tvProgress;
        this.tvUpdateTip = tvUpdateTip;
        this.tvVersion = tvVersion;
        this.tvVersionTip = tvVersionTip;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogDrameRenOtaBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    public static DialogDrameRenOtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the root itself as the inflate result. Attaching is done by hand
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_smart_pen_ota, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDrameRenOtaBinding bind(View rootView) {
        // Arguments follow the constructor's order. If the layout has a widget of another type for
        // any of these ids, this throws ClassCastException.
        return new DialogDrameRenOtaBinding((android.widget.LinearLayout) rootView,
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btnCancel),
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btnConfirm),
                (android.widget.LinearLayout) required(rootView, R.id.layoutProgress),
                (com.google.android.material.progressindicator.LinearProgressIndicator) required(rootView, R.id.progress),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvProgress),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvUpdateTip),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvVersion),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvVersionTip));
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        // Fails fast with the resource name of the missing id, so a layout edit that drops a view
        // shows up on the first inflate.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
