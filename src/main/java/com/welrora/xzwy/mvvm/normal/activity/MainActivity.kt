/*
 * Hosts the bottom-navigation main screen and ties it to the smart-pen connection lifecycle.
 * initViews registers a custom navigator before loading the graph, and initData starts the version
 * check, whose result decides between an update dialog and a background pen scan. On resume the
 * connection listener and pen icon are refreshed, and onPenResume installs or clears the
 * offline-data callback. onStop disconnects every pen, and onDestroy releases the listeners this
 * activity set.
 */
package com.welrora.xzwy.mvvm.normal.activity

import android.bluetooth.BluetoothManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import app.paging.PenBaseActivity
import app.ble2.PenManager
import app.click.ClickCallback
import click.setDebouncedClickListener
import com.fennevex.evaluation.EvaluationManager
import com.welrora.drameren.model.DotUnit
import com.welrora.xzwy.R
import app.pen.common.PenConnectManager
import app.pen.common.PenPermissions
import app.pen.common.PropertyRefs
import app.pen.common.UserSession.UserAccess
import databinding.ActivityMainBinding
import app.update.AppUpdateDialog
import app.update.CommonDialog
import guide.GuideOverlay
import helper.ListenerHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.main.DrameRenAutoScanCoroutine
import pen.listener.DotListener
import ui.main.GuideClickHandler
import ui.main.GuideTipsFactory
import ui.main.MainNavDestinationListener
import navigator.KeepStateFragmentNavigator
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.PermissionUtils
import app.score.ScoreViewModel
import statusbar.StatusBarUtils
import app.viewmodel.other.OtherRepository

