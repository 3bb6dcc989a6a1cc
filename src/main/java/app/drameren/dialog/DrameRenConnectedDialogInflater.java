/*
 * Builds the connected-dialog view binding as a three-argument Kotlin function reference. invoke
 * inflates the layout and attaches it if asked, then checks five child views in a fixed order.
 * When all are found it returns a binding over the root and those views; otherwise it throws an
 * exception naming the first view that was not found.
 */
package app.drameren.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;

import app.databinding.DialogDrameRenConnectedBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
/**
 * 已连接对话框布局的绑定 inflate 引用
 */
public final class DrameRenConnectedDialogInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared instance; the class holds no state, so one reference serves every caller.
     */
    public static final DrameRenConnectedDialogInflater INSTANCE = new DrameRenConnectedDialogInflater();

    public DrameRenConnectedDialogInflater() {
        // Arity 3 matches invoke's three arguments; the owner class, name and JVM signature
        // describe the static inflate this reference stands for.
        super(3, DialogDrameRenConnectedBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/welrora/xzwy/databinding/DialogDrameRenConnectedBinding;", 0);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        // Unboxing throws NullPointerException if the third argument is null.
        boolean attachToParent = (Boolean) p2;
        // Throws if the inflater is null, naming "p0" in the message.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflating with attach set to false and adding afterwards keeps root as the inflated
        // layout itself, rather than the parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.dialog_smart_pen_connected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the view currently being checked, so a null result leaves it naming
        // exactly that view for the exception below.
        int id = R.id.btnDisconnect;
        MaterialButton btnDisconnect = (MaterialButton) ad.b_2.h(R.id.btnDisconnect, root);
        if (btnDisconnect != null) {
            id = R.id.ivDialogClose;
            AppCompatImageView ivDialogClose = (AppCompatImageView) ad.b_2.h(R.id.ivDialogClose, root);
            if (ivDialogClose != null) {
                id = R.id.tvBatteryPower;
                AppCompatTextView tvBatteryPower = (AppCompatTextView) ad.b_2.h(R.id.tvBatteryPower, root);
                if (tvBatteryPower != null) {
                    id = R.id.tvDialogTitle;
                    AppCompatTextView tvDialogTitle = (AppCompatTextView) ad.b_2.h(R.id.tvDialogTitle, root);
                    if (tvDialogTitle != null) {
                        id = R.id.tvMacAddress;
                        AppCompatTextView tvMacAddress = (AppCompatTextView) ad.b_2.h(R.id.tvMacAddress, root);
                        if (tvMacAddress != null) {
                            // root is cast to ConstraintLayout, so the layout's top-level element
                            // must be one.
                            return new DialogDrameRenConnectedBinding((ConstraintLayout) root, btnDisconnect,
                                    ivDialogClose, tvBatteryPower, tvDialogTitle, tvMacAddress);
                        }
                    }
                }
            }
        }
        // Reached only when a check returns null. For example, if tvBatteryPower is missing, the
        // first two checks pass and its resource name appears in the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
