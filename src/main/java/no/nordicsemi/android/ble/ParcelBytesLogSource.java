/*
 * Defers building a log message from a Parcelable and a byte array. kinds 0 and 1 treat the
 * Parcelable as a characteristic and call BleManagerHandler$3.W or u. Any other kind treats it as
 * a descriptor and calls q. Declaring the field as Parcelable lets it hold either type, with the
 * cast chosen by kind.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Parcelable;

public final class ParcelBytesLogSource implements BleManagerHandler.Loggable {
    // Selects which message log() builds.
    public final int kind;
    public final Parcelable parcelable;
    public final byte[] bytes;

    public ParcelBytesLogSource(Parcelable parcelable, byte[] bytes, int kind) {
        this.kind = kind;
        this.parcelable = parcelable;
        this.bytes = bytes;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.Loggable
    public final String log() {
        int kind = this.kind;
        byte[] bytes = this.bytes;
        Parcelable parcelable = this.parcelable;
        switch (kind) {
            case 0:
                return BleManagerHandler$3.W((BluetoothGattCharacteristic) parcelable, bytes);
            case 1:
                return BleManagerHandler$3.u((BluetoothGattCharacteristic) parcelable, bytes);
            default:
                // A characteristic stored with kind 2 would fail this cast with
                // ClassCastException.
                return BleManagerHandler$3.q((BluetoothGattDescriptor) parcelable, bytes);
        }
    }
}
