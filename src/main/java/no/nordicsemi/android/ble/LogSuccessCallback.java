/*
 * Acts as a log source or a success callback, with target's type set by how the object is used.
 * log() reads target as a byte array for kind 0 or as a descriptor for other kinds.
 * onRequestCompleted() reads it as an AwaitingRequest, so an instance works only through the role
 * that matches what was stored.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattDescriptor;

import no.nordicsemi.android.ble.callback.SuccessCallback;

public final class LogSuccessCallback implements BleManagerHandler.Loggable, SuccessCallback {
    // Selects which message log() builds.
    public final int kind;
    public final Object target;

    public LogSuccessCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.Loggable
    public final String log() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return BleManagerHandler.M0((byte[]) target);
            default:
                return BleManagerHandler.V((BluetoothGattDescriptor) target);
        }
    }

    @Override // no.nordicsemi.android.ble.callback.SuccessCallback
    public final void onRequestCompleted(BluetoothDevice device) {
        // kind is not consulted here, and the device from the completed request is forwarded to
        // AwaitingRequest.h.
        AwaitingRequest.h((AwaitingRequest) target, device);
    }
}
