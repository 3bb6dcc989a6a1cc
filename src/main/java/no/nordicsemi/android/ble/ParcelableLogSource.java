/*
 * Defers building a log message from a Parcelable and two integers, which reach the helper in
 * their stored order. kind 0 reads the Parcelable as a descriptor for BleManagerHandler.g0, and
 * every other kind reads it as a characteristic for BleManagerHandler.Q.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Parcelable;

public final class ParcelableLogSource implements BleManagerHandler.Loggable {
    // Selects which message log() builds.
    public final int kind;
    public final Parcelable parcelable;
    /**
     * Passed as the second argument to g0 or Q, ahead of secondValue.
     */
    public final int firstValue;
    public final int secondValue;

    public ParcelableLogSource(Parcelable parcelable, int firstValue, int secondValue, int kind) {
        this.kind = kind;
        this.parcelable = parcelable;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.Loggable
    public final String log() {
        int kind = this.kind;
        int secondValue = this.secondValue;
        int firstValue = this.firstValue;
        Parcelable parcelable = this.parcelable;
        switch (kind) {
            case 0:
                // For example, kind 0 with values 3 and 7 calls g0(descriptor, 3, 7).
                return BleManagerHandler.g0((BluetoothGattDescriptor) parcelable, firstValue, secondValue);
            default:
                return BleManagerHandler.Q((BluetoothGattCharacteristic) parcelable, firstValue, secondValue);
        }
    }
}
