/*
 * Runnable that connects the first device of a scan result list through the BlePenManager
 * singleton, reporting to the given callback. The list must not be empty, which onScanResults
 * checks before posting this task.
 */
package ble.pen;

import app.ble.BlePenManager;

import ble.callback.BleGattCallback;

import com.tstudy.blepenlib.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

public final class DeviceConnectTask implements Runnable{
    public final List devices;
    public final BleGattCallback callback;
    public DeviceConnectTask(ArrayList device, BleGattCallback connectCallback) {
        this.devices = device;
        this.callback = connectCallback;
    }

    @Override
    public final void run() {
        BlePenManager.InstanceHolder.INSTANCE.connect((BleDevice) devices.get(0), callback);
    }
}
