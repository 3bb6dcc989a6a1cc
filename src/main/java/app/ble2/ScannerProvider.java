package app.ble2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import scan.BleScanner;

/**
 * Supplies the scanner for BleScanCallback.
 */
public final class ScannerProvider extends Lambda implements Function0 {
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
