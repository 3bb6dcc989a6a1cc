// Stands in for the pen vendor SDK's connection callback (ble.callback.BleGattCallback), which Maven
// Central does not serve: the connect events the app's callbacks override.
package ble.callback;

import ble.BleException;

import com.tstudy.blepenlib.data.BleDevice;

public abstract class BleGattCallback implements callback.BleCallback {
    public void onStartConnect() {
    }

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice);

    public abstract void onDisConnected(BleDevice bleDevice);

    /** Called by the legacy scanner when a scan made to connect has finished. */
    public void onScanFinished() {
    }
}
