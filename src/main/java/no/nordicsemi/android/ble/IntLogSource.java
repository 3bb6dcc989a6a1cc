/*
 * Defers turning an integer code into a log message. kind 0 formats it through
 * BleManagerHandler.x1, kind 1 through BleManagerHandler$3.k, and any other kind through
 * BleManagerHandler$3.a0.
 */
package no.nordicsemi.android.ble;

public final class IntLogSource implements BleManagerHandler.Loggable {
    // Selects which message log() builds.
    public final int kind;
    public final int code;

    public IntLogSource(int code, int kind) {
        this.kind = kind;
        this.code = code;
    }

    @Override // no.nordicsemi.android.ble.BleManagerHandler.Loggable
    public final String log() {
        int kind = this.kind;
        int code = this.code;
        switch (kind) {
            case 0:
                return BleManagerHandler.x1(code);
            case 1:
                return BleManagerHandler$3.k(code);
            default:
                return BleManagerHandler$3.a0(code);
        }
    }
}
