/*
 * Runs the settings screen: it shows the total cache size, fetches version info to mark and offer
 * updates, and routes row taps to other screens or to confirmation dialogs. Two LiveData observers
 * registered in initData drive the state: the version result fills versionBean and the red dot,
 * and the account state shows loading and, on success, wipes local user data before switching to
 * login. The three dialogs are built lazily and reused, and each one hands its buttons to action
 * objects that receive this activity.
 */
package com.welrora.xzwy.mvvm.user.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ToastUtil
import androidx.activity.viewModels
import app.paging.PenBaseActivity
import com.danikula.videocache.HttpProxyCacheServer
import app.click.ClickCallback
import click.onDebouncedClick
import com.welrora.xzwy.AppApplication
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.VersionBean
import com.welrora.xzwy.room.AppDatabase
import app.pen.common.PropertyRefs
import app.pen.common.UserSession
import databinding.ActivitySettingBinding
import app.update.AppUpdateDialog
import app.update.CommonDialog
import app.pelverio.PenCacheManager
import app.viewmodel.other.OtherRepository
import app.user.ui.OfflineSyncCheckedListener
import user.repository.UserViewModel
import app.utils.FileUtils
import app.ui2.LoadingDialog
import java.text.DecimalFormat
import java.text.NumberFormat

class SettingActivity : PenBaseActivity<ActivitySettingBinding>(), ClickCallback {

    /**
     * Stays null until a successful version response with data arrives, so a tap on About before
     * then shows the "no update" toast.
     */
    private var versionBean: VersionBean? = null

    private val versionViewModel: OtherRepository by viewModels()
    /**
     * Its accountState is observed in initData, where a successful result triggers local cleanup
     * and the move to login.
     */
    private val accountViewModel: UserViewModel by viewModels()
    /** The account view model as the delete-account action (ResetUserDataAction) reads it. */
    @JvmField val viewModel: Lazy<UserViewModel> = lazy { accountViewModel }

    /**
     * Built on first show and reused after that; inside apply, `this` is the Builder, so the
     * activity is passed as this@SettingActivity.
     */
    private val clearCacheDialog by lazy {
        CommonDialog.Builder().apply {
            title = getString(R.string.clear_cache)
            message = getString(R.string.dialog_clear_cache_tip)
            cancelText = getString(R.string.cancel)
            cancelAction = FeedbackDialogDismissAction.INSTANCE
            confirmText = getString(R.string.confirm)
            confirmAction = ClearCacheAction(this@SettingActivity)
        }.build()
    }

    /**
     * Roles are swapped here: the cancel button carries ResetUserDataAction and the confirm button
     * only dismisses, so the texts and actions must stay paired this way.
     */
    private val deleteAccountDialog by lazy {
        CommonDialog.Builder().apply {
            title = getString(R.string.dialog_default_title)
            message = getString(R.string.dialog_delete_account_tips)
            messageColor = R.color.colorE74444
            cancelText = getString(R.string.dialog_clear_account_yes)
            cancelAction = ResetUserDataAction(this@SettingActivity)
            confirmText = getString(R.string.dialog_clear_account_no)
            confirmAction = SettingsDialogDismissAction.INSTANCE
        }.build()
    }

    private val logoutDialog by lazy {
        CommonDialog.Builder().apply {
            title = getString(R.string.dialog_default_title)
            message = getString(R.string.logout_tip)
            cancelText = getString(R.string.cancel)
            cancelAction = DialogDismissAction.INSTANCE
            confirmText = getString(R.string.confirm)
            confirmAction = LogoutAction(this@SettingActivity)
        }.build()
    }

    override fun initData() {
        // Failures and null data leave versionBean and the red dot unchanged; the dot is only ever
        // made visible, never hidden again.
        versionViewModel.versionLiveData.observe(this) {
            if (it.isSuccess) {
                val bean = it.data
                if (bean != null) {
                    versionBean = bean
                    PropertyRefs.lastTag = bean.guide
                    if (bean.new == 1) binding.redPoint.visibility = View.VISIBLE
                }
            }
        }
        // The observer above is registered first, and the result arrives through versionLiveData.
        versionViewModel.fetchVersion()

        // Loading shows the dialog; success with non-null data runs the cleanup; success with null
        // data does nothing; failure only dismisses.
        accountViewModel.accountState.observe(this) { state ->
            if (state.isLoading) {
                LoadingDialog.showLoading(this)
            } else if (state.isSuccess) {
                if (state.data != null) {
                    LoadingDialog.dismiss()
                    val scoreResultDao = AppDatabase.getInstance(this).scoreResultDao()
                    scoreResultDao.deleteByUser(UserSession.userId)
                    PenCacheManager.instance.cacheData?.clearAll(true)
                    UserSession.clear()
                    LoginActivity.start(this)
                    finish()
                }
            } else if (state.isFailed) {
                LoadingDialog.dismiss()
            }
        }
    }

