/*
 * Drives one screen that serves several phone and password flows chosen by the sourceType extra.
 * initViews relabels and hides fields for the chosen flow. onClick validates input and then either
 * submits an SMS code to SMSSDK or goes straight to requestSmsCode. SMSSDK results arrive in
 * eventHandler, which is registered only between onResume and onPause and posts each outcome to
 * the UI thread. requestSmsCode sends flow 0 to a registration check and every other flow to
 * resetPassword, whose observer finishes the screen, chains to flow 4, saves the new phone or
 * shows a toast.
 */
package com.welrora.xzwy.mvvm.user.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.b_2
import androidx.activity.i_2
import androidx.activity.j_2
import androidx.activity.ToastUtil
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.MutableLiveData
import androidx.room.o_2
import app.paging.PenBaseActivity
import app.click.ClickCallback
import app.click.ClickListeners
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.welrora.xzwy.R
import com.welrora.xzwy.databinding.ActivitySetPasswordBinding
import com.welrora.xzwy.room.entity.UserEntity
import app.ui2.LoadingDialog
import java.util.regex.Pattern
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ellazo.RequestState
import app.pen.common.UserSession
import app.user.ui.DismissLoadingRunnable
import app.user.ui.SetPasswordResultHandler
import user.repository.UserViewModel

class SetPasswordActivity : PenBaseActivity<ActivitySetPasswordBinding>(), ClickCallback
{
    companion object
    {
        // Used when the intent carries no sourceType; requestSmsCode treats it as the only flow
        // that goes through checkRegisterInfo instead of resetPassword.
        const val DEFAULT_SOURCE_TYPE = 0
    }

    private val viewModel: UserViewModel by viewModels()
    // Read once in initViews; onClick, requestSmsCode and resetPassword all branch on it.
    private var sourceType = DEFAULT_SOURCE_TYPE  //0忘记密码、1修改密码、2绑定手机、3修改绑定手机、4设置密码
                                                  //5三方登录如果手机号未绑定需要绑定手机

