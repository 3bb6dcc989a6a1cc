package app.ble2;

import app.ble.BlePenStreamManager;
import app.pen.control.PenDevice;

/**
 * The periodic task PenManager schedules every three minutes once a pen has connected: while the
 * TD pen session is still connected it asks the pen for its info again (battery, memory, versions),
 * so the battery level shown stays current (PenDevice passes a new level on at most once per
 * three minutes).
 */
public final class PenInfoRefreshTask implements Runnable {
    public final PenManager manager;

    public PenInfoRefreshTask(PenManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.penSession == PenDevice.INSTANCE && manager.isConnected()) {
            BlePenStreamManager.getInstance().requestPenInfo();
        }
    }
}
