/*
 * Defers one of two calls until run(). kind 0 replays a CallbackRunnable against a
 * BleManagerCallbacks, and other kinds pass a BluetoothGatt to BleManagerHandler$3.l. target and
 * argument change type with kind, so the caller must pair them the way run() casts them.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGatt;

public final class DeferredGattCallbackTask implements Runnable {
    // Selects which deferred call run() makes.
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredGattCallbackTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                BleManagerHandler.H1((BleManagerHandler.CallbackRunnable) target, (BleManagerCallbacks) argument);
                return;
            default:
                BleManagerHandler$3.l((BleManagerHandler$3) target, (BluetoothGatt) argument);
                return;
        }
    }
}
