/*
 * Singleton that owns a BLE scan listener and the logic for stopping a scan. The listener works in
 * one of two modes held in its shared ScanCallback state. In connect mode, the first scanned
 * device is connected after a short delay; in search mode, the whole result list goes to the
 * caller's callback. While scanning, a device whose MAC matches the stream manager's saved MAC
 * stops the scan and is handed to that manager two seconds later. stopScan tears down the scan
 * thread and handlers, then delivers the collected results through onScanResults on the main
 * handler.
 */
package ble.pen;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.ble.BlePenManager;
import app.ble.BlePenStreamManager.CommandHandler;

import callback.BleCallback;
import ble.callback.BleGattCallback;

import com.tstudy.blepenlib.data.BleDevice;

import java.util.ArrayList;

@TargetApi(18)
public final class BleScanner{
    // 状态
    public int state = 1;

    public final ScanCallback listener = new ScanCallback() {
        @Override
        public final void onScanTimeout() {
            ScanCallback scanCallback = BleScanner.this.listener;
            Object current = scanCallback.callback;
            if (scanCallback.connectMode) {
                BleGattCallback connectCallback = (BleGattCallback)current;
            } else {
                // search
                callback.ScanCallback resultCallback = (callback.ScanCallback)current;
            }

        }
        // 回调 列表
        @Override
        public final void onScanResults(ArrayList device) {
            ScanCallback scanCallback = BleScanner.this.listener;
            Object current = scanCallback.callback;
            if (scanCallback.connectMode) {
                final BleGattCallback connectCallback = (BleGattCallback)current;
                // Only a non-empty list leads to a connection attempt; an empty or null list just
                // reports that the scan finished.
                if (device != null && device.size() >= 1) {
                    if (connectCallback != null) {
                        BleDevice firstDevice = (BleDevice)device.get(0);
                        connectCallback.onScanFinished();
                    }

                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    // The connect runs 100 ms later on the main looper, using the first device of
                    // the list.
                    mainHandler.postDelayed(new DeviceConnectTask(device, connectCallback), 100L);
                } else if (connectCallback != null) {
                    connectCallback.onScanFinished();
                }

            } else {
                // search
                final callback.ScanCallback resultCallback = (callback.ScanCallback)current;
                if (resultCallback != null) {
                    resultCallback.onScanFinished(device);
                    // Clearing the callback makes the result a one-shot delivery. It also silences
                    // onScanStarted and onDeviceFound until a new callback is set.
                    scanCallback.callback = null;
                }
            }
        }
        // 通知 状态
        @Override
        public final void onScanStarted(boolean success) {
            if (BleScanner.this.listener.callback != null) {
                Log.d("BlePenStreamManager_tag", "onScanStarted: ");
            }

        }

        @Override
        public final void onDeviceFound(BleDevice device) {
            BleCallback current;
            if ((current = BleScanner.this.listener.callback) != null) {
                // The found device is checked against the stream manager's saved MAC.
                app.ble.BlePenStreamManager penManager = app.ble.BlePenStreamManager.getInstance();
                String mac = device.getMac();

                // Example: with savedMac set to a pen's address, the first matching device stops
                // the scan. A message with what 5 and that MAC then reaches the stream manager's
                // handler 2000 ms later.
                if (mac.equals(penManager.savedMac)) {
                    BleScanner.InstanceHolder.INSTANCE.stopScan();
                    Message msg = Message.obtain();
                    msg.what = 5;
                    msg.obj = device.getMac();
                    penManager.handler.sendMessageDelayed(msg, 2000L);
                    Log.d("BlePenStreamManager_tag", "onScanned" + device.getMac());
                }
            }
        }
    };
    // 停止扫描
    public final synchronized void stopScan() {
        // The adapter may be absent, in which case only the local scan state is reset.
        BluetoothAdapter local = BlePenManager.InstanceHolder.INSTANCE.bluetoothAdapter;
        if (local != null)
            local.stopLeScan(listener);

        this.state = 1;
        ScanCallback scanCallback = this.listener;
        scanCallback.running = false;
        scanCallback.scanThread.quit();
        // Pending work is cleared before the result task is posted; in the other order, the
        // removal would discard that task and results would never be delivered.
        scanCallback.mainHandler.removeCallbacksAndMessages(null);
        scanCallback.scanHandler.removeCallbacksAndMessages(null);
        scanCallback.mainHandler.post(new ScanResultTask(scanCallback));
    }


    /**
     * Holder idiom: the JVM creates INSTANCE once, thread-safely, on first access to this class.
     */
    public static final class InstanceHolder {
        public static final BleScanner INSTANCE;

        static {
            BleScanner manager = new BleScanner();
            INSTANCE = manager;
        }
    }
}
