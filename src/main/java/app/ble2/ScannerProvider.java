package app.ble2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.bluetooth.BluetoothManager;
import android.content.Context;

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
     * Each call returns the adapter's LE scanner, which the callback is handed to.
     */
    @Override public final Object invoke() {
        return ((BluetoothManager) this.scanCallback.appContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner();
    }
}
