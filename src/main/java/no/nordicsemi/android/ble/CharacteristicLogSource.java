/*
 * Holds a characteristic and a selector so that a log message is built only when log() is called,
 * never at construction. log() chooses between two BleManagerHandler helpers by kind and hands
 * each the stored characteristic unchanged.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public final class CharacteristicLogSource implements BleManagerHandler.Loggable {
    // Selects which message log() builds.
    public final int kind;
    public final BluetoothGattCharacteristic characteristic;

    public CharacteristicLogSource(BluetoothGattCharacteristic characteristic, int kind) {
        this.kind = kind;
        this.characteristic = characteristic;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.Loggable
    public final String log() {
        int kind = this.kind;
        BluetoothGattCharacteristic characteristic = this.characteristic;
        switch (kind) {
            case 0:
                // Only kind 0 reaches O0. Every other value, for example 1 or 5, falls to the
                // default branch and goes to f.
                return BleManagerHandler.O0(characteristic);
            default:
                return BleManagerHandler.f(characteristic);
        }
    }
}
