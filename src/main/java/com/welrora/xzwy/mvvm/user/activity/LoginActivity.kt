/*
 * Runs the login screen, which offers three routes: phone number with an SMS code, account with a
 * password, or QQ authorization. Each route ends in a server login, and its result leads to the
 * main screen or a profile form. onClick checks the input and the privacy checkbox, then starts
 * the chosen route. SMS results return through smsEventHandler, which calls doLogin once a code is
 * accepted. QQ results return through the PlatformActionListener callbacks, which post what-codes
 * 0, 1 or 2 to handleMessage. loginMode, thirdPartyType, thirdPartyKey and currentUser carry state
 * between these paths.
 */
package com.welrora.xzwy.mvvm.user.activity

import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.activity.viewModels
import androidx.lifecycle.observe
import androidx.core.content.ContextCompat
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.PlatformDb
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.utils.WechatClientNotExistException
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.mob.tools.utils.UIHandler
import com.welrora.xzwy.R
import com.welrora.xzwy.databinding.ActivityLoginBinding
import com.welrora.xzwy.mvvm.normal.activity.MainActivity
import com.welrora.xzwy.oss.OssFileManager
import com.welrora.xzwy.room.entity.UserEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import app.click.ClickCallback
import app.click.setClick
import app.keyboard.KeyboardUtil
import app.paging.PenBaseActivity
import app.pen.common.PropertyRefs
import app.pen.common.UserSession
import app.ui2.LoadingDialog.LoadingDialogs
import app.update.AppUpdateDialog
import app.user.ui.AgreementSpan
import app.user.ui.LoginResultHandler
import app.user.ui.PolicySpan
import app.user.ui.HideLoadingRunnable
import app.user.ui.LoginCountDownTimer
import app.viewmodel.other.OtherRepository
import androidx.activity.ToastUtil
import user.repository.UserViewModel

