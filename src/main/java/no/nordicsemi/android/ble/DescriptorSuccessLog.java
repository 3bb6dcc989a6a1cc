/*
 * One holder object doubles as a log source and a success callback. log() reads target as a
 * BluetoothGattDescriptor and onRequestCompleted() reads it as a BleManager. Only the interface
 * that matches the stored object can be used without a ClassCastException.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattDescriptor;

import no.nordicsemi.android.ble.callback.SuccessCallback;

public final class DescriptorSuccessLog implements BleManagerHandler.Loggable, SuccessCallback {
    public final Object target;

    public DescriptorSuccessLog(Object target) {
        this.target = target;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.Loggable
    public final String log() {
        return BleManagerHandler.I0((BluetoothGattDescriptor) this.target);
    }

    @Override // no.nordicsemi.android.ble.callback.SuccessCallback
    public final void onRequestCompleted(BluetoothDevice device) {
        // The completed device is forwarded as received.
        BleManager.e((BleManager) this.target, device);
    }
}
