// Stands in for the pen vendor SDK's write callback (ble.callback.WriteCallbackBase), which Maven
// Central does not serve.
package ble.callback;

import android.os.Handler;

import ble.BleException;

public abstract class WriteCallbackBase {
    /** UUID of the characteristic the callback is registered under. */
    public String uuid;
    /** Handler of the connection that owns the write timeout (message 49). */
    public Handler handler;

    public abstract void onWriteSuccess(byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
