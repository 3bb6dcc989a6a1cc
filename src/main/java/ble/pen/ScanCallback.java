/*
 * Filters legacy LE scan reports and collects the distinct matches for a subclass. prepare must
 * run before each scan: it stores the filters and the callback, sets running, and starts a new
 * HandlerThread whose looper backs scanHandler. onLeScan filters each report, then hands the match
 * to the main looper.
 */
package ble.pen;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import ble.callback.BleGattCallback;

import callback.BleCallback;

import com.tstudy.blepenlib.data.BleDevice;

import java.util.ArrayList;

/**
 * Legacy LE scan listener of the scanner: keeps the devices whose MAC starts with the configured
 * prefix and reports them on the main thread.
 */
public abstract class ScanCallback implements BluetoothAdapter.LeScanCallback {
    public BleCallback callback;
    public boolean connectMode;
    public boolean running;
    public HandlerThread scanThread = new HandlerThread("pen-scan");
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Handler scanHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<BleDevice> scannedDevices = new ArrayList<>();
    public long scanTimeout;
    private String[] deviceNames;
    private String deviceMac;

    public abstract void onScanTimeout();

    public abstract void onScanResults(ArrayList devices);

    public abstract void onScanStarted(boolean success);

    public abstract void onDeviceFound(BleDevice device);

    public final void prepare(String[] deviceNames, String deviceMac, boolean reconnecting, long scanTimeout, BleCallback listener) {
        this.deviceNames = deviceNames;
        this.deviceMac = deviceMac;
        this.scanTimeout = scanTimeout;
        this.callback = listener;
        // Subclasses read this flag to cast callback to either a connect callback or a search
        // callback.
        this.connectMode = listener instanceof BleGattCallback;
        this.running = true;
        // A HandlerThread cannot be started twice, so each prepare replaces the one that stopScan
        // quit.
        this.scanThread = new HandlerThread("pen-scan");
        this.scanThread.start();
        this.scanHandler = new Handler(scanThread.getLooper());
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (!running || device == null) return;
        String mac = device.getAddress();
        // The MAC prefix match ignores case: deviceMac "aa:bb" keeps "AA:BB:01:02:03:04", and a
        // null deviceMac keeps every address.
        if (deviceMac != null && (mac == null || !mac.toUpperCase().startsWith(deviceMac.toUpperCase()))) return;
        // A device passes when its name contains any listed name; a null device name, or an empty
        // array, rejects it.
        if (deviceNames != null) {
            boolean named = false;
            for (String name : deviceNames) {
                if (device.getName() != null && device.getName().contains(name)) named = true;
            }
            if (!named) return;
        }
        final BleDevice bleDevice = new BleDevice(device, rssi, scanRecord, System.currentTimeMillis());
        // The duplicate check and the add both run on the main looper, so a second report of the
        // same MAC is dropped before it reaches onDeviceFound.
        mainHandler.post(() -> {
            for (BleDevice known : scannedDevices) {
                if (known.getMac().equals(bleDevice.getMac())) return;
            }
            scannedDevices.add(bleDevice);
            onDeviceFound(bleDevice);
        });
    }
}
