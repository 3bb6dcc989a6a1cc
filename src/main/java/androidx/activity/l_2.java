package androidx.activity;

import com.welrora.xzwy.R;

import app.pen.common.PenConnectManager;

/**
 * The pen-connection screen's runnable for a pen that disconnected (kind 10, posted on the UI thread from
 * PenConnectManager's listener): the connected-pen dialog closes, the screen's pen icon is updated and the
 * disconnect is told.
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
        ToastUtil.showToast(R.string.smart_pen_disconnect);
    }
}
