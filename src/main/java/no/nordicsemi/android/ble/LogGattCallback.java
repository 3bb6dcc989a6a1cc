/*
 * Pairs a target with a boolean so it can act as a log source or as a deferred BleManagerCallbacks
 * call. log() treats target as a characteristic and run() treats it as a BluetoothGatt, so only
 * the interface that matches the stored object works.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public final class LogGattCallback implements BleManagerHandler.Loggable, BleManagerHandler.CallbackRunnable {
    public final Object target;
    public final boolean flag;

    public LogGattCallback(Object target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.Loggable
    public final String log() {
        return BleManagerHandler.J0((BluetoothGattCharacteristic) target, flag);
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.CallbackRunnable
    public final void run(BleManagerCallbacks callbacks) {
        // flag passes through unchanged, exactly as log() passes it to J0.
        BleManagerHandler$3.A((BluetoothGatt) target, flag, callbacks);
    }
}
