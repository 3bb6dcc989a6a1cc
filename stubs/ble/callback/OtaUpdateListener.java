// Stands in for the pen vendor SDK's firmware-update listener (ble.callback.OtaUpdateListener),
// which Maven Central does not serve: the events the SDK code reports.
package ble.callback;

public interface OtaUpdateListener {
    /** The firmware download has started. */
    void onStart();

    /** Progress 0..100 of the packets written. */
    void onOtaProgress(int progress);

    /** 0 = success; any other code is a failure described by msg. */
    void onOtaResult(int result, String msg);
}
