/*
 * Stateless dialog callback, shared through INSTANCE, that casts its argument to CommonDialog,
 * dismisses it and returns Unit; EditUserInfoPermissionListener uses it for the cancel button.
 */
package app.user.ui;

import app.paging.BaseDialogFragment;
import app.update.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelDialogAction extends Lambda implements Function1 {
    public static final CancelDialogAction INSTANCE = new CancelDialogAction();

    @Override
    public final Object invoke(Object o) {
        // An argument of any other type fails here with a ClassCastException before anything is
        // dismissed.
        BaseDialogFragment dialog = (CommonDialog) o;
        Intrinsics.checkNotNullParameter(dialog, "it");
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public CancelDialogAction() {
        super(1);
    }
}
