/*
 * Handles the result of a firmware version request for the connected pen. A successful result
 * whose VersionBean reports new == 1 opens DrameRenOtaDialog with that bean, the pen's current
 * version and a ReloadAction; a success with any other new value, or a failed result, calls
 * PenConnectManager.markCancelled instead.
 */
package app.pen.common;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ble2.PenManager;
import app.paging.BaseDialogFragment;
import app.drameren.dialog.DrameRenOtaDialog;

import com.welrora.drameren.model.PenInfo;
import com.welrora.xzwy.mvvm.model.VersionBean;

import databinding.DialogSmartPenOtaBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import net.ellazo.RequestState;

public final class VersionCheckHandler extends Lambda implements Function1 {
    public VersionCheckHandler(PenConnectManager penConnectManager) {
        super(1);
        this.owner = penConnectManager;
    }

    @Override
    public final Object invoke(Object obj) {
        RequestState result = (RequestState) obj;
        if (result.isSuccess()) {
            VersionBean versionBean = (VersionBean) result.data;
            // A success with no data, or a state that is neither success nor failure, does
            // nothing.
            if (versionBean != null) {
                if (versionBean.getNew() == 1) {
                    PenManager instance = PenManager.INSTANCE;
                    // If the pen disconnected before the reply, no dialog is shown and
                    // markCancelled is not called either.
                    if (instance.isConnected()) {
                        PenInfo penInfo = instance.getPenInfo();
                        // Once connected, pen info is required; a null here throws.
                        Intrinsics.checkNotNull(penInfo);
                        BaseDialogFragment<? extends DialogSmartPenOtaBinding> pentags = new DrameRenOtaDialog(versionBean, penInfo.getVersion(), new ReloadAction(owner));
                        FragmentActivity mActivity = owner.activity;
                        if (mActivity != null) {
                            FragmentManager supportFragmentManager = mActivity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "mActivity.supportFragmentManager");
                            // Shown through the manager's activity fragment manager under the tag
                            // "g"; an unset activity throws instead.
                            pentags.show(supportFragmentManager, "g");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                            throw null;
                        }
                    }
                } else {
                    PenConnectManager.markCancelled(owner);
                }
            }
        } else if (result.isFailed()) {
            PenConnectManager.markCancelled(owner);
        }
        return Unit.INSTANCE;
    }

    public final PenConnectManager owner;
}