class LoginActivity :
    PenBaseActivity<ActivityLoginBinding>(),
    ClickCallback,
    Handler.Callback,
    PlatformActionListener {
    companion object {
        /**
         * Screen modes passed to onLoginMethodSelected; they are separate from loginMode, which
         * only switches between code login (0) and password login (1).
         */
        private const val LOCAL_PHONE_MODE = 1
        private const val PHONE_MODE = 2
        private const val QQ_MODE = 3
        private const val WECHAT_MODE = 4
        /** Read by LoginResultHandler before it goes on to the main screen; nothing uses the value. */
        const val DEFAULT_MODE = 0

        /** The name the logout action (LogoutAction) starts this screen by: LoginActivity.Starter.start(activity). */
        @JvmField val Starter = this

        /**
         * NEW_TASK plus CLEAR_TASK empties the existing task, so the login screen becomes its only
         * activity and Back cannot return to screens of the signed-out user.
         */
        fun start(context: ContextWrapper) {
            val intent = Intent(context, LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        }
    }

    /**
     * Filled by handleMessage when QQ authorization completes. onResume reads it to decide whether
     * the authorization left the loading dialog up.
     */
    @JvmField var currentUser: UserEntity? = null
    /**
     * Set when a QQ authorization starts. onResume consumes it once, on the next resume, to run
     * the loading-dialog timeout.
     */
    private var pendingThirdPartyLogin = false
    /**
     * 0 means phone plus SMS code and 1 means account plus password. It is toggled only by the
     * tv_login_type click and passed to the view model's login call.
     */
    private var loginMode = 0
    @JvmField var thirdPartyKey: String = ""
    /**
     * "1" is the default; only the QQ branch assigns it, setting "2", and it then stays "2" for
     * the life of the screen. handleMessage uses it to pick which platform field becomes the
     * third-party key.
     */
    @JvmField var thirdPartyType: String = "1"


    private val loginViewModel: UserViewModel by viewModels()
    private val versionViewModel: OtherRepository by viewModels()

    /**
     * Only a RESULT_OK return goes on to the main screen; any other result leaves the user on the
     * login screen.
     */
    @JvmField val setPasswordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            navigateToMain()
        }
    }
    /**
     * Goes to the main screen whatever result the profile form returns, so new users continue even
     * if they back out of it.
     */
    private val editProfileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        navigateToMain()
    }

    /**
     * Each branch switches to the UI thread with runOnUiThread before it touches dialogs, toasts
     * or views. A successful code request starts the resend countdown. A successful code check
     * starts the actual server login.
     */
    private val smsEventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            when (result) {
                SMSSDK.RESULT_COMPLETE -> {
                    when (event) {
                        SMSSDK.EVENT_GET_VERIFICATION_CODE -> {
                            runOnUiThread {
                                LoadingDialogs.dismiss()
                                LoginCountDownTimer(this@LoginActivity).start()
                            }
                        }

                        SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE -> {
                            // 提交验证码成功
                            runOnUiThread {
                                doLogin(true)
                            }
                        }
                    }
                }

                SMSSDK.RESULT_ERROR -> {
                    when (event) {
                        SMSSDK.EVENT_GET_VERIFICATION_CODE -> {
                            runOnUiThread {
                                LoadingDialogs.dismiss()
                                ToastUtil.showToast((data as? Throwable)?.message)
                            }
                        }

                        SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE -> {
                            runOnUiThread {
                                LoadingDialogs.dismiss()
                                ToastUtil.showToast((data as? Throwable)?.message)
                            }
                        }
                    }
                }

                else -> {
                    // Results other than complete or error only take down the loading dialog.
                    runOnUiThread(HideLoadingRunnable())
                }
            }
        }
    }

    /**
     * Colours the two key phrases of the privacy text and attaches AgreementSpan and PolicySpan to
     * them. Both keys must occur in the policy string, because indexOf returns -1 for a missing
     * key and that would give an invalid span range. For example, a key found at index 4 with
     * length 6 is spanned over 4 to 10.
     */
    override fun initViews() {
        binding.etPhone.setPhoneInput(true)
        val spanContent = getString(R.string.login_privacy_policy)
        val key1: String = getString(R.string.login_privacy_tips_key1)
        val key2: String = getString(R.string.login_privacy_tips_key2)
        val index1: Int = spanContent.indexOf(key1)
        val index2: Int = spanContent.indexOf(key2)
        val spannableString = SpannableString(spanContent);
        val fcs2 = ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary))
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
            index1,
            index1 + key1.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            fcs2,
            index2,
            index2 + key2.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        spannableString.setSpan(
            AgreementSpan(this),
            index1,
            index1 + key1.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            PolicySpan(this),
            index2,
            index2 + key2.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // The transparent highlight hides the tap highlight. LinkMovementMethod is what sends taps
        // inside the text to any clickable span set above.
        binding.tvPrivacyPolicy.highlightColor = Color.TRANSPARENT
        binding.tvPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance();
        binding.tvPrivacyPolicy.text = spannableString
    }

    override fun initData() {
        // The observer is attached before load() is called, so the first version result is not
        // missed. An update dialog is shown only when the result's new field is 1.
        versionViewModel.version.observe(this) { version ->
            if (version.isSuccess) {
                version.data?.let {
                    PropertyRefs.lastTag = it.guide
                    if (it.new == 1) AppUpdateDialog(it, null).show(
                        supportFragmentManager, AppUpdateDialog.TAG
                    )
                }
            }
        }
        versionViewModel.load()
    }

    /**
     * The phone modes only switch which input layouts are visible. The QQ mode starts an
     * authorization whose outcome comes back later through onComplete, onError or onCancel.
     */
    private fun onLoginMethodSelected(loginModeIn: Int) {
        when (loginModeIn) {
            LOCAL_PHONE_MODE -> {
                binding.layoutLocalPhone.visibility = View.VISIBLE
                binding.etPhone.visibility = View.GONE
                binding.layoutVerifyCode.visibility = View.GONE
                binding.btnLoginPhone.visibility = View.GONE
            }

            PHONE_MODE -> {
                binding.layoutLocalPhone.visibility = View.GONE
                binding.etPhone.visibility = View.VISIBLE
                binding.layoutVerifyCode.visibility = View.VISIBLE
                binding.btnLoginPhone.visibility = View.VISIBLE
            }

            QQ_MODE -> {
                if (!binding.ivPrivacyPolicy.isSelected) {
                    ToastUtil.showToast(R.string.login_privacy_no_selected)
                    return
                }
                // Setting "2" just before the if-chain means the chain always picks the QQ
                // platform here.
                thirdPartyType = "2"
                val platform = if (thirdPartyType == "1") {
                    ShareSDK.getPlatform(Wechat.NAME)
                } else if (thirdPartyType == "2") {
                    ShareSDK.getPlatform(QQ.NAME)
                } else null

                if (platform != null) {
                    platform.setPlatformActionListener(this)
                    // removeAccount(true) drops any cached authorization, so showUser(null) runs a
                    // fresh authorization and user lookup. The results are reported to this
                    // activity as the listener.
                    platform.removeAccount(true)
                    platform.SSOSetting(true);
                    platform.showUser(null);
                }
                // The flag makes the next onResume start a 2-second timeout that takes down this
                // loading dialog if no user arrived.
                pendingThirdPartyLogin = true;

                LoadingDialogs.showLoading(this)
            }

            WECHAT_MODE -> {
                ToastUtil.showToast(R.string.function_not_complete)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSendVerifyCode -> {
                // 发送验证码
                val phone: String = binding.etPhone.text.toString().replace(" ", "")
                if (!isValidPhone(phone)) {
                    ToastUtil.showToast(R.string.login_phone_error_tip)
                    focusInput(binding.etPhone)
                    return
                }

                if (!binding.ivPrivacyPolicy.isSelected) {
                    ToastUtil.showToast(R.string.login_privacy_no_selected)
                    return
                }

                LoadingDialogs.showLoading(this)
                // The loading dialog shown above is dismissed in smsEventHandler, which also
                // starts the countdown timer when the code was sent.
                SMSSDK.getVerificationCode("6613602", "86", phone);
            }

            R.id.btnLoginPhone -> {
                // In code mode the button only submits the code. doLogin(true) runs later from
                // smsEventHandler, and only if the code is accepted. Unlike the send-code branch,
                // this check also lets the listed test numbers through.
                if (loginMode == 0) {
                    val phone: String = binding.etPhone.text.toString().replace(" ", "")
                    if (!isValidPhone(phone) && !testPhoneNumbers.contains(phone)) {
                        ToastUtil.showToast(R.string.login_phone_error_tip)
                        focusInput(binding.etPhone)
                        return
                    }
                    if (binding.etVerifyCode.length() == 0) {
                        ToastUtil.showToast(R.string.login_password_hint)
                        return
                    }
                    if (!binding.ivPrivacyPolicy.isSelected) {
                        ToastUtil.showToast(R.string.login_privacy_no_selected)
                        return
                    }

                    // 验证
                    SMSSDK.submitVerificationCode(
                        "86", phone, binding.etVerifyCode.text.toString()
                    );
                } else {
                    // Password mode has no SMS step, so it calls doLogin directly after the
                    // account, password and privacy checks.
                    if (binding.etAccount.text.toString().replace(" ", "").isEmpty()) {
                        ToastUtil.showToast(R.string.account_error);
                        focusInput(binding.etAccount);
                        return;
                    }

                    if (binding.etPassword.length() == 0) {
                        ToastUtil.showToast(R.string.please_input_login_password)
                        return
                    }

                    if (!binding.ivPrivacyPolicy.isSelected) {
                        ToastUtil.showToast(R.string.login_privacy_no_selected)
                        return
                    }

                    doLogin(false)
                }
            }

            R.id.tv_forget_password -> {
                // 忘记密码
                if (!binding.ivPrivacyPolicy.isSelected) {
                    ToastUtil.showToast(R.string.login_privacy_no_selected)
                    return
                }
                startActivity(Intent(this, SetPasswordActivity::class.java).apply {
                    // The sourceType extra is read by SetPasswordActivity. This screen starts it
                    // without a result callback.
                    putExtra("sourceType", 0)
                })
            }

            R.id.layoutLoginPhone -> {
                // 手机号登录
                onLoginMethodSelected(PHONE_MODE)
            }

            R.id.layoutLoginWechat -> {
                // 微信登录
                onLoginMethodSelected(WECHAT_MODE)

            }

            R.id.tv_login_type -> {
                // 切换登录类型
                if (loginMode == 0) {
                    // Switching to password mode hides the phone and code inputs. Switching back
                    // clears the typed password so it is not kept while hidden.
                    loginMode = 1
                    binding.tvLoginType.text =
                        getString(R.string.login_account_and_verification_code)

                    // 隐藏手机号验证码登录布局
                    binding.etPhone.visibility = View.GONE
                    binding.layoutVerifyCode.visibility = View.GONE

                    // 显示账号密码登录布局
                    binding.etAccount.visibility = View.VISIBLE
                    binding.etPassword.visibility = View.VISIBLE
                    binding.tvForgetPassword.visibility = View.VISIBLE
                } else {
                    loginMode = 0
                    binding.etPassword.setText("")
                    binding.tvLoginType.text = getString(R.string.login_account_and_password)

                    // 隐藏账号密码登录布局
                    binding.etAccount.visibility = View.GONE
                    binding.etPassword.visibility = View.GONE

                    // 显示手机号验证码登录布局
                    binding.etPhone.visibility = View.VISIBLE
                    binding.layoutVerifyCode.visibility = View.VISIBLE
                    binding.tvForgetPassword.visibility = View.GONE
                }
            }

            R.id.layoutLoginQQ -> {
                // qq登录
                onLoginMethodSelected(QQ_MODE)
            }

            R.id.ivPrivacyPolicy -> {
                // 隐私政策
                binding.ivPrivacyPolicy.isSelected = !binding.ivPrivacyPolicy.isSelected
            }
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityLoginBinding {
        return ActivityLoginBinding::inflate
    }

    override fun initListeners() {
        // Every button and layout handled in onClick is registered here with this activity as its
        // ClickCallback.
        binding.btnLoginLocalPhone.setClick(this, false)
        binding.btnSendVerifyCode.setClick(this, false)
        binding.btnLoginPhone.setClick(this, false)
        binding.layoutLoginQQ.setClick(this, false)
        binding.layoutLoginWechat.setClick(this, false)
        binding.layoutLoginPhone.setClick(this, false)
        binding.tvForgetPassword.setClick(this, false)
        binding.tvLoginType.setClick(this, false)
        binding.ivPrivacyPolicy.setClick(this, true)
    }

    /**
     * what 0 comes from onCancel, 1 from onError when the WeChat client is missing, and 2 from
     * onComplete with the Platform in obj. Returning false reports the message as not consumed.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            0 -> {
                LoadingDialogs.dismiss()
            }

            1 -> {
                LoadingDialogs.dismiss()
                ToastUtil.showToast(R.string.login_wechat)
            }

            2 -> {
                // 授权用户信息
                val platform: Platform = msg.obj as Platform
                val db: PlatformDb = platform.db
                currentUser = UserEntity(userId = db.userId).apply {
                    name = db.userName
                }
                // 需要根据登录类型来获取
                if (thirdPartyType == "2") {
                    currentUser?.thirdKey = db.userId
                    thirdPartyKey = db.userId
                } else {
                    currentUser?.thirdKey = db["openid"]
                    thirdPartyKey = db["openid"]
                }
                currentUser?.head = db.userIcon
                // The server login runs only when a non-empty key was found. Its LiveData result
                // goes to LoginResultHandler, bound to this activity.
                if (currentUser != null && thirdPartyType.isNotEmpty() && thirdPartyKey.isNotEmpty()) {
                    val user = currentUser!!
                    loginViewModel.lgoinByQQOrWXChat2(thirdPartyKey, thirdPartyType, user.name!!, user.head!!)
                        .observe(this, LoginResultHandler(this))
                }
            }
        }
        return false
    }

    // 测试号码，不合手机号格式也可登录（仍需短信验证）
    private val testPhoneNumbers = arrayListOf(
        "12312341230",
        "12312341231",
        "12312341232",
        "12312341233",
        "12312341234",
        "01234567891",
        "10000000000",
    )

    private fun isValidPhone(phone: String): Boolean {
        if ("+86" == ("+86")) {
            // Accepts exactly 11 digits starting with 1. For example, "13800138000" passes, while
            // "01234567891" and "1380013800" fail.
            return Pattern.compile("^1[0-9]{10}$").matcher(phone).matches()
        }
        return true
    }

    override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
        // The authorized platform is not handled here; it is sent to handleMessage through
        // UIHandler with what = 2, and that handler does the user lookup.
        val msg = Message()
        msg.what = 2
        msg.obj = platform
        UIHandler.sendMessage(msg, this);
    }

    override fun onError(platform: Platform, action: Int, t: Throwable) {
        // A missing WeChat client becomes message 1 for handleMessage. Any other error dismisses
        // the loading dialog and shows the error text on the UI thread.
        if (t is WechatClientNotExistException) {
            UIHandler.sendEmptyMessage(1, this)
        } else {
            runOnUiThread {
                LoadingDialogs.dismiss()
                ToastUtil.showToast(t.message)
            }
        }
    }

    override fun onCancel(platform: Platform, action: Int) {
        // Only a cancel whose action is 8 sends message 0, which dismisses the loading dialog.
        // Cancels with other action codes leave the dialog up.
        if (action == 8) {
            UIHandler.sendEmptyMessage(0, this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here and registering in onResume keeps SMS results from reaching the
        // screen while it is in the background.
        SMSSDK.unregisterEventHandler(smsEventHandler)

    }

    override fun onResume() {
        super.onResume()
        SMSSDK.registerEventHandler(smsEventHandler)

        // After a QQ authorization the screen resumes. If no user id has been set 2 seconds later,
        // the loading dialog is dismissed on the main thread. The flag is cleared right away, so
        // each authorization gets only one such check.
        if (pendingThirdPartyLogin) {
            CoroutineScope(Dispatchers.Default).launch {
                delay(2000)
                if (currentUser?.userId == null) {
                    launch(Dispatchers.Main) {
                        LoadingDialogs.dismiss()
                    }
                }
            }
            pendingThirdPartyLogin = false;
        }
    }

    /**
     * Refreshes the OSS token before opening the main screen. finish() then removes the login
     * screen from the back stack.
     */
    fun navigateToMain() {
        OssFileManager.getInstance().refreshToken()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * sms only adds the empty-phone check. All three fields are read and sent with loginMode
     * whichever route called this.
     */
    private fun doLogin(sms: Boolean) {
        if (sms && binding.etPhone.text.toString().trim().isEmpty()) {
            ToastUtil.showToast(R.string.login_name_hint)
            return;
        }

        if (KeyboardUtil.isShowing(this)) {
            KeyboardUtil.hide(this)
        }

        if (!binding.ivPrivacyPolicy.isSelected) {
            ToastUtil.showToast(R.string.login_privacy_no_selected)
            return
        }

        val phone: String = binding.etPhone.text.toString().replace(" ", "")
        val account: String = binding.etAccount.text.toString().replace(" ", "")
        val password: String = binding.etPassword.text.toString().replace(" ", "")

        // LoginResultHandler is not used here. Each emitted state is handled inline: loading shows
        // the dialog, while success and failure both dismiss it.
        loginViewModel.login(phone, account, loginMode, password).observe(this) {
            if (it.isLoading) {
                LoadingDialogs.showLoading(this)
            } else if (it.isSuccess) {
                LoadingDialogs.dismiss()
                it.data?.let { user ->
                    // 账号不存在
                    if (user.loginResultStatus == 2) ToastUtil.showToast(R.string.account_not_exist)
                    else if (user.loginStatus == 1) ToastUtil.showToast(R.string.password_error)
                    else {
                        if (loginMode == 0) {
                            // The phone number is stored on the user only in code mode, where it
                            // is the verified login number.
                            user.phone = phone
                        }
                        // 保存用户信息
                        UserSession.clearAll()
                        UserSession.saveUser(user)

                        // New users (isNew == 1) go through the profile form, whose launcher opens
                        // the main screen afterwards. Returning users go straight to the main
                        // screen.
                        if (user.isNew == 1) {
                            editProfileLauncher.launch(
                                Intent(this, EditUserNameSexBirthActivity::class.java)
                            )
                        } else {
                            navigateToMain()
                        }
                    }
                }
            } else if (it.isFailed) {
                LoadingDialogs.dismiss()
                ToastUtil.showToast(it.message)
            }
        }
    }

    private fun focusInput(etInput: AppCompatEditText) {
        // 获取焦点并弹出输入法
        if (Build.VERSION.SDK_INT >= 26) {
            etInput.focusable = View.FOCUSABLE
        }
        etInput.isFocusableInTouchMode = true;
        etInput.requestFocus()

        // The 100 ms delay lets the focus request take effect before the soft keyboard is asked to
        // appear.
        MainScope().launch {
            delay(100)
            val imm = etInput.context
                .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
        }
    }
}
