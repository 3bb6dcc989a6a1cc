/*
 * Builds the OTA dialog's view binding as a three-argument Kotlin function reference. invoke
 * inflates the OTA layout, adds it to the parent if asked, then checks nine child views in a fixed
 * order. If all are found it returns a binding over the root and eight of them; otherwise it
 * throws an exception naming the first one not found.
 */
package app.drameren.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welrora.xzwy.R;

import app.databinding.DialogDrameRenOtaBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
/**
 * OTA 对话框布局的绑定 inflate 引用
 */
public final class DrameRenOtaDialogInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared instance; the class holds no state.
     */
    public static final DrameRenOtaDialogInflater INSTANCE = new DrameRenOtaDialogInflater();

    public DrameRenOtaDialogInflater() {
        // Arity 3 matches invoke; the owner, name and JVM signature describe the static inflate
        // this reference stands for.
        super(3, DialogDrameRenOtaBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/welrora/xzwy/databinding/DialogDrameRenOtaBinding;", 0);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        // Unboxing throws NullPointerException on a null third argument.
        boolean attachToParent = (Boolean) p2;
        // Throws if the inflater is null, naming "p0" in the message.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Passing false and adding afterwards returns the inflated layout itself rather than the
        // parent.
        View root = inflater.inflate(R.layout.dialog_smart_pen_ota, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id tracks the view being checked, so the failure message names the first missing view.
        int id = R.id.btnCancel;
        MaterialButton btnCancel = (MaterialButton) ad.b_2.h(R.id.btnCancel, root);
        if (btnCancel != null) {
            id = R.id.btnConfirm;
            MaterialButton btnConfirm = (MaterialButton) ad.b_2.h(R.id.btnConfirm, root);
            if (btnConfirm != null) {
                id = R.id.comm_dialog_bottom_ll;
                // The bottom container must be present, but the binding does not keep a reference
                // to it.
                if ((LinearLayout) ad.b_2.h(R.id.comm_dialog_bottom_ll, root) != null) {
                    id = R.id.layoutProgress;
                    LinearLayout layoutProgress = (LinearLayout) ad.b_2.h(R.id.layoutProgress, root);
                    if (layoutProgress != null) {
                        id = R.id.progress;
                        LinearProgressIndicator progress = (LinearProgressIndicator) ad.b_2.h(R.id.progress, root);
                        if (progress != null) {
                            id = R.id.tvProgress;
                            AppCompatTextView tvProgress = (AppCompatTextView) ad.b_2.h(R.id.tvProgress, root);
                            if (tvProgress != null) {
                                id = R.id.tvUpdateTip;
                                AppCompatTextView tvUpdateTip = (AppCompatTextView) ad.b_2.h(R.id.tvUpdateTip, root);
                                if (tvUpdateTip != null) {
                                    id = R.id.tvVersion;
                                    AppCompatTextView tvVersion = (AppCompatTextView) ad.b_2.h(R.id.tvVersion, root);
                                    if (tvVersion != null) {
                                        id = R.id.tvVersionTip;
                                        AppCompatTextView tvVersionTip = (AppCompatTextView) ad.b_2.h(R.id.tvVersionTip, root);
                                        if (tvVersionTip != null) {
                                            // root is cast to LinearLayout, so the layout's
                                            // top-level element must be one.
                                            return new DialogDrameRenOtaBinding((LinearLayout) root, btnCancel, btnConfirm,
                                                    layoutProgress, progress, tvProgress, tvUpdateTip, tvVersion, tvVersionTip);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only tvVersionTip is missing, all eight earlier checks pass and its
        // resource name appears in the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