    override fun initListeners() {
        binding.llUserInfo.onDebouncedClick(this, false)
        binding.llPasswordReset.onDebouncedClick(this, false)
        binding.llClearCache.onDebouncedClick(this, false)
        binding.llAbout.onDebouncedClick(this, false)
        binding.llAccountDel.onDebouncedClick(this, false)
        binding.btnLogout.onDebouncedClick(this, false)
        // The stored value is applied before the listener is attached, so this initial assignment
        // does not reach OfflineSyncCheckedListener.
        binding.offlineSyncSwitch.isChecked = PropertyRefs.offlineDataSync
        binding.offlineSyncSwitch.setOnCheckedChangeListener(OfflineSyncCheckedListener())
    }

    override fun initViews() {
        binding.layoutToolbar.layoutToolbarBack.onDebouncedClick(this, false)
        binding.layoutToolbar.tvToolbarTitle.setText(R.string.setting)
        updateCacheSize()
        binding.tvAppVersion.text = "V1.0.5"
    }

    /**
     * Adds the byte sizes of the external cache dir, the internal cache dir and the proxy cache
     * root, then picks a unit by powers of 1024; for example 1536 bytes falls under 1048576 and
     * gives 1536 / 1024 = 1.5, shown as "1.50KB".
     */
    fun updateCacheSize() {
        var cacheSize = FileUtils.getSize(externalCacheDir) + FileUtils.getSize(cacheDir)
        AppApplication.instance
        // the cache server is created on first use and kept on the application
        val application = applicationContext as AppApplication
        var cacheServer = application.appComponent
        // Creates the proxy cache server once and stores it on the application, so later calls
        // reuse the same server and read the same cache root.
        if (cacheServer == null) {
            cacheServer = HttpProxyCacheServer(application)
            application.appComponent = cacheServer
        }
        cacheSize += FileUtils.getSize(cacheServer.cacheRoot)
        // "#.00" always prints two decimals and no leading zero, so 512 bytes shows as "512.00B".
        val format: NumberFormat = DecimalFormat("#.00")
        val cacheSizeStr = when {
            // Zero is handled on its own because "#.00" would turn it into ".00".
            cacheSize == 0L -> "0B"
            cacheSize < 1024 -> format.format(cacheSize.toDouble()) + "B"
            cacheSize < 1048576 -> format.format(cacheSize.toDouble() / 1024) + "KB"
            cacheSize < 1073741824 -> format.format(cacheSize.toDouble() / 1048576) + "MB"
            else -> format.format(cacheSize.toDouble() / 1073741824) + "GB"
        }
        binding.tvCacheSize.text = cacheSizeStr
    }

    override fun onClick(view: View?) {
        // These ids come from the views given this callback in initViews and initListeners; a null
        // view matches no branch.
        when (view?.id) {
            R.id.layoutToolbarBack -> finish()
            R.id.llUserInfo -> startActivity(Intent(this, EditUserInfoActivity::class.java))
            R.id.llPasswordReset -> {
                // Stays 1 when a phone is bound; without one the toast is shown and the password
                // screen still opens, with 5.
                var sourceType = 1
                // without a bound phone the password screen is opened with source type 5
                if (UserSession.phone.isEmpty()) {
                    sourceType = 5
                    androidx.activity.ToastUtil.showToast(R.string.bind_phone_first_tip)
                }
                val intent = Intent(this, SetPasswordActivity::class.java)
                intent.putExtra("sourceType", sourceType)
                startActivity(intent)
            }
            R.id.llClearCache -> {
                clearCacheDialog.show(supportFragmentManager, "CommonDialog")
            }
            R.id.llAbout -> {
                // Same new == 1 flag that turns on the red dot; the update dialog is only offered
                // after a successful fetch.
                if (versionBean != null && versionBean!!.new == 1) {
                    AppUpdateDialog(versionBean!!, null).show(
                        supportFragmentManager,
                        AppUpdateDialog.TAG
                    )
                } else {
                    androidx.activity.ToastUtil.showToast(R.string.app_check_update_no)
                }
            }
            R.id.llAccountDel -> {
                deleteAccountDialog.show(supportFragmentManager, "CommonDialog")
            }

            // All three confirmation dialogs share the "CommonDialog" tag.
            R.id.btnLogout -> logoutDialog.show(supportFragmentManager, "CommonDialog")
        }
    }

    /**
     * Hands PenBaseActivity the generated inflate function for this screen's binding.
     */
    override fun getBindingInflater(): (LayoutInflater) -> ActivitySettingBinding = ActivitySettingBinding::inflate

    companion object {
        /** Read by the offline-sync switch listener before it stores the switch state; nothing uses the value. */
        const val INITIAL_VALUE = 0
        const val DEFAULT_FLAG = 0
    }

}
