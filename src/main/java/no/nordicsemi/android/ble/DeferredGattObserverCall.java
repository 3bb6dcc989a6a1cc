/*
 * Captures a BluetoothGatt so that a single object can be dispatched either to BleManagerCallbacks
 * through BleManagerHandler$3.f0 or to a ConnectionObserver through BleManagerHandler$3.b. Both
 * paths receive the same gatt, and there is no selector.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGatt;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

public final class DeferredGattObserverCall implements BleManagerHandler.ConnectionObserverRunnable, BleManagerHandler.CallbackRunnable {
    public final BluetoothGatt gatt;

    public DeferredGattObserverCall(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.CallbackRunnable
    public final void run(BleManagerCallbacks callbacks) {
        BleManagerHandler$3.f0(this.gatt, callbacks);
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.ConnectionObserverRunnable
    public final void run(ConnectionObserver callback) {
        BleManagerHandler$3.b(this.gatt, callback);
    }
}
