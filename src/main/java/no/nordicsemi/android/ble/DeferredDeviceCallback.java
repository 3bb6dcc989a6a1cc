/*
 * Carries a device into callback dispatch and implements three runnable interfaces. The same
 * object can therefore be handed to BleManagerCallbacks, to a ConnectionObserver or to a
 * BondingObserver. Only the BleManagerCallbacks overload looks at kind, and the two observer
 * overloads each call one fixed helper with the device.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.observer.BondingObserver;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

public final class DeferredDeviceCallback implements BleManagerHandler.CallbackRunnable, BleManagerHandler.ConnectionObserverRunnable, BleManagerHandler.BondingObserverRunnable {
    // Selects which callback run(BleManagerCallbacks) invokes.
    public final int kind;
    public final BluetoothDevice device;

    public DeferredDeviceCallback(BluetoothDevice device, int kind) {
        this.kind = kind;
        this.device = device;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.CallbackRunnable
    public final void run(BleManagerCallbacks callbacks) {
        int kind = this.kind;
        BluetoothDevice device = this.device;
        switch (kind) {
            case 0:
                BleManagerHandler.u(device, callbacks);
                return;
            default:
                BleManagerHandler$2.p(device, callbacks);
                return;
        }
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.BondingObserverRunnable
    public final void run(BondingObserver callback) {
        // kind is ignored here, so instances built with different kinds behave identically for
        // bonding observers.
        BleManagerHandler$2.b(device, callback);
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.ConnectionObserverRunnable
    public final void run(ConnectionObserver callback) {
        BleManagerHandler.D(device, callback);
    }
}
