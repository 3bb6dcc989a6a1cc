/*
 * Stores a code and a target object so that one instance serves either BleManagerCallbacks or a
 * ConnectionObserver. target is read as a BluetoothGatt on the callbacks path and as a
 * BluetoothDevice on the observer path. An instance only works through the interface that matches
 * what was stored.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

public final class DeferredGattTargetCall implements BleManagerHandler.ConnectionObserverRunnable, BleManagerHandler.CallbackRunnable {
    public final Object target;
    public final int code;

    public DeferredGattTargetCall(int code, Object target) {
        this.target = target;
        this.code = code;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.CallbackRunnable
    public final void run(BleManagerCallbacks callbacks) {
        BleManagerHandler$3.E((BluetoothGatt) this.target, this.code, callbacks);
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.ConnectionObserverRunnable
    public final void run(ConnectionObserver callback) {
        // The same code value reaches both paths unchanged.
        BleManagerHandler.h0((BluetoothDevice) this.target, this.code, callback);
    }
}
