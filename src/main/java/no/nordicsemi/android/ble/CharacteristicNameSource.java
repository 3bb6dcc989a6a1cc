/*
 * Defers building a characteristic log message until log() is called. The stored kind chooses
 * among three BleManagerHandler helpers, and each receives the same characteristic.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public final class CharacteristicNameSource implements BleManagerHandler.Loggable {
    // Selects which message log() builds.
    public final int kind;
    public final BluetoothGattCharacteristic characteristic;

    public CharacteristicNameSource(BluetoothGattCharacteristic characteristic, int kind) {
        this.kind = kind;
        this.characteristic = characteristic;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.Loggable
    public final String log() {
        int kind = this.kind;
        BluetoothGattCharacteristic characteristic = this.characteristic;
        switch (kind) {
            case 0:
                return BleManagerHandler.U0(characteristic);
            case 1:
                return BleManagerHandler.E0(characteristic);
            default:
                // Any kind other than 0 or 1, such as 2 or -1, ends up here.
                return BleManagerHandler.q1(characteristic);
        }
    }
}
