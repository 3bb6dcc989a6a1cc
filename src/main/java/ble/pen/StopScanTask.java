/*
 * Runnable wrapper, so the singleton's stopScan can be posted or scheduled.
 */
package ble.pen;

public final class StopScanTask implements Runnable {
    public StopScanTask() {
    }

    @Override
    public final void run() {
        BleScanner.InstanceHolder.INSTANCE.stopScan();
    }
}
