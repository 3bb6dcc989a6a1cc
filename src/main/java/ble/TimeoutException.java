/*
 * A code-100 BLE error with a fixed timeout description.
 */
package ble;

/** 时间异常. */
public final class TimeoutException extends BleException {
    public TimeoutException() {
        super(100, "Timeout Exception Occurred!");
    }
}
