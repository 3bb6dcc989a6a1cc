/*
 * Runnable that delivers the ScanCallback's collected devices to its onScanResults; stopScan posts
 * it to the main handler.
 */
package ble.pen;

public final class ScanResultTask implements Runnable {
    public final  ScanCallback manager;
    public ScanResultTask(ScanCallback manager){
        this.manager = manager;
    }
    @Override
    public final void run() {
        ScanCallback callback = this.manager;
        callback.onScanResults(callback.scannedDevices);
    }
}
