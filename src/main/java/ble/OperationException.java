/*
 * A code-102 BLE error whose description is supplied by the caller.
 */
package ble;

/** 操作异常 */
public final class OperationException extends BleException {
    public OperationException(String description) {
        super(102, description);
    }
}
