package androidx.activity;

import app.pen.common.PenConnectManager;

/**
 * The pen-connection screen's runnable for a pen that did not connect (kind 10, posted on the UI thread from
 * PenConnectManager's listener, which PenManager calls for CONNECT_FAILED): the connected-pen dialog closes, the
 * screen's pen icon is updated and the connect-failed dialog is shown.
 */
public final class l_2 implements Runnable {
    public final int kind;
    public final Object target;

    public l_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        PenConnectManager manager = (PenConnectManager) target;
        if (manager.getScanDialog() != null) {
            manager.getScanDialog().dismiss();
        }
        manager.getMDrameRenStatueChangeCallback().invoke();
        manager.getController().show(manager.getMActivity().getSupportFragmentManager(), "ConnectFailedDialog");
    }
}
