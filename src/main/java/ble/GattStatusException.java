/*
 * A code-101 BLE error holding only a GATT status; toString prints it under a GattException label,
 * followed by the base fields.
 */
package ble;

/** Gatt status Exception. */
public final class GattStatusException extends BleException {

    /** gatt status. */
    public final int gattStatus;

    public GattStatusException(int gattStatus) {
        super(101, "Gatt Exception Occurred! ");
        this.gattStatus = gattStatus;
    }

    @Override
    public String toString() {
        return "GattException{" + "gattStatus=" + gattStatus + "} " + super.toString();
    }
}
