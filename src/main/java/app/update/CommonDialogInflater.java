/*
 * Creates the dialog_common view binding as a three-argument function object, so the dialog can
 * pass the single INSTANCE where an (inflater, parent, attach) function is expected. invoke
 * inflates the layout without attaching it and adds the root to the parent only when asked. It
 * then looks up each required child in a fixed order and builds the binding from the root and four
 * of those children. The first child not found ends the chain and raises a NullPointerException
 * naming its resource.
 */
package app.update;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;

import databinding.DialogCommonBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import util.ViewBindingUtils;

public final class CommonDialogInflater extends FunctionReferenceImpl implements Function3 {
    public static final CommonDialogInflater INSTANCE = new CommonDialogInflater();

    public CommonDialogInflater() {
        // Describes the referenced target to the Kotlin function-reference base: arity 3, the
        // binding class, its inflate method name and its JVM signature. These are metadata only;
        // the work is done in invoke.
        super(3, DialogCommonBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/welrora/xzwy/databinding/DialogCommonBinding;", 0);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        boolean attachToParent = (Boolean) p2;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflating with attach false and adding the root by hand keeps the root as the returned
        // view in both cases; with attachToParent true, the parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Tracks the view being looked up so a missing one can be reported
        int missingId = R.id.btnDialogCancel;
        MaterialButton btnDialogCancel = (MaterialButton) ViewBindingUtils.findChildViewById(R.id.btnDialogCancel, root);
        if (btnDialogCancel != null) {
            // Each success moves missingId to the next view before that view's lookup, so after a
            // failure it names exactly the view not found.
            missingId = R.id.btnDialogConfirm;
            MaterialButton btnDialogConfirm = (MaterialButton) ViewBindingUtils.findChildViewById(R.id.btnDialogConfirm, root);
            if (btnDialogConfirm != null) {
                missingId = R.id.layoutDialogBtn;
                // The button row is only checked for presence and is not kept in the binding.
                if ((LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutDialogBtn, root) != null) {
                    missingId = R.id.tvDialogMsg;
                    AppCompatTextView tvDialogMsg = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvDialogMsg, root);
                    if (tvDialogMsg != null) {
                        missingId = R.id.tvDialogTitle;
                        AppCompatTextView tvDialogTitle = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvDialogTitle, root);
                        if (tvDialogTitle != null) {
                            // The root is cast to ConstraintLayout, so the layout's top view must
                            // be one.
                            return new DialogCommonBinding((ConstraintLayout) root, btnDialogCancel, btnDialogConfirm, tvDialogMsg, tvDialogTitle);
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
