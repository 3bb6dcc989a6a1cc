/*
 * A code-101 BLE error that keeps the BluetoothGatt and its status. It shares code 101 with
 * GattStatusException, so only the type tells the two apart, and toString prints it under a
 * ConnectException label.
 */
package ble;

import android.bluetooth.BluetoothGatt;

/** Gatt-Service Exception. */
public final class GattServiceException extends BleException {

    /** Gattstatus */
    public final int gattStatus;

    /** Bluetooth Gatt */
    public final BluetoothGatt gatt;

    public GattServiceException(BluetoothGatt gatt, int gattStatus) {
        super(101, "Gatt Exception Occurred! ");
        this.gatt = gatt;
        this.gattStatus = gattStatus;
    }

    @Override
    public String toString() {
        return "ConnectException{" + "gattStatus=" + gattStatus + ", bluetoothGatt=" + gatt + "} " + super.toString();
    }
}
