/*
 * Confirm action for the permission dialog: it closes the dialog it is given, then opens the
 * XXPermissions permission settings page for the stored list, using the manager's activity.
 */
package app.pen.common;

import androidx.appcompat.app.AppCompatActivity;

import app.update.CommonDialog;
import app.paging.BaseDialogFragment;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public final class ConfirmPermissionAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PenConnectManager host;
    public final List<String> permissions;

    /**
     * Only references are kept; the activity is read from the manager when invoke runs, not when
     * the action is built.
     */
    public ConfirmPermissionAction(PenConnectManager penConnectManager, List arrayList) {
        super(1);
        this.host = penConnectManager;
        this.permissions = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a CommonDialog, so any other type throws ClassCastException, and
        // null fails the check below.
        BaseDialogFragment baseDialogFragment = (CommonDialog) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseDialogFragment, "it");
        // Dismisses first, so the dialog is closed before the settings page opens, whatever that call then
        // does.
        baseDialogFragment.dismiss();
        PenConnectManager penConnectManager = this.host;
        AppCompatActivity activity = penConnectManager.activity;
        // An unset activity throws UninitializedPropertyAccessException naming mActivity, after
        // the dialog has already been dismissed.
        if (activity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        XXPermissions.startPermissionActivity(activity, this.permissions);
        return kotlin.Unit.INSTANCE;
    }
}
