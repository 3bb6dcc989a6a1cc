/*
 * A shared, stateless cancel action for CommonDialog that dismisses the dialog it is given and
 * returns Unit. The single instance is reused, for example as the cancel action of the storage
 * dialog in FeedbackPermissionCallback.
 */
package app.user.ui;

import app.update.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class DismissDialogHandler extends Lambda implements Function1 {
    public static final DismissDialogHandler instance = new DismissDialogHandler();

    public DismissDialogHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object p0) {
        CommonDialog dialog = (CommonDialog) p0;
        Intrinsics.checkNotNullParameter(dialog, "it");
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
