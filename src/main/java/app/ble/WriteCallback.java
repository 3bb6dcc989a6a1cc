/*
 * Drives the pen's write queue from GATT write results. pendingWrites holds hex command strings,
 * and its head is removed when confirmed or on failure, after which the next head is posted to the
 * pen handler as message 2. A failure while disconnected empties both the write queue and the
 * response queue.
 */
package app.ble;

import android.bluetooth.BluetoothProfile;
import android.os.Message;

import app.util.LogHelper;

import ble.BleException;
import ble.callback.WriteCallbackBase;
import util.ViewUtils;

public final class WriteCallback extends WriteCallbackBase {

    public final BlePenStreamManager pen;

    public WriteCallback(BlePenStreamManager pen) {
        this.pen = pen;
    }

    @Override
    public final void onWriteFailure(BleException e) {
        String error = e.description;
        LogHelper.logDebug("onWrite Failure because " + error);
        // connectionState stays 0 when the device or the manager is missing. 0 equals
        // STATE_DISCONNECTED, so that case also clears both queues.
        int connectionState = 0;

        //检查蓝牙设备是否连上
        if (pen.device != null && BlePenManager.InstanceHolder.INSTANCE.bluetoothManager != null)
            connectionState = BlePenManager.InstanceHolder.INSTANCE.bluetoothManager.getConnectionState(pen.device.getDevice(), BluetoothProfile.GATT);

        if (connectionState == BluetoothProfile.STATE_DISCONNECTED) {
            pen.pendingWrites.clear();
            pen.pendingResponses.clear();
            LogHelper.logDebug("onWrite Failure because no device clear cmdlist " + error);
        }

        if (pen.pendingWrites != null && pen.pendingWrites.size() > 0) {
            // The failed head is removed for good. It is resent once after 500 ms, unless it
            // starts with 0242, in which case it is dropped.
            String wor = pen.pendingWrites.remove();
            if (wor.startsWith("0242")) return;
            Message message = Message.obtain();
            message.what = 2;
            message.obj = wor;
            pen.handler.sendMessageDelayed(message, 500);
            LogHelper.logDebug("onWrite Failure because " + error + " and delaed 500ms reWrite once " + wor);

        }
    }

    @Override
    public final void onWriteSuccess(byte[] justWrite) {
        LogHelper.logDebug("onWriteSuccess: " + ViewUtils.bytesToHex(justWrite, true));
        if (pen.pendingWrites != null && pen.pendingWrites.size() > 0) {
            String first = pen.pendingWrites.getFirst();
            // Only a write whose hex form equals the head, ignoring case, removes it; any other
            // write leaves the queue as it is.
            if (ViewUtils.bytesToHex(justWrite, false).equalsIgnoreCase(first)) {
                pen.pendingWrites.remove();
            }
        }
        //If a command in the queue has not been sent, it is sent now.
        if (pen.pendingWrites != null && pen.pendingWrites.size() > 0) {
            final String wor = pen.pendingWrites.getFirst();
            Message message = Message.obtain();
            message.what = 2;
            message.obj = wor;
            pen.handler.sendMessageDelayed(message, 1);

        }

    }
}
