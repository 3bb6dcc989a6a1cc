/*
 * Runnable that connects a pen device through the BlePenManager singleton. It first records the
 * callback as the pen's connectCallback, so NotifyCallback can later report success, failure or
 * disconnect through it.
 */
package app.ble;

import com.tstudy.blepenlib.data.BleDevice;

import app.pen.control.BleConnectCallback;

import ble.callback.BleGattCallback;

public final class ConnectTask implements Runnable {
    public final BlePenStreamManager pen;
    public final BleGattCallback callback;
    public final BleDevice device;

    public ConnectTask(BlePenStreamManager pen, BleConnectCallback callback, BleDevice device) {
        this.pen = pen;
        this.callback = callback;
        this.device = device;
    }

    @Override
    public final void run() {
        BleGattCallback bleCall = pen.connectCallback = callback;
        BlePenManager.InstanceHolder.INSTANCE.connect(device, bleCall);
    }
}
