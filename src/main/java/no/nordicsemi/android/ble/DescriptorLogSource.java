/*
 * Keeps a descriptor and a selector so that a log message is built only when log() runs. kind 0
 * uses BleManagerHandler.K0, kind 1 uses BleManagerHandler.u0, and every other value uses
 * BleManagerHandler$3.r, each given the same descriptor.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattDescriptor;

public final class DescriptorLogSource implements BleManagerHandler.Loggable {
    // Selects which message log() builds.
    public final int kind;
    public final BluetoothGattDescriptor descriptor;

    public DescriptorLogSource(BluetoothGattDescriptor descriptor, int kind) {
        this.kind = kind;
        this.descriptor = descriptor;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.Loggable
    public final String log() {
        int kind = this.kind;
        BluetoothGattDescriptor descriptor = this.descriptor;
        switch (kind) {
            case 0:
                return BleManagerHandler.K0(descriptor);
            case 1:
                return BleManagerHandler.u0(descriptor);
            default:
                return BleManagerHandler$3.r(descriptor);
        }
    }
}
