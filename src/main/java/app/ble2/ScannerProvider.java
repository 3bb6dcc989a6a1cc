package app.ble2;

import ic.a_2;

import util.l_2;

import scan.BleScanner;

/**
 * Supplies the scanner for BleScanCallback.
 */
public final class ScannerProvider extends l_2 implements a_2 {
    public final  BleScanCallback scanCallback;


    public ScannerProvider(BleScanCallback scanCallback) {
        super(0);
        this.scanCallback = scanCallback;
    }

    /**
     * Each call creates a new BleScanner bound to the callback given at construction.
     */
    @Override public final Object invoke() {
        return new BleScanner(7, this.scanCallback);
    }
}
