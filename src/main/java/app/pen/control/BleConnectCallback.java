/*
 * Reacts to Bluetooth connection events for one PenDevice by updating its PenInfo, connectState
 * and flags. A successful connection marks the pen connected, requests pen info from the shared
 * BlePenStreamManager and queues a command on its handler. A failure or disconnect marks the pen
 * not connected, sets connectState and calls notifyConnectState.
 */
package app.pen.control;

import android.os.Message;
import android.util.Log;

import app.ble.BlePenStreamManager;
import ble.BleException;
import ble.callback.BleGattCallback;
import com.tstudy.blepenlib.data.BleDevice;
import com.welrora.drameren.model.PenInfo;
import pen.ConnectionState;

/**
 * 蓝牙连接回调
 */
public final class BleConnectCallback extends BleGattCallback {
    public final PenDevice penDevice;

    public BleConnectCallback(PenDevice penDevice) {
        this.penDevice = penDevice;
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice) {
        PenInfo penInfo = penDevice.penInfo;
        if (penInfo != null) {
            penInfo.setBleDevice(bleDevice);
        }
        penDevice.lastBatteryTime = 0;
        PenInfo penInfo1 = penDevice.penInfo;
        if (penInfo1 != null) {
            penInfo1.setConnected(true);
        }
        penDevice.connectState = ConnectionState.CONNECTED;
        penDevice.stopped = false;
        BlePenStreamManager blePenStreamManager = BlePenStreamManager.getInstance();
        blePenStreamManager.requestPenInfo();


        // A what-6 message carrying a fixed command string reaches the stream manager's handler
        // 100 ms later, after the pen-info request; with no handler set it is never sent.
        Message startReceiveModeMsg = Message.obtain();
        startReceiveModeMsg.what = 6;
        String startReceiveMode = "021201011F";
        Log.d("BlePenStreamManager_tag", "startReceiveMode: " + startReceiveMode);
        startReceiveModeMsg.obj = startReceiveMode;
        if (blePenStreamManager.handler != null) {
            blePenStreamManager.handler.sendMessageDelayed(startReceiveModeMsg, 100);
        }
    }

    @Override
    public void onDisConnected(BleDevice bleDevice) {
        PenInfo penInfo = penDevice.penInfo;
        if (penInfo != null) {
            penInfo.setConnected(false);
        }
        // A drop from CONNECTED counts as a normal disconnect; one in any other state is reported
        // as CONNECT_FAILED.
        penDevice.connectState = penDevice.connectState == ConnectionState.CONNECTED ? ConnectionState.DISCONNECTED :
                ConnectionState.CONNECT_FAILED;
        penDevice.notifyConnectState();
    }


    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        PenInfo penInfo = penDevice.penInfo;
        if (penInfo != null) {
            penInfo.setConnected(false);
        }
        penDevice.connectState = ConnectionState.CONNECT_FAILED;
        penDevice.notifyConnectState();
    }

    @Override
    public void onStartConnect() {

    }
}
