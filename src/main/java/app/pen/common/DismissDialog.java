package app.pen.common;

import app.update.CommonDialog;
import app.paging.BaseDialogFragment;

/**
 * Shared, stateless cancel handler that only closes the dialog. The argument must be a
 * CommonDialog or the cast throws.
 */
public final class DismissDialog extends jc.l_2 implements ic.l_2 {
    public static final DismissDialog INSTANCE = new DismissDialog();

    public DismissDialog() {
        super(1);
    }

    @Override // ic.l_2
    public final Object invoke(Object obj) {
        BaseDialogFragment baseDialogFragment = (CommonDialog) obj;
        jc.k_2.f(baseDialogFragment, "it");
        baseDialogFragment.dismiss();
        return vb.j_2.a;
    }
}
