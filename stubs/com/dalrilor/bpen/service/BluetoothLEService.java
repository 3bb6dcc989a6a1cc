// Stands in for the BiBi pen SDK's Bluetooth service com.dalrilor.bpen.service.BluetoothLEService (not on
// Maven Central): it holds the connected pen's state that the SDK sources read, and takes the connect and
// disconnect requests that BiBiCommand broadcasts, connecting to the pen over Android's GATT API and
// reporting to the SDK delegate as the real service does (didConnect, didConnectFail, didDisconnect). The
// pen's data protocol (its command bytes are blank in the tree) is not served.
package com.dalrilor.bpen.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dalrilor.bpen.common.BlueToothAction;
import com.dalrilor.bpen.delegate.BlueDelegate;
import com.dalrilor.bpen.model.Pen;

@SuppressLint("MissingPermission")
public class BluetoothLEService {
    public static String firmwareVersion = "";
    public static String curFirmwareVersion = "";
    public static String deviceAddress = "";
    public static String deviceName = "";
    /** Points dropped before a stroke end (BiBiCommand.shouldFilterPointsNearStrokeEnd). */
    public static int strokeEndFilterCount;
    /** How hard the stroke smoother trims a stroke's end. */
    public static int strokeEndFilterLevel;

    private static BluetoothDevice connectedDevice;
    private static BluetoothGatt gatt;
    private static BlueDelegate delegate;
    private static Context appContext;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static BluetoothDevice getConnectedDevice() {
        return connectedDevice;
    }

    public static String getConnectedAddress() {
        return connectedDevice == null ? null : connectedDevice.getAddress();
    }

    /** The GATT link to the pen, while one is open. */
    public static BluetoothGatt getGatt() {
        return gatt;
    }

    /** Starts taking BiBiCommand's requests (once for an application), reporting to the given delegate. */
    public static synchronized void start(Context context, BlueDelegate blueDelegate) {
        delegate = blueDelegate;
        if (appContext == context.getApplicationContext()) return;
        appContext = context.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BlueToothAction.getAction("SDK_CTION_CONNECT"));
        filter.addAction(BlueToothAction.getAction("SDK_ACTION_DISCONNECTED"));
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }

    private static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BlueToothAction.getAction("SDK_CTION_CONNECT").equals(intent.getAction())) {
                String address = intent.getStringExtra("address");
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (address == null || adapter == null) return;
                if (gatt != null) gatt.close();
                gatt = adapter.getRemoteDevice(address).connectGatt(appContext, false, gattCallback);
            } else if (gatt != null) {
                gatt.disconnect();
            }
        }
    };

    private static final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                BlueDelegate d = delegate;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    BluetoothDevice device = g.getDevice();
                    connectedDevice = device;
                    deviceAddress = device.getAddress();
                    deviceName = device.getName() == null ? "" : device.getName();
                    if (d != null) d.didConnect(new Pen(device, 0), status, newState);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    boolean was = connectedDevice != null;
                    Pen pen = new Pen(g.getDevice(), 0);
                    connectedDevice = null;
                    g.close();
                    if (gatt == g) gatt = null;
                    if (d == null) return;
                    if (was) d.didDisconnect(pen, status, newState);
                    else d.didConnectFail(g, status, newState);
                }
            });
        }
    };
}
