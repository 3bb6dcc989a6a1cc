/*
 * Collects a mainland phone number, asks SMSSDK to text a verification code to it, and then
 * submits the code the user types. onClick validates the input before any SDK call. SMSSDK reports
 * results asynchronously to smsEventHandler, which posts one task per event and result to the UI
 * thread. The handler is registered in onResume and unregistered in onPause, so it listens only
 * while the screen is resumed. initViews fills the four string fields from intent extras and must
 * run before any of them is read.
 */
package com.welrora.xzwy.mvvm.user.activity

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.j_2
import androidx.activity.ToastUtil
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.h2_2
import app.paging.PenBaseActivity
import app.click.ClickCallback
import click.setDebouncedClickListener
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.welrora.xzwy.R
import com.welrora.xzwy.databinding.ActivityEditUserPhoneBinding
import app.ui2.LoadingDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import runnables.SmsVerifyTask
import uitasks.SmsErrorTask
import usertasks.SmsResultTask
import user.repository.UserViewModel
import java.util.regex.Pattern

class EditUserPhoneActivity: PenBaseActivity<ActivityEditUserPhoneBinding>(),
    ClickCallback {
    val viewModel: UserViewModel by viewModels()

    /**
     * Lateinit: reading any of these four before initViews assigns them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var thirdKey: String
    lateinit var thirdType: String
    lateinit var userName: String
    lateinit var headImageUrl: String
    /**
     * A null view or an unmatched id falls through the when and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutToolbarBack -> {
                finish()
            }

            R.id.btnSendVerifyCode -> {
                val phone = "+86"
                var cellphone = binding.etPhone.text.toString()
                // Spaces are stripped first, so "138 0013 8000" becomes "13800138000": a 1
                // followed by exactly ten digits, which matches.
                cellphone = cellphone.replace(" ", "")
                // Only mainland numbers are validated; other area codes pass as they are
                val valid = if (phone == "+86") {
                    Pattern.compile("^1[0-9]{10}$").matcher(cellphone).matches()
                } else {
                    true
                }
                // Invalid input shows a toast, refocuses the phone field with the keyboard and
                // returns before any loading dialog or SDK request.
                if (!valid) {
                    androidx.activity.ToastUtil.showToast(R.string.login_phone_error_tip)
                    focusAndShowKeyboard(binding.etPhone)
                    return
                }

                LoadingDialog.showLoading(this)
                // The country code is passed as "86", without the plus sign used in the local
                // phone value.
                SMSSDK.getVerificationCode("6613602", "86", cellphone)
            }

            R.id.btnNext -> {
                // The field is read again here, so a number edited after the code was sent is
                // validated too. The number is checked first, then that the code is non-empty.
                var phone = binding.etPhone.text.toString()
                phone = phone.replace(" ", "")
                val rule = Pattern.compile("^1[0-9]{10}$");
                val matcher = rule.matcher(phone)
                if (!matcher.matches()) {
                    androidx.activity.ToastUtil.showToast(R.string.login_phone_error_tip)
                    focusAndShowKeyboard(binding.etPhone)
                } else if (binding.etVerifyCode.length() == 0){
                    androidx.activity.ToastUtil.showToast(R.string.login_password_hint)
                } else {
                    SMSSDK.submitVerificationCode("86", phone, binding.etVerifyCode.text.toString())
                }
            }
        }
    }

    /**
     * Sixty seconds in milliseconds: 60 * 1000 = 60000.
     */
    private val timer = 60 * 1000L

    /**
     * 短信SDK回调事件Handler
     */
    private val smsEventHandler: EventHandler = object : EventHandler() {
        // Every branch hands its work to runOnUiThread, so view changes happen on the main thread.
        // A complete or error result for any other event does nothing. Any result that is neither
        // complete nor error runs SmsResultTask, whatever the event.
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            if (result == SMSSDK.RESULT_COMPLETE) {
                when (event) {
                    SMSSDK.EVENT_GET_VERIFICATION_CODE -> {
                        runOnUiThread(h2_2(3, this@EditUserPhoneActivity))
                    }
                    SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE -> {
                        runOnUiThread(SmsErrorTask(9, this@EditUserPhoneActivity))
                    }
                }
            } else if (result == SMSSDK.RESULT_ERROR) {
                when (event) {
                    SMSSDK.EVENT_GET_VERIFICATION_CODE -> {
                        // On a failed code request, the SDK's data object is passed along with the
                        // activity.
                        runOnUiThread(
                            SmsVerifyTask(
                                this@EditUserPhoneActivity,
                                5,
                                data
                            )
                        )
                    }
                    SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE -> {
                        runOnUiThread(j_2(8, this@EditUserPhoneActivity))
                    }
                }
            } else {
                runOnUiThread(SmsResultTask())
            }
        }
    }



    override fun onPause() {
        super.onPause()
        // Paired with onResume, so each resume adds exactly one registration and each pause
        // removes it.
        SMSSDK.unregisterEventHandler(smsEventHandler)
    }

    override fun onResume() {
        super.onResume()
        SMSSDK.registerEventHandler(smsEventHandler)
    }


    override fun getBindingInflater(): (LayoutInflater) -> ActivityEditUserPhoneBinding =
        ActivityEditUserPhoneBinding::inflate

    override fun initListeners() {
        // Both buttons route to onClick, which tells them apart by view id.
        binding.btnSendVerifyCode.setDebouncedClickListener(this, false)
        binding.btnNext.setDebouncedClickListener(this, false)
    }

    override fun initViews() {
        binding.run {
            layoutToolbar.run {
                title.setText(R.string.bind_phone_title)
                layoutToolbarBack.setDebouncedClickListener(this@EditUserPhoneActivity, false)
            }
        }

        // The !! operator throws NullPointerException if an extra is absent, so the screen needs
        // all four extras to start.
        thirdKey = intent.getStringExtra("thirdKey")!!
        thirdType = intent.getStringExtra("thirdType")!!
        userName = intent.getStringExtra("nameKey")!!
        headImageUrl = intent.getStringExtra("headImgKey")!!

        binding.etPhone.setPhoneInput(true)
    }

    override fun initData() {

    }

    fun focusAndShowKeyboard(text: AppCompatEditText) {
        // View.FOCUSABLE is the integer setter added in API 26. Older versions rely on
        // focusableInTouchMode and requestFocus alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            text.setFocusable(View.FOCUSABLE)
        }
        text.isFocusableInTouchMode = true
        text.requestFocus()

        // The keyboard is requested 100 ms after requestFocus, on the main dispatcher. SHOW_FORCED
        // asks for it even without an explicit user request.
        MainScope().launch {
            delay(100)
            val imm = text.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(text, InputMethodManager.SHOW_FORCED)
        }

    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
