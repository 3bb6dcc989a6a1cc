/*
 * A single shared manager that runs the smart-pen connection flow for whichever screen last
 * attached. attach stores the activity, two activity-scoped view models and the callbacks. connect
 * then checks for an existing connection, Bluetooth support and state, and GPS, and finally asks
 * XXPermissions for the BLE permissions. The listener receives PenManager events and posts their
 * UI work through the stored activity. attach must run before connect, the listener or
 * checkPenVersion, since mActivity, viewModel and deviceViewModel are lateinit and throw if read
 * first.
 */
package app.pen.common

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.activity.b_2
import androidx.activity.j_2
import androidx.activity.l_2
import androidx.activity.ToastUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.viewmodel.other.checkPenVersion
import kotlinx.coroutines.launch
import app.ble2.PenManager
import app.drameren.dialog.ConnectFailedDialog
import app.drameren.dialog.DrameRenConnectDialog
import app.drameren.dialog.DrameRenConnectedDialog
import app.update.CommonDialog
import app.viewmodel.other.OtherRepository
import com.welrora.drameren.model.PenInfo
import com.welrora.xzwy.R
import pen.listener.PenConnectionListener
import com.hjq.permissions.XXPermissions
import drameren.PenListViewModel
import drameren.PenRecordRequest
import com.welrora.xzwy.room.AppDatabase

/**
 * The constructor is private, so instances come only from getInstance.
 */