    fun String.isValidPhone(): Boolean
    {
        // Accepts exactly 11 digits starting with 1, e.g. "13812345678"; "138 1234 5678" fails, so
        // callers must strip spaces first, as both onClick paths do.
        val regex = "^1[0-9]{10}$"
        val pattern: Pattern = Pattern.compile(regex)
        // Only mainland China (+86) numbers are checked against the pattern
        return if ("+86" == "+86")
        {
            pattern.matcher(this).matches()
        }
        else
        {
            true
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivitySetPasswordBinding = ActivitySetPasswordBinding::inflate

    override fun initViews()
    {
        // A value outside 1..5 gets the else title and matches no branch of the visibility block
        // below, so it behaves like flow 0.
        sourceType = intent.getIntExtra("sourceType", DEFAULT_SOURCE_TYPE)

        val layoutToolbar = binding.layoutToolbar
        ClickListeners.setDebouncedClickListener(layoutToolbar.layoutToolbarBack, this, false)
        layoutToolbar.tvTitle.setText(
            when (sourceType)
            {
                1, 4 -> R.string.password_reset
                2, 5 -> R.string.bind_phone_umber
                3 -> R.string.change_bind_phone_umber
                else -> R.string.forget_password_title
            }
        )

        when (sourceType)
        {
            1 ->
            {
                // Flow 1 locks the number to the stored one, so the user only enters the SMS code
                // and the new password.
                val phone = UserSession.userAccess.getPhone()
                binding.etPhone.setText(phone)
                binding.etPhone.isFocusable = false
                binding.etPhone.isEnabled = false
            }
            2, 3, 5 ->
            {
                // Binding flows need no password, and onClick skips the password checks for 2, 3
                // and 5 to match these hidden rows.
                binding.llInputPassword.visibility = View.GONE
                binding.llInputPasswordAgain.visibility = View.GONE
                binding.btnNext.text = getString(R.string.bind_phone)

                if (sourceType == 3)
                {
                    binding.tvCurrentBindPhone.visibility = View.VISIBLE
                    binding.tvCurrentBindPhone.text = getString(R.string.current_bind_phone, UserSession.userAccess.getPhone())
                    binding.tvPhoneTitle.text = getString(R.string.new_phone_umber)
                }
            }
            4 ->
            {
                // With these rows hidden, onClick skips phone and SMS validation for flow 4 and
                // calls requestSmsCode directly, yet resetPassword still reads etPhone.
                binding.llInputPhone.visibility = View.GONE
                binding.llInputSmsCode.visibility = View.GONE
            }
        }

        binding.etPhone.setPhoneInput(true)
    }

    override fun initData()
    {
    }

    override fun initListeners()
    {
        ClickListeners.setDebouncedClickListener(binding.btnGetSmsCode, this, false)
        ClickListeners.setDebouncedClickListener(binding.btnNext, this, false)
    }

    override fun onClick(v: View?)
    {
        when (v?.id)
        {
            R.id.layoutToolbarBack ->
            {
                finish()
            }
            R.id.btn_get_sms_code ->
            {
                // Spaces are removed before validation so a number typed with gaps can still match
                // isValidPhone.
                val phone = binding.etPhone.text.toString().replace(" ", "")
                if (!phone.isValidPhone())
                {
                    androidx.activity.ToastUtil.showToast(R.string.login_phone_error_tip)
                    focusAndShowKeyboard(binding.etPhone)
                }
                else
                {
                    LoadingDialog.showLoading(this)
                    // The request is asynchronous; its outcome comes back through eventHandler as
                    // EVENT_GET_VERIFICATION_CODE, not from this call.
                    SMSSDK.getVerificationCode("YOUR_SMS_TEMPLATE_ID", "86", phone)
                }
            }
            R.id.btn_next ->
            {
                val phone = binding.etPhone.text.toString().replace(" ", "")
                // Flows other than 4 check the phone format first, then a non-empty SMS code; each
                // failure shows a toast and returns before anything is sent.
                if (sourceType != 4)
                {
                    if (!phone.isValidPhone())
                    {
                        androidx.activity.ToastUtil.showToast(R.string.login_phone_error_tip)
                        focusAndShowKeyboard(binding.etPhone)
                        return
                    }
                    if (binding.etSmsCode.length() == 0)
                    {
                        androidx.activity.ToastUtil.showToast(R.string.login_password_hint)
                        return
                    }
                }
                // Flows 0, 1 and 4 need both password fields non-empty and equal as typed, e.g.
                // "abc" and "abc " differ here even though resetPassword later strips spaces from
                // the first.
                if (sourceType != 2 && sourceType != 3 && sourceType != 5)
                {
                    if (binding.etInputPassword.length() == 0)
                    {
                        androidx.activity.ToastUtil.showToast(R.string.please_input_new_password)
                        return
                    }
                    if (binding.etInputPasswordAgain.length() == 0)
                    {
                        androidx.activity.ToastUtil.showToast(R.string.please_input_password_again)
                        return
                    }

                    if (binding.etInputPassword.text.toString() != binding.etInputPasswordAgain.text.toString())
                    {
                        androidx.activity.ToastUtil.showToast(R.string.password_not_same)
                        return
                    }
                }
                if (sourceType != 4)
                {
                    // Verification completes asynchronously as EVENT_SUBMIT_VERIFICATION_CODE in
                    // eventHandler.
                    SMSSDK.submitVerificationCode("86", phone, binding.etSmsCode.text.toString())
                }
                else
                {
                    // Flow 4 has no SMS step; with sourceType 4, requestSmsCode always reaches
                    // resetPassword.
                    requestSmsCode()
                }
            }
        }
    }

    override fun onPause()
    {
        super.onPause()
        // Pairs with onResume, so the handler is registered once per foreground period and
        // receives no SMSSDK results while paused.
        SMSSDK.unregisterEventHandler(eventHandler)
    }

    override fun onResume()
    {
        super.onResume()
        SMSSDK.registerEventHandler(eventHandler)
    }

    // Called after a rejected phone number to put the cursor back in the field and raise the
    // keyboard.
    fun focusAndShowKeyboard(editText: AppCompatEditText)
    {
        // 1. 获取焦点
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // setFocusable(int) exists only from API 26, hence the version check; focus in touch
            // mode is set on all levels.
            editText.setFocusable(View.FOCUSABLE)
        }
        editText.isFocusableInTouchMode = true
        editText.requestFocus()

        // 2. 使用协程延迟显示键盘（确保View已准备好）
        MainScope().launch()
        {
            delay(100)  // 关键!: 给系统时间处理焦点
            val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        }
    }

    fun requestSmsCode()
    {
        // Flow 0 checks the number with checkRegisterInfo and leaves the result to
        // SetPasswordResultHandler; every other value, including 4, updates directly.
        if (DEFAULT_SOURCE_TYPE == sourceType)
        {
            val phoneNumber = binding.etPhone.text.toString().replace(" ", "")
            // A new LiveData per call, so each observer sees only the result of its own request.
            val resetPasswordData = MutableLiveData<RequestState<UserEntity>>()

            viewModel.checkRegisterInfo(phoneNumber, resetPasswordData)
            resetPasswordData.observe(this, SetPasswordResultHandler(this, phoneNumber))
        }
        else
        {
            resetPassword()
        }
    }

    // Each branch hands its work to runOnUiThread instead of touching views from the callback.
    private val eventHandler: EventHandler = object : EventHandler()
    {
        override fun afterEvent(event: Int, result: Int, data: Any?)
        {
            // Complete and error results are handled only for the get-code and submit-code events;
            // other events with those results do nothing, and any other result code posts
            // DismissLoadingRunnable whatever the event.
            if (result == SMSSDK.RESULT_COMPLETE)
            {
                when (event)
                {
                    SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE ->
                    {
                        runOnUiThread(i_2(10, this@SetPasswordActivity))
                    }
                    SMSSDK.EVENT_GET_VERIFICATION_CODE ->
                    {
                        runOnUiThread(j_2(9, this@SetPasswordActivity))
                    }
                }
            }
            else if (result == SMSSDK.RESULT_ERROR)
            {
                when (event)
                {
                    SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE ->
                    {
                        runOnUiThread(b_2(11, this@SetPasswordActivity))
                    }
                    SMSSDK.EVENT_GET_VERIFICATION_CODE ->
                    {
                        // Only this runnable also receives the callback's data argument.
                        runOnUiThread(o_2(this@SetPasswordActivity, 7, data))
                    }
                }
            }
            else
            {
                runOnUiThread(DismissLoadingRunnable())
            }
        }
    }

    fun resetPassword()
    {
        val phone = binding.etPhone.text.toString().replace(" ", "")
        // Spaces are stripped from the password as well, so a password typed with spaces is saved
        // without them.
        val password = binding.etInputPassword.text.toString().replace(" ", "")
        val resetPasswordData = MutableLiveData<RequestState<UserEntity>>()

        viewModel.updatePhoneOrPasswd(phone, password, resetPasswordData)
        resetPasswordData.observe(
            this
        )
        { requestResult: RequestState<UserEntity> ->
            LoadingDialog.dismiss()

            if (requestResult.isSuccess)
            {
                // Flows 0, 1 and 4 end here on success; flows 2, 3 and 5 depend on the returned
                // user's phoneStatus.
                if (sourceType == DEFAULT_SOURCE_TYPE || sourceType == 1 || sourceType == 4)
                {
                    androidx.activity.ToastUtil.showToast(getString(R.string.password_set_succeed))
                    finish()
                }
                else
                {
                    // If a successful result carries null data, nothing more happens: the dialog
                    // is closed and the screen stays open.
                    val userEntity = requestResult.data
                    if (userEntity != null)
                    {
                        // A phoneStatus of 1 keeps the screen open with the phone_can_not_bind
                        // toast; any other value, including 0, completes the bind.
                        if (userEntity.phoneStatus != 1)
                        {
                            if (sourceType == 5)
                            {
                                // Flow 5 goes on by opening this screen again as flow 4 so that a
                                // password is set next, and closes this instance.
                                val intent = Intent(this, SetPasswordActivity::class.java)
                                intent.putExtra("sourceType", 4)
                                startActivity(intent)
                                finish()
                            }
                            else
                            {
                                // Flows 2 and 3 write the new phone into the stored user and
                                // return RESULT_OK to the caller.
                                val user = UserSession.userAccess.loadCurrentUser()!!
                                user.phone = phone
                                UserSession.userAccess.saveUser(user)
                                androidx.activity.ToastUtil.showToast(getString(R.string.password_set_succeed))
                                setResult(RESULT_OK)
                                finish()
                            }
                        }
                        else
                        {
                            androidx.activity.ToastUtil.showToast(getString(R.string.phone_can_not_bind))
                        }
                    }
                }
            }
        }
    }
}
