/*
 * Holds a BluetoothGatt and a code for later delivery to BleManagerCallbacks, and run() picks the
 * helper from kind.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGatt;

public final class GattCallbackRunnable implements BleManagerHandler.CallbackRunnable {
    // Selects which callback run() invokes.
    public final int kind;
    public final BluetoothGatt gatt;
    public final int code;

    public GattCallbackRunnable(BluetoothGatt gatt, int code, int kind) {
        this.kind = kind;
        this.gatt = gatt;
        this.code = code;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.CallbackRunnable
    public final void run(BleManagerCallbacks callbacks) {
        int kind = this.kind;
        int code = this.code;
        BluetoothGatt gatt = this.gatt;
        switch (kind) {
            case 0:
                // kind 0 goes to H, and any other value, such as 1, goes to I. Both receive the
                // identical gatt and code, so the two branches differ only in the helper called.
                BleManagerHandler$3.H(gatt, code, callbacks);
                return;
            default:
                BleManagerHandler$3.I(gatt, code, callbacks);
                return;
        }
    }
}
