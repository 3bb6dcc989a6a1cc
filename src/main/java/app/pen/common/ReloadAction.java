package app.pen.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Given to DrameRenOtaDialog by VersionCheckHandler. It has the same effect as that handler's
 * no-update and failed branches.
 */
public final class ReloadAction extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        PenConnectManager.markCancelled(owner);
        return Unit.INSTANCE;
    }

    public final PenConnectManager owner;

    public ReloadAction(PenConnectManager penConnectManager) {
        super(0);
        this.owner = penConnectManager;
    }
}
