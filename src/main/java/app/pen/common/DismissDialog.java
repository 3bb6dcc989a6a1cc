/*
 * Cancel action that closes the CommonDialog it is given and returns Unit; it holds no state, so
 * the one shared INSTANCE serves every dialog.
 */
package app.pen.common;

import app.update.CommonDialog;
import app.paging.BaseDialogFragment;

public final class DismissDialog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final DismissDialog INSTANCE = new DismissDialog();

    public DismissDialog() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any other dialog type fails this cast with ClassCastException.
        BaseDialogFragment baseDialogFragment = (CommonDialog) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseDialogFragment, "it");
        baseDialogFragment.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
