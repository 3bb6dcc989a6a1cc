/*
 * Abstract base for Bluetooth LE errors that carries a numeric code and a description; it is
 * Serializable but not Throwable, so it is passed around as a value rather than thrown.
 */
package ble;

import java.io.Serializable;

public abstract class BleException implements Serializable {
    private static final long serialVersionUID = 8004414918500865564L;

    /** 异常代码. */
    public final int code;

    /** 异常的描述. */
    public final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "'}";
    }
}
