/*
 * Binds a device to an integer code so the pair can be delivered either to BleManagerCallbacks
 * through BleManagerHandler.j or to a ConnectionObserver through BleManagerHandler.s1. Both paths
 * get the same device and code, and nothing is sent until the matching run overload is called.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

public final class DeviceCallbackRunnable implements BleManagerHandler.ConnectionObserverRunnable, BleManagerHandler.CallbackRunnable {
    public final BluetoothDevice device;
    public final int code;

    public DeviceCallbackRunnable(BluetoothDevice device, int code) {
        this.device = device;
        this.code = code;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.CallbackRunnable
    public final void run(BleManagerCallbacks callbacks) {
        BleManagerHandler.j(this.device, this.code, callbacks);
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.ConnectionObserverRunnable
    public final void run(ConnectionObserver callback) {
        BleManagerHandler.s1(this.device, this.code, callback);
    }
}
