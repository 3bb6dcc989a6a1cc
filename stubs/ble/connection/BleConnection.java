// Stands in for the pen vendor SDK's GATT connection (ble.connection.BleConnection), which Maven
// Central does not serve. It owns the BluetoothGatt, passes its events to the registered callbacks
// and handles the timeouts the SDK code posts: 17 notify, 49 write, 97 MTU.
package ble.connection;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ble.GattStatusException;
import ble.TimeoutException;
import ble.callback.BleGattCallback;
import ble.callback.BleMtuChangedCallback;
import ble.callback.BleNotifyCallback;
import ble.callback.WriteCallbackBase;

import com.tstudy.blepenlib.data.BleDevice;

import java.util.HashMap;
import java.util.Map;

public final class BleConnection {
    public final BleDevice device;
    public BluetoothGatt gatt;
    public BleGattCallback connectCallback;
    public BleMtuChangedCallback mtuCallback;
    public final Map<String, WriteCallbackBase> writeCallbacks = new HashMap<>();
    public final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
    private boolean connected;
    /** Context for connectGatt; the pen stream manager sets it when a session starts. */
    public static Context context;
    /** Gets message 3 (subscribe to notifications) once the services are discovered. */
    public static Handler readyHandler;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 17:
                    ((BleNotifyCallback) msg.obj).onNotifyFailure(new TimeoutException());
                    break;
                case 49:
                    ((WriteCallbackBase) msg.obj).onWriteFailure(new TimeoutException());
                    break;
                case 97:
                    ((BleMtuChangedCallback) msg.obj).onSetMTUFailure(new TimeoutException());
                    break;
                default:
                    break;
            }
        }
    };

    public BleConnection(BleDevice device) {
        this.device = device;
    }

    public synchronized BluetoothGatt connect(BleDevice bleDevice, boolean autoConnect, BleGattCallback callback) {
        connectCallback = callback;
        callback.onStartConnect();
        gatt = bleDevice.getDevice().connectGatt(context, autoConnect, gattCallback);
        if (gatt == null) {
            callback.onConnectFail(bleDevice, new ble.OperationException("connectGatt returned null"));
        }
        return gatt;
    }

    public synchronized void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public synchronized void close() {
        if (gatt != null) {
            gatt.close();
        }
    }

    public synchronized void destroy() {
        handler.removeCallbacksAndMessages(null);
        writeCallbacks.clear();
        notifyCallbacks.clear();
        mtuCallback = null;
        disconnect();
        close();
        gatt = null;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                BleGattCallback callback = connectCallback;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    connected = true;
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    boolean was = connected;
                    connected = false;
                    if (callback == null) return;
                    if (was) callback.onDisConnected(device);
                    else callback.onConnectFail(device, new GattStatusException(status));
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // Connection is reported by the notify callback once notifications are on:
            // message 3 of the stream manager subscribes to 0000fff2.
            handler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (readyHandler != null) readyHandler.sendEmptyMessage(3);
                } else if (connectCallback != null) {
                    connectCallback.onConnectFail(device, new GattStatusException(status));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            handler.post(() -> {
                BleNotifyCallback callback = notifyCallbacks.get(characteristic.getUuid().toString());
                if (callback != null) callback.onCharacteristicChanged(value);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            handler.post(() -> {
                BleNotifyCallback callback = notifyCallbacks.get(characteristic.getUuid().toString());
                if (callback != null) callback.onCharacteristicChanged(value);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            handler.post(() -> {
                WriteCallbackBase callback = writeCallbacks.get(characteristic.getUuid().toString());
                if (callback == null) return;
                handler.removeMessages(49, callback);
                if (status == BluetoothGatt.GATT_SUCCESS) callback.onWriteSuccess(value);
                else callback.onWriteFailure(new GattStatusException(status));
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                BleNotifyCallback callback = notifyCallbacks.get(descriptor.getCharacteristic().getUuid().toString());
                if (callback == null) return;
                handler.removeMessages(17, callback);
                if (status == BluetoothGatt.GATT_SUCCESS) callback.onNotifySuccess();
                else callback.onNotifyFailure(new GattStatusException(status));
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            handler.post(() -> {
                BleMtuChangedCallback callback = mtuCallback;
                if (callback == null) return;
                handler.removeMessages(97, callback);
                if (status == BluetoothGatt.GATT_SUCCESS) callback.onMtuChanged(mtu);
                else callback.onSetMTUFailure(new GattStatusException(status));
            });
        }
    };
}