class MainActivity : PenBaseActivity<ActivityMainBinding>(),
    ClickCallback {

    /**
     * The singleton object serves as the function that turns a LayoutInflater into this screen's
     * binding.
     */
    override fun getBindingInflater(): (LayoutInflater) -> ActivityMainBinding {
        return BindingInflater
    }

    private val mainViewModel: OtherRepository by viewModels()
    private val offlineViewModel: ScoreViewModel by viewModels()
    companion object{
        const val STATE_NONE=0

        // Nothing is requested from the user: when Bluetooth is off or the permissions are
        // missing, no scan starts; a null adapter counts as off because of the == true comparison.
        @JvmStatic fun requestBluetoothSync(context: MainActivity){
            val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val bluetoothAdapter = bluetoothManager.adapter

            if (bluetoothAdapter?.isEnabled== true){
                //蓝牙开启了
                val permissions = arrayOf(PenPermissions.blePermissions)
                // permissions holds one element, blePermissions itself an array, so only its
                // entries are spread and checked.
                if (XXPermissions.isGranted(context, arrayListOf<String>().apply {
                        addAll(PermissionUtils.asArrayList(*permissions[0]))
                    })
                ) {
                    //权限已授予，在后台开始扫描智能笔
                    CoroutineScope(Dispatchers.Default).launch {
                        @Suppress("UNCHECKED_CAST") (DrameRenAutoScanCoroutine(context, null) as suspend CoroutineScope.() -> Unit).invoke(this)
                    }
                }

            }
        }
    }

    /**
     * Built once on first use and then reused, which also defers getString until resources are
     * available; confirming opens offline sync for this activity, cancelling only dismisses.
     */
    private val offlineDialog by lazy {
        CommonDialog.CommonDialogBuilder().apply {
            title = getString(R.string.dialog_offline_title)
            message = getString(R.string.dialog_offline_tip)
            cancelText = getString(R.string.dialog_offline_btn_cancel)
            cancelAction = DismissDialogAction.INSTANCE
            confirmText = getString(R.string.dialog_offline_btn_sync)
            confirmAction = OpenOfflineSyncAction(this@MainActivity)
        }.build()
    }

    /**
     * Installed as the pen's offline listener in onPenResume when offline sync is enabled; only
     * count changes are acted on.
     */
    val syncCallback = object:DotListener{
        override fun onDotCountChanged(anInt: Int) {
            //有缓存数据
            if (anInt>0){
                val dialog = offlineDialog
                try {
                    //先移除已添加的对话框，避免重复添加
                    supportFragmentManager.beginTransaction().remove(dialog).commit()
                    dialog.showDialog(supportFragmentManager)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Selected dots and index changes are ignored on this screen.
        override fun onDotUnitSelected(dot: DotUnit) {
        }

        override fun onDotIndexChanged(anInt: Int) {
        }

    }

    override fun initViews() {
        StatusBarUtils.transparentStatusBar(window)
        StatusBarUtils.setLightStatusBar(window)
        StatusBarUtils.fitStatusBarHeight(binding.layoutTop)
        val navController = findNavController(R.id.nav_host_fragment)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        navHostFragment.childFragmentManager.also {
            // The navigator must be registered before setGraph, otherwise the graph cannot resolve
            // destinations that use the "keep_state_fragment" navigator name.
            navController.navigatorProvider.addNavigator("keep_state_fragment", KeepStateFragmentNavigator(this, it))
        }
        navController.setGraph(R.xml.mobile_navigation,null)
        navController.addOnDestinationChangedListener(MainNavDestinationListener(this))
        // A null tint list keeps the menu icons in their own colors instead of tinting them by
        // selection state.
        binding.navView.itemIconTintList = null
        binding.navView.setupWithNavController(navController)
    }

    override fun initListeners() {
        ListenerHelper()
        binding.ivDrameRen.setDebouncedClickListener(this, false)
    }

    override fun initData() {
        // The observer is registered before checkVersion starts. Success with null data does
        // nothing, and a failure still leads to the Bluetooth scan.
        mainViewModel.versionInfo.observe(this){
            if (it.isSuccess){
                it.data?.apply {
                    PropertyRefs.lastTag=guide
                    if (this.new==1){
                        //有新版本
                        AppUpdateDialog(this,MainActivityCallback(this@MainActivity)).show(supportFragmentManager,AppUpdateDialog.TAG)
                    }else{
                        requestBluetoothSync(this@MainActivity)
                    }
                }
            }else if(it.isFailed){
                requestBluetoothSync(this@MainActivity)
            }
        }
        mainViewModel.checkVersion()

        // A successful token initializes the evaluation SDK for the current user id; failures are
        // ignored.
        offlineViewModel.getScoreToken().observe(this){
            if (it.isSuccess){
                it.data?.run {
                    EvaluationManager.instance.initializeSdk(this,UserAccess.getUserId(),EvaluationInitListener())
                }
            }
        }
        if (PropertyRefs.showGuide){
            //显示引导蒙层
            val tipsView = View.inflate(this,R.layout.main_guide_view,null)
            val overlay=GuideOverlay(this)
            val tipsFactory = GuideTipsFactory(tipsView)
            if (!overlay.isShowing) {
                overlay.tipsList.add(listOf(tipsFactory.invoke()))
            }
            // The alpha byte 0x80 out of 0xFF gives a roughly half-transparent black mask.
            overlay.maskView.setBackgroundColor(Color.parseColor("#80000000"))
            overlay.listener = GuideClickHandler(this)
            overlay.show()
        }

    }

    /**
     * Only the pen icon is handled, and a tap starts a pen connection.
     */
    override fun onClick(vp: View?) {
        when(vp?.id){
            R.id.ivDrameRen->{
                PenConnectManager.getInstance().connect()
            }
        }
    }

    /**
     * The connection listener is always cleared, but the offline listener only when it is still
     * this activity's callback, so one set by another screen is kept.
     */
    override fun onDestroy() {
        super.onDestroy()
        PenManager.INSTANCE.connectionListener = null
        if (PenManager.INSTANCE.offlineListener === syncCallback) {
            PenManager.INSTANCE.offlineListener = null
        }
    }
    /**
     * Runs on every return to the foreground, so the icon reflects any connection change made
     * while away.
     */
    override fun onResume() {
        super.onResume()
        PenManager.INSTANCE.connectionListener = PenConnectManager.getInstance().listener
        updatePenStatusIcon()
    }

    override fun onStop() {
        super.onStop()
        // Every pen is disconnected whenever the activity stops being visible.
        PenManager.INSTANCE.disconnectAll()
    }

    fun updatePenStatusIcon() {
        if (PenManager.INSTANCE.isConnected()) {
            binding.ivDrameRen.setImageResource(R.drawable.ic_smart_pen_connected)
        } else {
            binding.ivDrameRen.setImageResource(R.drawable.ic_smart_pen_disconnect)
        }
    }

    override fun onPenResume() {
       // The first lambda refreshes the icon; the second chooses between offline sync, which
       // installs the callback and requests a page update, and pausing the session. A null
       // penSession skips both calls.
       PenConnectManager.getInstance().attach(this, { updatePenStatusIcon() }, {
           if (PropertyRefs.offlineDataSync) {
               //默认采用脱机数据同步
               PenManager.INSTANCE.offlineListener = syncCallback
               PenManager.INSTANCE.penSession?.sendPageUpdate()
           }else{
               PenManager.INSTANCE.offlineListener = null
               PenManager.INSTANCE.penSession?.pause()
           }
        })
    }

    fun setTopLayoutVisible(isVisible: Boolean) {
        // GONE removes the bar from layout, so the content below moves up instead of leaving a
        // blank gap.
        binding.layoutTop.visibility = if (isVisible) View.VISIBLE else View.GONE
    }


    /** Called by the destination listener: the top bar with the title and pen icon belongs to the home tab. */
    fun setHomeSelected(selected: Boolean) {
        setTopLayoutVisible(selected)
    }
}
