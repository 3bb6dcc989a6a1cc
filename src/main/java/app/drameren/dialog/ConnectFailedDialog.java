/*
 * Dialog fragment with a single confirm button whose only action is to close it. initData attaches
 * a debounced click listener to that button, and onClick dismisses when the click comes from that
 * button's id. The view binding comes from a nested function object that inflates the layout and
 * checks that the required child views exist, throwing if one is missing.
 */
package app.drameren.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.click.ClickCallback;
import app.click.ClickListeners;
import app.paging.BaseDialogFragment;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;

import util.ViewBindingUtils;

import databinding.DialogSmartPenConnectFailedBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public final class ConnectFailedDialog extends BaseDialogFragment<DialogSmartPenConnectFailedBinding> implements ClickCallback {

    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, DialogSmartPenConnectFailedBinding> getBindingInflater() {
        return ConnectFailedDialogInflater.INSTANCE;
    }

    @Override
    public final void initView() {
        // No view initialization needed for this simple dialog
    }

    @Override
    public final void initData() {
        ViewBinding bindingHolder = this.binding;
        Intrinsics.checkNotNull(bindingHolder);
        // checkNotNull makes a missing binding fail here with an exception instead of failing
        // later when the button is used.
        MaterialButton btnConfirm = ((DialogSmartPenConnectFailedBinding) bindingHolder).btnConfirm;
        Intrinsics.checkNotNullExpressionValue(btnConfirm, "binding.btnConfirm");
        // The dialog itself is passed as the callback, so taps arrive in onClick below.
        ClickListeners.setDebouncedClickListener(btnConfirm, this, false);
    }


    @Override
    public final void onClick(View view) {
        Integer viewId = view.getId();
        // Clicks from any other view id are ignored.
        if (viewId != null && viewId.intValue() == R.id.btnConfirm) {
            dismiss();
        }
    }

    /**
     * A stateless inflater shared through INSTANCE. Its reference metadata names the generated
     * binding's static inflate method, but invoke does the inflation itself.
     */
    public static final class ConnectFailedDialogInflater extends FunctionReferenceImpl implements Function3 {
        public static final ConnectFailedDialogInflater INSTANCE = new ConnectFailedDialogInflater();

        public ConnectFailedDialogInflater() {
            super(3, DialogSmartPenConnectFailedBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/welrora/xzwy/databinding/DialogSmartPenConnectFailedBinding;", 0);
        }

        @Override
        public final Object invoke(Object o, Object o1, Object o2) {
            LayoutInflater inflater = (LayoutInflater) o;
            ViewGroup parent = (ViewGroup) o1;
            boolean attachToParent = (Boolean) o2;
            Intrinsics.checkNotNullParameter(inflater, "p0");
            // The layout is inflated detached so its views can be checked; when attachToParent is
            // true it is then added to the parent by hand.
            View view = inflater.inflate(R.layout.dialog_smart_pen_connect_failed, parent, false);
            if (attachToParent) {
                parent.addView(view);
            }
            // missingId tracks the view being checked, so the exception names the first one not
            // found: the confirm button, then the title. The title is only checked for presence
            // and is not kept in the binding.
            int missingId = R.id.btnConfirm;
            MaterialButton btnConfirm = (MaterialButton) ViewBindingUtils.findChildViewById(R.id.btnConfirm, view);
            if (btnConfirm != null) {
                missingId = R.id.tvDialogTitle;
                if (ViewBindingUtils.findChildViewById(R.id.tvDialogTitle, view) != null) {
                    return new DialogSmartPenConnectFailedBinding((ConstraintLayout) view, btnConfirm);
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
