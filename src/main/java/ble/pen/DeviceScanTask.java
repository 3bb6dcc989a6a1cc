/*
 * Runnable that, when run, reports a scan timeout by calling the held ScanCallback's
 * onScanTimeout.
 */
package ble.pen;

import com.tstudy.blepenlib.data.BleDevice;

public final class DeviceScanTask implements Runnable {
    public final ScanCallback scanner;

    public DeviceScanTask(ScanCallback callback, BleDevice device) {
        this.scanner = callback;
    }

    @Override
    public final void run() {
        this.scanner.onScanTimeout();
    }
}
