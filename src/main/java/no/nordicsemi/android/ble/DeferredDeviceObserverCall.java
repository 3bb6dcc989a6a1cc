/*
 * Wraps a device so that one object can be passed wherever a BleManagerCallbacks,
 * ConnectionObserver or BondingObserver runnable is expected. kind matters only for the
 * BleManagerCallbacks overload, where 0 selects BleManagerHandler.b and any other value selects
 * BleManagerHandler$2.l. The observer overloads always call BleManagerHandler$2.n and
 * BleManagerHandler.o.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.observer.BondingObserver;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

public final class DeferredDeviceObserverCall implements BleManagerHandler.CallbackRunnable, BleManagerHandler.ConnectionObserverRunnable, BleManagerHandler.BondingObserverRunnable {
    // Selects which callback run(BleManagerCallbacks) invokes.
    public final int kind;
    public final BluetoothDevice device;

    public DeferredDeviceObserverCall(BluetoothDevice device, int kind) {
        this.kind = kind;
        this.device = device;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.CallbackRunnable
    public final void run(BleManagerCallbacks callbacks) {
        int kind = this.kind;
        BluetoothDevice device = this.device;
        switch (kind) {
            case 0:
                BleManagerHandler.b(device, callbacks);
                return;
            default:
                BleManagerHandler$2.l(device, callbacks);
                return;
        }
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.BondingObserverRunnable
    public final void run(BondingObserver callback) {
        // kind plays no part here, so the constructor argument cannot change this path.
        BleManagerHandler$2.n(this.device, callback);
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.ConnectionObserverRunnable
    public final void run(ConnectionObserver callback) {
        BleManagerHandler.o(this.device, callback);
    }
}
