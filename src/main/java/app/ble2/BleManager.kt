/*
 * Scans for Bluetooth LE pens and passes each found device, wrapped as a PenInfo, to one
 * registered callback. register listens for adapter state broadcasts, stores the callback and
 * calls startScan. startScan turns the adapter on if needed, or else starts a delayed scan that
 * stops itself after the scanner's period. The receiver restarts scanning when the adapter comes
 * on and calls stopScan when it goes off. application must be set before register, or nothing is
 * registered or scanned.
 */
package app.ble2

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import com.tstudy.blepenlib.data.BleDevice
import com.welrora.drameren.model.PenInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pen.PenModel

object BleManager {
    interface ScanCallback2 {
        fun onPenFound(penInfo: PenInfo)
        fun onScanError()
    }

    /** The scan callback the connect dialog implements: found pens and the end of the scan. */
    abstract class ScanCallback : ScanCallback2 {
        abstract fun onDeviceFound(info: PenInfo)
        abstract fun onScanFinished()
        /**
         * Routes the ScanCallback2 events to the dialog's methods: a found pen goes to
         * onDeviceFound, and a scan error is reported as onScanFinished.
         */
        override fun onPenFound(penInfo: PenInfo) = onDeviceFound(penInfo)
        override fun onScanError() = onScanFinished()
    }

    /** The form Java callers use: BleManager.register(BleManager.INSTANCE, callback). */
    @JvmStatic
    fun register(manager: BleManager, scanPenCallBack: ScanCallback2) = manager.register(scanPenCallBack)

    /**
     * Receives raw results from the scanner and forwards them to callback; results that arrive
     * with no callback registered are dropped.
     */
    val scanListener = object : BleScanCallback.ScanListener {
        @SuppressLint("MissingPermission")
        override fun onDeviceFound(device: BluetoothDevice) {
            callback?.onPenFound(PenInfo(device.name, device.address, PenModel.PEN_TD).also {
                it.bleDevice = BleDevice(device, 0, null, 0)
            })
        }

        override fun onScanError(error: BleScanCallback.ScanError) {
            callback?.onScanError()
        }
    }

    var application: Application? = null
    val handler = Handler(Looper.getMainLooper())
    var scanner: BleScanCallback? = null
    var callback: ScanCallback2? = null

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action ?: return) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing state extra is read as STATE_OFF and so stops the scan.
                    when (intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.STATE_OFF
                    )) {
                        BluetoothAdapter.STATE_OFF -> {
                            stopScan()
                        }

                        BluetoothAdapter.STATE_ON -> {
                            startScan()
                        }

                        BluetoothAdapter.STATE_TURNING_OFF -> {
                        }

                        BluetoothAdapter.STATE_TURNING_ON -> {

                        }
                    }
                }
            }
        }

    }

    fun register(scanPenCallBack: ScanCallback2) {
//        注册蓝牙广播监听
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        application?.registerReceiver(receiver, intentFilter)
        // Drops anything still pending on the main handler before the new callback takes over.
        handler.removeCallbacksAndMessages(null)
        callback = scanPenCallBack
        startScan()
    }

    @SuppressLint("MissingPermission")
    fun startScan() {
//        开始扫描
        val bluetoothAdapter = application?.let {
            (it.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        } ?: return
        // With the adapter off, this only asks to enable it and returns; the scan then starts from
        // the receiver's STATE_ON branch.
        if (!bluetoothAdapter.isEnabled) {
            bluetoothAdapter.enable()
            return
        }
        if (scanner == null) {
            scanner = BleScanCallback(application!!)
        }
        scanner?.let { bleScanner ->
            val adapter =
                (bleScanner.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
            if (adapter == null) {
                bleScanner.listener?.onScanError(BleScanCallback.ScanError.BLE_NOT_EXIT)
            } else if (!adapter.isEnabled) {
                bleScanner.listener?.onScanError(BleScanCallback.ScanError.BLE_NOT_OPEN)
            }
            val leScanner = adapter?.bluetoothLeScanner
            bleScanner.leScanner = leScanner
            // The scan starts only when an LE scanner is available; the errors above go to
            // whatever listener the scanner holds at that point.
            if (leScanner != null) {
                bleScanner.listener = scanListener
                // Start scanning after a short delay and schedule the automatic stop
                CoroutineScope(Dispatchers.Default).launch {
                    // Waits 500 ms on a background dispatcher first; isScanning is set before the
                    // scan starts so stopScan can tell that one is running.
                    delay(500)
                    bleScanner.isScanning = true
                    leScanner.startScan(bleScanner)
                    // Schedules the scanner's own stop after scanPeriod, so each scan ends by
                    // itself unless stopScan cancels it first.
                    bleScanner.handler.postDelayed(bleScanner.stopRunnable, bleScanner.scanPeriod)
                    cancel()
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        // Without a registered callback this is a no-op, so a second call after a stop does
        // nothing.
        callback ?: return
        val bluetoothAdapter = application?.let {
            (it.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        }
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled) {
            scanner?.let { bleScanner ->
                if (bleScanner.isScanning) {
                    bleScanner.isScanning = false
                    // Removes the pending automatic stop so it cannot fire after this manual stop.
                    bleScanner.handler.removeCallbacks(bleScanner.stopRunnable)
                    bleScanner.leScanner?.stopScan(bleScanner)
                }
            }
        }
        //        关闭蓝牙广播监听
        try {
            // Unregistering a receiver that is not registered throws, so that failure is
            // swallowed.
            application?.unregisterReceiver(receiver)
        } catch (_: Exception) {
        }

        // After this, STATE_ON broadcasts no longer arrive, so register must be called again to
        // scan.
        callback = null
        handler.removeCallbacksAndMessages(null)
    }
}
