/*
 * Runnable that passes a stored start flag to ScanCallback.onScanStarted, so the notification runs
 * on whichever handler the task is posted to.
 */
package ble.pen;

public final class ScanStartedTask implements Runnable {
    public final        ScanCallback manager;
    public final        boolean      started;

    public ScanStartedTask(ScanCallback manager, boolean started) {
        this.manager = manager;
        this.started = started;
    }

    @Override
    public final void run() {
        this.manager.onScanStarted(this.started);
    }
}
