/*
 * Receives BLE scan results and forwards to a single ScanListener only those devices with a
 * non-empty name that starts with the "TD-" prefix. Scan failures reach the listener as a FAILED
 * error. The scanner is supplied through setLeScanner, and lazyScannerProvider can fetch one from
 * the system Bluetooth service via ScannerProvider. The scanning flag is shared with stopRunnable,
 * which stops the scan only while the flag is set and a scanner is present, so a repeated or late
 * stop does nothing.
 */
package app.ble2;

import kotlin.LazyKt;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Lazy;
@SuppressLint("NewApi")
public final class BleScanCallback extends ScanCallback {
    public final Context appContext;
    /**
     * Returned by getScanPeriod; nothing in this class reads it directly.
     */
    public final long scanTimeout = 8640000000L;
    public boolean scanning;
    public final Handler mainHandler;
    /**
     * Kotlin's lazy computes this once on the first get(); the value is the adapter's LE scanner
     * from the Bluetooth system service.
     */
    public final Lazy lazyScannerProvider;
    public BluetoothLeScanner bleScanner;

    public ScanListener scanListener;

    public BleScanCallback(Application app) {
        appContext = app;
        mainHandler = new Handler(Looper.getMainLooper());
        lazyScannerProvider = LazyKt.lazy(new ScannerProvider(this));
    }

    /** Ends the scan when the scan period is over (posted by BleManager.startScan). */
    public final Runnable stopRunnable = new Runnable() {
        @SuppressLint("MissingPermission")
        @Override public void run() {
            if (scanning && bleScanner != null) {
                // The flag is cleared before stopScan, so the runnable is a no-op if it runs
                // again.
                scanning = false;
                bleScanner.stopScan(BleScanCallback.this);
            }
        }
    };

    public Context getContext() { return appContext; }
    public ScanListener getListener() { return scanListener; }
    public void setListener(ScanListener listener) { scanListener = listener; }
    public BluetoothLeScanner getLeScanner() { return bleScanner; }
    public void setLeScanner(BluetoothLeScanner scanner) { bleScanner = scanner; }
    public boolean isScanning() { return scanning; }
    public void setScanning(boolean value) { scanning = value; }
    public Handler getHandler() { return mainHandler; }
    public long getScanPeriod() { return scanTimeout; }

    public interface ScanListener {
        void onDeviceFound(BluetoothDevice device);
        void onScanError(ScanError error);
    }

    public enum ScanError {
        BLE_NOT_EXIT,
        BLE_NOT_OPEN,
        TIME_OUT,
        FAILED
    }


    public static final int NO_ERROR = 0;

    @Override
    public final void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        // The platform error code is not passed on; every failure reaches the listener as
        // ScanError.FAILED, the only ScanError this class raises.
        if (this.scanListener != null) {
            this.scanListener.onScanError(ScanError.FAILED);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        if (result == null) { return; }
        // Any exception while reading the device or its name is caught, and that result is dropped
        // without notice.
        try {
            String name = result.getDevice().getName();
            // True when the advertised name is null or empty; such devices are ignored without
            // notifying the listener.
            boolean b = (name != null) && (name.length() != 0) ? false : true;
            if (b) {
                return;
            } else {
                BluetoothDevice device = result.getDevice();
                Intrinsics.checkNotNullExpressionValue(device, "it.device");
                String deviceName = device.getName();
                Intrinsics.checkNotNullExpressionValue(deviceName, "device.name");
                // only pens whose advertised name starts with "TD-" are reported
                if (StringsKt.startsWith(deviceName, "TD-", false)) {
                    if (this.scanListener != null) {
                        ScanListener listener = this.scanListener;
                        BluetoothDevice device1 = result.getDevice();
                        Intrinsics.checkNotNullExpressionValue(device1, "it.device");
                        listener.onDeviceFound(device1);
                    }
                    return;
                }
            }
        } catch (Exception e) {
        }
    }
}
