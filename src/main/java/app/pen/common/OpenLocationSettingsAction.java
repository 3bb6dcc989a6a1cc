package app.pen.common;

import android.content.Context;
import android.content.Intent;

import app.paging.BaseDialogFragment;
import app.update.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog button action that opens the system location settings screen from the manager's activity
 * and then closes the dialog.
 */
public final class OpenLocationSettingsAction extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        BaseDialogFragment dialog = (CommonDialog) obj;
        Intrinsics.checkNotNullParameter(dialog, "it");
        // If the manager's activity is not set, the throw below happens before dismiss, so the
        // dialog stays open.
        Context activity = owner.activity;
        if (activity != null) {
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            intent.setFlags(268435456);
            activity.startActivity(intent);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        // Dismiss comes after startActivity, so the dialog closes only once the settings intent
        // has been sent.
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public final PenConnectManager owner;

    public OpenLocationSettingsAction(PenConnectManager penConnectManager) {
        super(1);
        this.owner = penConnectManager;
    }
}
