/*
 * Shows the contact screen: initData starts two coroutines in the view model's scope, and each
 * posts RequestState updates to its own LiveData, which this activity observes for as long as it
 * lives. The first response fills the description and phone from the first service entry. The
 * second loads a QR image into ivWechat from a request built from the current user's fields. Both
 * observers show the loading dialog while loading and dismiss it on success or failure. Clicks all
 * go through onClick: back finishes the activity, save image asks for storage permission, and the
 * phone number opens the dialer.
 */
package com.welrora.xzwy.mvvm.user.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ToastUtil
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.paging.PenBaseActivity
import app.click.ClickCallback
import click.setDebouncedClickListener
import com.welrora.xzwy.R
import com.welrora.xzwy.databinding.ActivityCustomerServiceBinding
import com.welrora.xzwy.mvvm.model.CustomServiceListBean
import com.welrora.xzwy.mvvm.model.WeChatQrCodeBean
import app.pen.common.PenPermissions
import app.pen.common.UserSession
import app.ui2.LoadingDialog
import glide.GlideApp
import kotlinx.coroutines.launch
import net.ellazo.RequestState
import permissions.PermissionRequest
import app.user.ui.ScreenshotPermissionListener
import app.viewmodel.other.GetCustomServiceCoroutine
import app.viewmodel.other.GetWeChatQrCodeCoroutine
import app.viewmodel.other.OtherRepository

class CustomerServiceActivity : PenBaseActivity<ActivityCustomerServiceBinding>(), ClickCallback {
    /**
     * Stays null until the service list arrives with at least one entry; tapping the phone before
     * then does nothing.
     */
    var phone: String? = null
    @JvmField var emptyText :String =""
    private val viewModel by viewModels<OtherRepository>()

    override fun getBindingInflater(): (LayoutInflater) -> ActivityCustomerServiceBinding
            = ActivityCustomerServiceBinding::inflate

    override fun initData() {
        val customServiceData = MutableLiveData<RequestState<CustomServiceListBean>>()
        // The coroutine receives the LiveData and posts results to it, so the observer below must
        // be attached in the same call to pick them up.
        viewModel.viewModelScope.launch(block = GetCustomServiceCoroutine(viewModel, customServiceData, null))
        customServiceData.observe(this) { result ->
            when {
                result.isLoading -> LoadingDialog.showLoading(this)

                result.isSuccess -> {
                    LoadingDialog.dismiss()
                    // Only the first entry is shown; a null body or an empty list leaves the
                    // description and phone unchanged.
                    result.data?.let { customServiceListBean: CustomServiceListBean ->
                        if (customServiceListBean.list.isNotEmpty()) {
                            val customServiceBean = customServiceListBean.list.first()
                            binding.tvDesc.text = customServiceBean.describe
                            phone = customServiceBean.phone
                            binding.tvPhone.text = phone
                        }
                    }
                }

                result.isFailed -> {
                    LoadingDialog.dismiss()
                }
            }
        }

        // User fields joined by '#': id, name, phone, account, head
        val sb = StringBuilder()
        // Requires a saved current user; the non-null assertion throws if there is none.
        val user = UserSession.UserAccess.loadCurrentUser()!!
        sb.append(user.userId).append("#");

        if (!user.name.isNullOrEmpty()) {
            sb.append(user.name);
        }
        // Separators are appended even when a field is empty, so each field keeps its position;
        // for example, user 7 with only phone 123 gives "7##123##".
        sb.append("#")
        if (!user.phone.isNullOrEmpty()) {
            sb.append(user.phone);
        }
        sb.append("#")
        if (!user.account.isNullOrEmpty()) {
            sb.append(user.account);
        }
        sb.append("#")
        if (!user.head.isNullOrEmpty()) {
            sb.append(user.head);
        }
        val weChatQrCodeData = MutableLiveData<RequestState<WeChatQrCodeBean>>()
        // The builder itself is passed, not a String snapshot of it.
        viewModel.viewModelScope.launch(block = GetWeChatQrCodeCoroutine(weChatQrCodeData, sb, null))
        weChatQrCodeData.observe(this) { result ->
            when {
                result.isLoading -> LoadingDialog.showLoading(this)

                result.isSuccess -> {
                    LoadingDialog.dismiss()
                    result.data?.let { weChatQrCodeBean: WeChatQrCodeBean? ->
                        weChatQrCodeBean?.let { bean: WeChatQrCodeBean ->
                            if (bean.url.length > 0) {
                                // Glide rejects requests bound to a destroyed activity, and the
                                // response can arrive after the screen is closed.
                                if (!isDestroyed) {
                                    GlideApp.with(this).load(bean.url).into(binding.ivWechat)
                                }
                            } else {
                                // Without a URL no image is loaded, so saving is turned off.
                                binding.btnSaveImage.isEnabled = false
                            }
                        }
                    }
                }

                result.isFailed -> {
                    LoadingDialog.dismiss()
                }
            }
        }


    }

    override fun initViews() {

    }

    override fun initListeners() {
        // All three clickable views report to this activity's onClick, which tells them apart by
        // view id.
        binding.toolbar.ivToolbarBack.setDebouncedClickListener(this, false)
        binding.toolbar.tvTitle.setText(R.string.mine_contact_us)
        binding.btnSaveImage.setDebouncedClickListener(this, false)
        binding.tvPhone.setDebouncedClickListener(this, false)
    }

    companion object {
        const val DEFAULT_CODE = 0
        const val DEFAULT_FLAG = 0
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivToolbarBack -> {
                finish()
            }

            R.id.btnSaveImage -> {
               // Saving is not done here; it happens only through ScreenshotPermissionListener
               // once the request resolves, and the callback carries the message string shown
               // about the write permission.
               val permissionRequest = PermissionRequest(this)
                permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissionRequest.callback = PenPermissions.PermissionCallback(getString(R.string.common_permission_write_local_message))
                permissionRequest.request(ScreenshotPermissionListener(this))
            }

            R.id.tvPhone -> {
                val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                val simState = telephonyManager.simState
                // An unknown or absent SIM state shows a toast and stops before any intent is
                // built.
                if (simState == TelephonyManager.SIM_STATE_UNKNOWN || simState == TelephonyManager.SIM_STATE_ABSENT) {
                    androidx.activity.ToastUtil.showToast(R.string.SIMNotExistException)
                    return
                }
                //  跳转拨号界面 android.intent.action.DIAL"  调用系统拨号器拨号 "android.intent.action.CALL
                val intent = Intent("android.intent.action.DIAL");
                // ACTION_DIAL only opens the dialer with the number filled in and needs no call
                // permission; a null phone returns from onClick without starting anything.
                intent.setData(Uri.parse("tel:" + (phone ?: return)))
                startActivity(intent);

            }

            else -> {

            }
        }
    }


}
