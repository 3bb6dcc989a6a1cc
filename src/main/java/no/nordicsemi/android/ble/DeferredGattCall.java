/*
 * Stores an integer code, a target object and a selector so that one instance serves both as a log
 * source and as a deferred BleManagerCallbacks call. The two roles read target as different types:
 * log() treats it as a characteristic and run() treats it as a BluetoothGatt. An instance
 * therefore works only through the interface that matches the object it was built with, and any
 * other use throws ClassCastException.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public final class DeferredGattCall implements BleManagerHandler.CallbackRunnable, BleManagerHandler.Loggable {
    // Selects which callback run() invokes.
    public final int kind;
    public final Object target;
    public final int code;

    public DeferredGattCall(int code, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.code = code;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.Loggable
    public final String log() {
        // kind is not consulted for logging, and the code is passed as given.
        return BleManagerHandler.R0((BluetoothGattCharacteristic) target, code);
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.CallbackRunnable
    public final void run(BleManagerCallbacks callbacks) {
        int kind = this.kind;
        int code = this.code;
        Object target = this.target;
        switch (kind) {
            case 0:
                // kind 0 takes this branch. Any other value goes to F with the same gatt and code.
                BleManagerHandler$3.b0((BluetoothGatt) target, code, callbacks);
                return;
            default:
                BleManagerHandler$3.F((BluetoothGatt) target, code, callbacks);
                return;
        }
    }
}