class PenConnectManager private constructor() {
    companion object {
        @Volatile
        private var INSTANCE: PenConnectManager? = null

        fun getInstance(): PenConnectManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PenConnectManager().also { INSTANCE = it }
            }
        }

        /** The Java form of markCancelled: the version-check and OTA callbacks end the check through it. */
        @JvmStatic
        fun markCancelled(owner: PenConnectManager) = owner.markCancelled()

        /** The other names the screens reach the singleton by: PenConnectManager.instance and holder.get(). */
        @get:JvmName("instance")
        val instance: PenConnectManager get() = getInstance()

        /**
         * Each get calls getInstance, so it yields the one shared manager, creating it on first
         * use.
         */
        @JvmField
        val holder = java.util.function.Supplier { getInstance() }
    }

    /**
     * Holds the screen from the latest attach until the next attach replaces it; dialogs and
     * runOnUiThread calls all go through it.
     */
    lateinit var mActivity: AppCompatActivity
    /** mActivity as the Java callbacks read it (null before attach). */
    @JvmField
    var activity: AppCompatActivity? = null
    /**
     * ViewModelProvider(activity) returns the activity's own stored instance, so this is the same
     * PenListViewModel the screen itself uses.
     */
    lateinit var viewModel: PenListViewModel
    @JvmField var activityBound = false

    private var onReady: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    /**
     * Built on first access and reused afterwards.
     */
    val controller by lazy { ConnectFailedDialog() }
    lateinit var deviceViewModel: OtherRepository

    /**
     * Each call overwrites the activity, view models and callbacks, so only the most recently
     * attached screen receives the listener's UI work and the status callback.
     */
    fun attach(
        activity: AppCompatActivity,
        onReady: () -> Unit,
        onCancel: (() -> Unit)?
    ) {
        this.mActivity = activity
        this.activity = activity
        this.viewModel = ViewModelProvider(activity).get(PenListViewModel::class.java)
        this.onReady = onReady
        this.onCancel = onCancel
        deviceViewModel = ViewModelProvider(activity).get(OtherRepository::class.java)
        activityBound = true
    }
    @JvmField var permissionDialog: CommonDialog? = null

    private var bluetoothDialog: CommonDialog? = null
    private var locationDialog: CommonDialog? = null

    /**
     * The dialog is built once and cached, so its texts come from the activity at first use; the
     * confirm lambda reads mActivity when tapped, so it starts settings from the current screen.
     */
    fun promptEnableBluetooth() {
        AudioPlayerManager.getInstance().playAudio("5.mp3", null)
        if (bluetoothDialog == null) {
            bluetoothDialog = CommonDialog.CommonDialogBuilder().apply {
                title = mActivity.getString(R.string.smart_pen_connect_fail_title)
                message = mActivity.getString(R.string.smart_pen_connect_bluetooth_close_tip)
                confirmText = mActivity.getString(R.string.confirm)
                confirmAction = {
                    val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    mActivity.startActivity(intent)
                    it.dismiss()
                }
            }.build()
        }
        bluetoothDialog?.showIn(mActivity.supportFragmentManager)
    }

    fun connect() {

        // An already connected pen shows the connected dialog instead of starting a new
        // connection; a fresh dialog replaces scanDialog each time.
        if(PenManager.INSTANCE.isConnected()){

                     scanDialog = DrameRenConnectedDialog()
                         scanDialog?.show(mActivity.supportFragmentManager, "f")
            return
        }

        // A null adapter means the device has no Bluetooth at all.
        val adapter =  (mActivity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            if (adapter == null) {
                ToastUtil.showToast(mActivity.getString(R.string.not_support_bluetooth))
                return
            }
            // Each failed check returns early, so permissions are requested only once Bluetooth is
            // on and GPS is on where it exists. Example: Bluetooth on but GPS present and off
            // gives the location dialog and no permission request.
            if (!adapter.isEnabled) {
                promptEnableBluetooth()
                return
            }
            val lm = mActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Devices with no GPS provider skip this check entirely, and isProviderEnabled is only
            // asked about a provider that exists.
            if (lm.allProviders.contains(LocationManager.GPS_PROVIDER) &&
                !lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                AudioPlayerManager.getInstance().playAudio("6.mp3", null)
                if (locationDialog == null) {
                    locationDialog = CommonDialog.CommonDialogBuilder().apply {
                        title = mActivity.getString(R.string.smart_pen_connect_fail_title)
                        message = mActivity.getString(R.string.smart_pen_connect_location_close_tip)
                        confirmText = mActivity.getString(R.string.confirm)
                        @Suppress("UNCHECKED_CAST") confirmAction = OpenLocationSettingsAction(this@PenConnectManager) as (CommonDialog) -> Unit
                    }.build()
                }
                locationDialog?.show(mActivity.supportFragmentManager, "CommonDialog")
                return
            }

        // 3) 权限
        val request = XXPermissions.with(mActivity)
        // The spread operator passes the SDK-dependent array as varargs.
        request.permission(
            *PenPermissions.blePermissions
        )
        val tip = mActivity.getString(R.string.common_permission_get_ble_message)
        // The interceptor shows the BLE explanation tip while the system permission dialog is up.
        request.interceptor(PenPermissions.PermissionCallback(tip))

        // This is the package-level PermissionCallback that receives the grant result, not the
        // nested interceptor class of the same name used above.
        request.request(PermissionCallback(this))

    }
    @JvmField var loadingDialog: DrameRenConnectDialog? = null
    var scanDialog: DrameRenConnectedDialog? = null

    /**
     * Runs the cancel callback from attach, if any, then closes the loading dialog.
     */
    fun markCancelled() {
        activityBound = true
        onCancel?.invoke()
        loadingDialog?.dismiss()
    }

    /**
     * Set to true by onPenInfoUpdated.
     */
    @JvmField var connected = false

    /**
     * After the pen's info arrives (b_2 kind 12): the pen's firmware version is asked for; VersionCheckHandler
     * offers the OTA dialog when there is a newer one.
     */
    fun checkPenVersion() {
        // Without pen info there is no version to compare, so no check is made.
        val penInfo = PenManager.INSTANCE.penInfo ?: return
        // A new LiveData on each call, observed under the activity's lifecycle, so its observer is
        // removed when that screen is destroyed.
        val result = androidx.lifecycle.MutableLiveData<net.ellazo.RequestState<com.welrora.xzwy.mvvm.model.VersionBean>>()
        @Suppress("UNCHECKED_CAST")
        result.observe(mActivity, FunctionObserver(VersionCheckHandler(this) as (Any?) -> Unit))
        // Runs in the OtherRepository scope, so the request is cancelled if that view model is
        // cleared.
        deviceViewModel.viewModelScope.launch { deviceViewModel.checkPenVersion(penInfo.version, penInfo.penType, result) }
    }

    /** The pen-status callback that attach was given (the screens' pen icon update); disconnects run it. */
    val mDrameRenStatueChangeCallback: () -> Unit get() = onReady ?: {}

    /**
     * UI-touching work is posted with runOnUiThread, so it runs on the main thread whichever
     * thread PenManager calls these from.
     */
    @JvmField val listener =object : PenConnectionListener{

        override fun onPenConnecting() {
            mActivity.runOnUiThread(j_2(11, this@PenConnectManager))
        }

        override fun onPenDisconnected() {

           mActivity.runOnUiThread( l_2(10, this@PenConnectManager))
        }

        // Errors are ignored here.
        override fun onPenError(error: String) {

        }

        override fun onPenInfoUpdated(penInfo: PenInfo) {
            // A connected pen's info: its next battery report is told, the screen's pen icon follows, and its use is
            // recorded for the pen history.
            connected = true
            mActivity.runOnUiThread { mDrameRenStatueChangeCallback.invoke() }
            // The pen is looked up by MAC address on the calling thread; a pen not found in the
            // database gets no usage record.
            AppDatabase.getInstance(mActivity).penDao().getPenByMacAddress(penInfo.macAddress)?.let {
                viewModel.viewModelScope.launch { PenRecordRequest(viewModel, it.userPenId).execute() }
            }
            mActivity.runOnUiThread(b_2(12, this@PenConnectManager))

        }

        // The reported value and the playback flag are handed to BatteryLevelNotifier on the main
        // thread.
        override fun onPenStatusChanged(data: Int, fromPlayBack: Boolean) {
            mActivity
                .runOnUiThread(BatteryLevelNotifier(this@PenConnectManager, data, fromPlayBack ) )

        }
    }

    /** The screens' other names for attach (the pen-status callback, then the optional cancel callback). */
    fun bind(activity: AppCompatActivity, onReady: () -> Unit, onCancel: (() -> Unit)?) = attach(activity, onReady, onCancel)

    /**
     * Same as attach.
     */
    fun observeConnectionState(activity: AppCompatActivity, onReady: () -> Unit, onCancel: (() -> Unit)?) = attach(activity, onReady, onCancel)

    /**
     * Same as attach.
     */
    fun addConnectionObserver(activity: AppCompatActivity, onReady: () -> Unit, onCancel: (() -> Unit)?) = attach(activity, onReady, onCancel)

    /** The listener under the name the Kotlin screens give PenManager.connectionListener. */
    val connectionListener: PenConnectionListener get() = listener

    /** The pen icon's tap on the record list: the same as connect. */
    fun switchBluetooth() = connect()
}
