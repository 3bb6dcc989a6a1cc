/*
 * Serves as the confirm action of the network error CommonDialog built in DrameRenConnectDialog:
 * it dismisses the dialog it receives and returns Unit. One shared stateless instance is used
 * through INSTANCE.
 */
package app.drameren.dialog;

import app.paging.BaseDialogFragment;
import app.update.CommonDialog;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class DismissDialogAction extends Lambda implements Function1 {

    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        BaseDialogFragment it = (CommonDialog) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
        return Unit.INSTANCE;
    }
}
