/*
 * Defers one of two BleManagerCallbacks invocations for a device. kind 0 goes to
 * BleManagerHandler.E and any other value goes to BleManagerHandler$2.f, and the call happens only
 * when run() receives the callbacks.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

public final class DeferredDeviceLogCall implements BleManagerHandler.CallbackRunnable {
    // Selects which callback run() invokes.
    public final int kind;
    public final BluetoothDevice device;

    public DeferredDeviceLogCall(BluetoothDevice device, int kind) {
        this.kind = kind;
        this.device = device;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.CallbackRunnable
    public final void run(BleManagerCallbacks callbacks) {
        int kind = this.kind;
        BluetoothDevice device = this.device;
        switch (kind) {
            case 0:
                BleManagerHandler.E(device, callbacks);
                return;
            default:
                // For example, kind 1 lands here.
                BleManagerHandler$2.f(device, callbacks);
                return;
        }
    }
}
