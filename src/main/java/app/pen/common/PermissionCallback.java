/*
 * Handles the outcome of a permission request for a PenConnectManager. On denial it plays an audio
 * cue and then shows either a toast or a CommonDialog whose buttons run DismissDialog and
 * ConfirmPermissionAction. On a full grant it creates a DrameRenConnectDialog, records it as the
 * manager's loadingDialog and shows it. Each read of the manager's activity throws
 * UninitializedPropertyAccessException naming mActivity if that field is still null.
 */
package app.pen.common;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.update.CommonDialog;
import app.drameren.dialog.DrameRenConnectDialog;
import app.paging.BaseDialogFragment;

import com.welrora.xzwy.R;

import java.util.List;

public final class PermissionCallback implements com.hjq.permissions.OnPermissionCallback {
    public final PenConnectManager host;

    public PermissionCallback(PenConnectManager penConnectManager) {
        this.host = penConnectManager;
    }

    @Override // s7.e_2
    public final void onDenied(List permissions, boolean neverAskAgain) {
        PenConnectManager penConnectManager = this.host;
        // The audio plays on every denial, before either branch, through the shared
        // AudioPlayerManager instance, with null as its second argument.
        AudioPlayerManager.Companion.getInstance().playAudio("6.mp3", null);
        // When the user chose never to ask again, a dialog is shown. Cancel only closes it, and
        // confirm hands the same permission list to ConfirmPermissionAction. Otherwise only the
        // short message from ToastUtil.showToast is shown.
        if (neverAskAgain) {
            // The builder is filled field by field, and its message and button texts come from the
            // activity's string resources.
            CommonDialog.CommonDialogBuilder commonDialogBuilder = new CommonDialog.CommonDialogBuilder();
            Context activity = penConnectManager.activity;
            if (activity == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                throw null;
            }
            String string = activity.getString(R.string.need_position_authority_real);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "mActivity.getString(R.st…_position_authority_real)");
            commonDialogBuilder.message = string;
            Context activity2 = penConnectManager.activity;
            if (activity2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                throw null;
            }
            String string2 = activity2.getString(R.string.cancel);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "mActivity.getString(R.string.cancel)");
            commonDialogBuilder.cancelText = string2;
            commonDialogBuilder.cancelAction = DismissDialog.INSTANCE;
            Context activity3 = penConnectManager.activity;
            if (activity3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                throw null;
            }
            String string3 = activity3.getString(R.string.confirm);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string3, "mActivity.getString(R.string.confirm)");
            // The action reads the activity from the manager only when it runs, not when the
            // dialog is built.
            ConfirmPermissionAction confirmPermissionAction = new ConfirmPermissionAction(penConnectManager, permissions);
            commonDialogBuilder.confirmText = string3;
            commonDialogBuilder.confirmAction = confirmPermissionAction;
            BaseDialogFragment build = commonDialogBuilder.build();
            FragmentActivity activity4 = penConnectManager.activity;
            if (activity4 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                throw null;
            }
            FragmentManager supportFragmentManager = activity4.getSupportFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "mActivity.supportFragmentManager");
            build.show(supportFragmentManager, "CommonDialog");
        } else {
            androidx.activity.ToastUtil.showToast(R.string.need_position_authority_real);
        }
    }

    @Override // s7.e_2
    public final void onGranted(List permissions, boolean allGranted) {
        // A partial grant returns at once, with no dialog and no message.
        if (!allGranted) {
            return;
        }
        DrameRenConnectDialog drameRenConnectDialog = new DrameRenConnectDialog();
        // The dialog is stored on the manager before the activity is checked, so the field is
        // already set even if the throw below happens.
        this.host.loadingDialog = drameRenConnectDialog;
        FragmentActivity activity = this.host.activity;
        if (activity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "mActivity.supportFragmentManager");
        // Shown under the tag "b" on the activity's support fragment manager.
        drameRenConnectDialog.show(supportFragmentManager, "b");
    }
}
