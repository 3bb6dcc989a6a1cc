// Stands in for the pen vendor SDK's MTU callback (ble.callback.BleMtuChangedCallback), which Maven
// Central does not serve.
package ble.callback;

import android.os.Handler;

import ble.BleException;

public abstract class BleMtuChangedCallback {
    /** Handler of the connection that owns the MTU timeout (message 97). */
    public Handler handler;

    public abstract void onSetMTUFailure(BleException exception);

    public abstract void onMtuChanged(int mtu);
}
