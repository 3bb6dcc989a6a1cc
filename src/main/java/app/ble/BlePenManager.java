/*
 * Wraps the platform Bluetooth adapter as one shared instance that scans for pen devices, opens
 * GATT connections, asks for a larger MTU and writes bytes to one fixed characteristic. startScan
 * builds a ScanConfig and stores it on the singleton. connect reads that config's autoConnect
 * flag, and it returns without any callback while the config or the ConnectionManager is null, so
 * a scan must run first. setMtu and write look up an existing BleConnection, wrap it in a
 * BleConnector, register their callback on the connection under its lock, and queue a delayed
 * handler message before they send the GATT request.
 */
package app.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.util.LogHelper;

import ble.OperationException;
import ble.callback.BleGattCallback;
import ble.connection.BleConnection;
import ble.connection.BleConnector;
import ble.connection.ConnectionManager;
import ble.pen.ScanCallback;
import ble.pen.BleScanner;
import ble.pen.ScanConfig;
import ble.pen.ScanStartedTask;
import ble.pen.StopScanTask;

import com.tstudy.blepenlib.data.BleDevice;

import java.util.UUID;

/**
 * BLE适配器
 *
 */

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class BlePenManager {

    /**
     * Holds the last MTU reported through MtuCallback and is shared by every connection. It starts
     * at 23, the default ATT MTU before any exchange.
     */
    public static int mtu = 23;
    //Android系统中的高层蓝牙类
    public BluetoothManager bluetoothManager;
    /**
     * connect and startScan check this adapter. While it is null or disabled, connect reports
     * onConnectFail, and startScan only logs and returns.
     */
    public BluetoothAdapter bluetoothAdapter;
    public ScanConfig scanConfig;
    /**
     * Supplies the BleConnection objects. When it is null, connect and write return without
     * calling their callback.
     */
    public ConnectionManager dataHandler;
    public Context context;

    /**
     * Class initialisation creates INSTANCE once, on first use of this holder. The lower-case
     * instance field refers to the same object.
     */
    public static final class InstanceHolder {
        public static final BlePenManager INSTANCE = new BlePenManager();
        public static final BlePenManager instance = INSTANCE;
    }

    /**
     * A second route to the same singleton object; it creates no instance of its own.
     */
    public static final class Holder {
        public static final BlePenManager INSTANCE = InstanceHolder.INSTANCE;
    }

    public static BlePenManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 手机和BLE设备连接
     *
     * @param bleDevice
     * @param callback
     */
    public final void connect(BleDevice bleDevice, BleGattCallback callback) {

        // A missing callback is a programming error and throws. Later problems are reported
        // through onConnectFail, or end in a silent return.
        if (callback == null)
            throw new IllegalArgumentException("BleGattCallback can not be Null!");

        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            if (LogHelper.debugEnabled) {
                Log.e("TstudyBle_tag", "Bluetooth not enable!");
            }
            callback.onConnectFail(bleDevice, new OperationException("Bluetooth not enable!"));
            return;
        }

        // This is only a warning: the connect still goes ahead off the main thread.
        if ((Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper()) && LogHelper.debugEnabled)
            Log.w("TstudyBle_tag", "Be careful: currentThread is not MainThread!");

        if (bleDevice == null || bleDevice.getDevice() == null) {
            callback.onConnectFail(bleDevice, new OperationException("Not Found Device Exception Occurred!"));
            return;
        }

        // startScan fills in scanConfig. Before that happens, connect ends here without invoking
        // the callback.
        if (dataHandler == null || scanConfig == null) {
            return;
        }
        //创建BLE连接
        dataHandler.buildConnection(bleDevice)
                .connect(bleDevice, scanConfig.autoConnect, callback);
    }

    /**
     * 扫描BLE设备
     *
     * @param callback
     */
    public final void startScan(final callback.ScanCallback callback) {

        // devName is fixed to empty here, so names is always null and no name filter is set.
        String devName = "";
        //过滤指定名字的设备
        String[] names;
        if (TextUtils.isEmpty(devName)) {
            names = null;
        } else {
            names = devName.split(",");
        }

        ScanConfig config = new ScanConfig();
        config.serviceUuids = null;         //指定URRID
        config.deviceNames = names;              //指定设备名
        config.deviceMac = "A8:90:42";           //指定MAC

        config.autoConnect = false;           //自动连接
        config.reconnecting = true;    //重连
        config.scanTimeOut = 10000L;          //超时时间设置为10s

        BlePenManager manager = InstanceHolder.INSTANCE;
        // The config is stored on the singleton so that a later connect can read autoConnect. The
        // scanConfig read further down is on this object, which is the same object when startScan
        // is called through getInstance.
        manager.scanConfig = config;
        // With Bluetooth off, no scan callback is invoked on this path; only log lines are
        // written.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            if (LogHelper.debugEnabled) {
                Log.e("TstudyBle_tag", "Bluetooth not enable!");
            }
            Log.d("BlePenStreamManager_tag", "onScanStarted: ");
            return;
        }

        ScanConfig rules = scanConfig;
        UUID[] serviceUuids = rules.serviceUuids;
        String[] deviceNames = rules.deviceNames;
        String deviceMac = rules.deviceMac;
        boolean reconnecting = rules.reconnecting;
        long scanTimeOut = rules.scanTimeOut;
        BleScanner scanner = BleScanner.InstanceHolder.INSTANCE;
        // Locking the scanner makes the state check and the state update one step, so two
        // concurrent calls cannot both start a scan.
        synchronized (scanner) {
            //扫描器空闲（状态1）时才开始扫描，扫描中为状态2
            if (scanner.state != 1) {
                if (LogHelper.debugEnabled) {
                    Log.w("TstudyBle_tag", "scan action already exists, complete the previous scan action first");
                }
                Log.d("BlePenStreamManager_tag", "onScanStarted: ");
            } else {
                // The listener is prepared before startLeScan because the adapter may deliver
                // results to it as soon as scanning begins.
                scanner.listener.prepare(deviceNames, deviceMac, reconnecting, scanTimeOut, callback);
                boolean started = manager.bluetoothAdapter.startLeScan(serviceUuids, scanner.listener);
                // A failed start leaves the scanner idle, so a later call can try again.
                scanner.state = started ? 2 : 1;
                ScanCallback scanCallback = scanner.listener;
                // Results and queued tasks left from any previous scan are discarded before the
                // new scan is reported.
                scanCallback.scannedDevices.clear();
                scanCallback.mainHandler.removeCallbacksAndMessages(null);
                scanCallback.scanHandler.removeCallbacksAndMessages(null);
                Handler mainHandler = scanCallback.mainHandler;
                if (started) {
                    long timeout = scanCallback.scanTimeout;
                    // A StopScanTask is queued only when the start succeeded and the timeout
                    // stored on the listener is positive.
                    if (timeout > 0L) {
                        mainHandler.postDelayed(new StopScanTask(), timeout);
                    }
                }
                // ScanStartedTask is posted whether or not the start succeeded, and it carries the
                // result flag.
                mainHandler.post(new ScanStartedTask(scanCallback, started));
            }
        }
    }

    /**
     * 请求设置BLE设备的MTU
     *
     * @param bleDevice
     */
    public final void setMtu(BleDevice bleDevice) {
        // Each request gets a new MtuCallback; its onMtuChanged writes the static mtu.
        MtuCallback mtuCallback = new MtuCallback();
        BleConnection bleConnection = dataHandler.getConnection(bleDevice);
        if (bleConnection == null) {
            Log.d("BlePenManager_tag", "onSetMTUFailure: This device is not connected!");
        } else {
            BleConnector bleGatt = new BleConnector(bleConnection);
            // Drops any message 97 still queued from an earlier request, so at most one stays
            // pending on this handler.
            bleGatt.handler.removeMessages(97);
            mtuCallback.handler = bleGatt.handler;
            synchronized (bleConnection) {
                // The callback is registered on the connection under its own lock, the same lock
                // that write holds for writeCallbacks.
                bleConnection.mtuCallback = mtuCallback;
            }
            Handler handler = bleGatt.handler;
            // Message 97 carries the callback and is delivered after 10000 ms unless it is removed
            // first.
            handler.sendMessageDelayed(handler.obtainMessage(97, mtuCallback), 10000);
            // 511 bytes are requested; the value reported back reaches BlePenManager.mtu through
            // MtuCallback.onMtuChanged.
            if (!bleGatt.gatt.requestMtu(511)) {
                // If the request cannot be sent, the pending message 97 is withdrawn and only a
                // log line records the failure. The MtuCallback is not invoked.
                bleGatt.handler.removeMessages(97);
                Log.d("BlePenManager_tag", "onSetMTUFailure: gatt requestMtu fail");
            }
        }
    }

    /**
     * 向BLE设备写入数据
     *
     * @param bleDevice             BLE设备需要连接之后才可写数据操作
     * @param data                  待写入的数据
     * @param callback              回调
     */
    public final void write(BleDevice bleDevice, byte[] data, WriteCallback callback) {
        // A null callback throws. Other failures go to onWriteFailure, except a null dataHandler,
        // which returns silently.
        if (callback == null)
            throw new IllegalArgumentException("BleWriteCallback can not be Null!");

        if (data == null) {
            if (LogHelper.debugEnabled) {
                Log.e("TstudyBle_tag", "data is Null!");
            }
            callback.onWriteFailure(new OperationException("data is Null!"));
            return;
        }

        // Every write targets this one fixed UUID, and the callback registration below is keyed by
        // it too.
        String serviceUUID = "0000fff3-0000-1000-8000-00805f9b34fb";

        if (dataHandler == null) {
            return;
        }

        //通过BleDevice得到连接对象
        BleConnection bleConnection = dataHandler.getConnection(bleDevice);
        if (bleConnection == null) {
            callback.onWriteFailure(new OperationException("This device not connect!"));
            return;
        }

        BleConnector bleGatt = new BleConnector(bleConnection);

        // After withUuid, bleGatt.characteristic is the value checked below. The empty-data check
        // comes only after this lookup.
        bleGatt.withUuid(serviceUUID);
        if (data.length <= 0) {
            callback.onWriteFailure(new OperationException("the data to be written is empty"));
            return;
        }

        BluetoothGattCharacteristic characteristic = bleGatt.characteristic;
        // 0xc: PROPERTY_WRITE | PROPERTY_WRITE_NO_RESPONSE
        if (characteristic == null || (characteristic.getProperties() & 0xc) == 0) {
            callback.onWriteFailure(new OperationException("this characteristic not support write!"));
            return;
        }
        // setValue only changes the locally stored value; the actual transfer starts at
        // writeCharacteristic.
        if (!bleGatt.characteristic.setValue(data)) {
            callback.onWriteFailure(new OperationException("Updates the locally stored value of this characteristic fail"));
            return;
        }
        // Clears any message 49 left by an earlier write on this handler, so only the newest
        // write's message stays pending.
        bleGatt.handler.removeMessages(49);
        callback.uuid = serviceUUID;
        callback.handler = bleGatt.handler;
        synchronized (bleConnection) {
            // The callback is registered before writeCharacteristic, so it is in place before any
            // write result can arrive.
            bleConnection.writeCallbacks.put(serviceUUID, callback);
        }
        Handler handler = bleGatt.handler;
        // Message 49 carries the callback and is delivered after 3000 ms unless it is removed
        // first.
        handler.sendMessageDelayed(handler.obtainMessage(49, callback), 3000L);
        // 1: WRITE_TYPE_NO_RESPONSE
        bleGatt.characteristic.setWriteType(1);
        // A false return means the request was never queued. Message 49 is withdrawn and the
        // failure is reported at once, while the entry in writeCallbacks stays.
        if (!bleGatt.gatt.writeCharacteristic(bleGatt.characteristic)) {
            bleGatt.handler.removeMessages(49);
            callback.onWriteFailure(new OperationException("gatt writeCharacteristic fail"));
        }
    }

}
