// Stands in for the pen vendor SDK's notify callback (ble.callback.BleNotifyCallback), which Maven
// Central does not serve.
package ble.callback;

import android.os.Handler;

import ble.BleException;

public abstract class BleNotifyCallback {
    /** UUID of the characteristic the callback is registered under. */
    public String key;
    /** Handler of the connection that owns the notify timeout (message 17). */
    public Handler handler;

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
