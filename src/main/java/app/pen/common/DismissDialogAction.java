/*
 * Shared confirm action for CommonDialog buttons that just dismisses the dialog it receives and
 * returns Unit.
 */
package app.pen.common;

import app.paging.BaseDialogFragment;
import app.update.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function1 {

    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a CommonDialog; another type fails the cast and null fails the
        // check.
        BaseDialogFragment dialog = (CommonDialog) obj;
        Intrinsics.checkNotNullParameter(dialog, "it");
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialogAction() {
        super(1);
    }
}
