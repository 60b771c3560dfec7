/*
 * Drives the doctor login screen, which offers password, SMS-code and WeChat login. initData sets
 * up the status bar, the agreement links and the first input mode. It also registers an event
 * handler that feeds a WeChat code into the same login path, and it shows the privacy dialog until
 * agreement is stored. Every login goes through loginWith, which shows a loading indicator and
 * calls LoginViewModel. A LoginInfo result is saved and starts a doctor-info request, and that
 * result is saved before MainActivity opens and this screen finishes.
 */
package com.bridavo.doctor.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.sodoctor.R
import com.lxj.xpopup.XPopup
import com.bridavo.doctor.bean.login.DoLoginBean
import com.bridavo.doctor.bean.login.LoginInfo
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityLoginBinding
import com.bridavo.doctor.http.ApiException
import com.bridavo.doctor.ui.main.MainActivity
import com.bridavo.doctor.widget.NormalWebViewActivity
import com.bridavo.doctor.wxapi.WXEntryActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import app.core.AppHelper
import app.doctor.core.view.ViewClickUtils
import app.core.common.ui.account.sms.SmsViewModel
import app.doctor.core.dialog.CommonDialog
import app.common.ImUserInfoStore
import app.support.update.UpdateChecker
import app.viewmodel.DoctorInfoViewModel
import app.viewmodel.LoginViewModel
import app.core.common.viewmodel.PolicyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginActivity : BaseVBActivity<ActivityLoginBinding>() {

    private var loginType = 1 // 当前使用的登录方式：1为密码登录，2为验证码登录
    private var showDialog = false

    /**
     * Tracks whether the password field currently shows plain text. ivPwVisible toggles it, and it
     * decides the next input type and eye icon.
     */
    private var passwordVisible = false

    /**
     * Holds the running SMS countdown so a new countdown cancels the old one, rather than two
     * coroutines writing the button text.
     */
    private var timerJob: Job? = null

    private val smsViewModel: SmsViewModel by viewModels()
    private val policyViewModel: PolicyViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    private val userViewModel: DoctorInfoViewModel by viewModels()

    /**
     * Runs at creation. The privacy dialog appears only while the stored flag is false; otherwise
     * privacy agreement is reported straight away.
     */
    override fun initData(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.white))
        BarUtils.addMarginTopEqualStatusBarHeight(binding.vPlaceholder)
        binding.ivLogo.setImageResource(R.mipmap.ic_launcher)
        setupAgreementSpan()
        updateLoginView()
        registerEventHandler {
            // 12：携带微信登录 code；17：关闭当前页面
            if (it.code == 12) {
                // The payload is cast to String, so a code-12 event carrying other data would
                // throw here.
                val data = it.data as String
                val info = DoLoginBean.buildWXLoginInfo(data)
                loginWith(info)
            } else if (it.code == 17) {
                finish()
            }
        }

        // A missing key reads as false, so the first launch always shows the dialog.
        val result =
            ImUserInfoStore.instance.mmkv.decodeBool("KEY_SHOW_AUTHORIZE_DIALOG", false)
        if (!result) {
            showAuthorizeDialog()
        } else {
            AppHelper.onPrivacyAgreed()
        }

        showDialog = intent.getBooleanExtra("show_dialog", false)
        parseIntent()
    }

    private fun parseIntent() {

    }

    private fun closeErrorDialog() {

    }

    override fun initView() {
        super.initView()
        // The SMS button is disabled only after a non-null reply, so a failed send leaves it
        // usable. dismissLoading runs either way, ending the spinner started by sendSmsCode.
        smsViewModel.smsLiveData.observe(this) {
            dismissLoading()
            if (it != null) {
                binding.tvGetPhoneCode.isEnabled = false
                startCountdown()
                ToastUtils.showShort("短信已发送")
            }
        }
        policyViewModel.policyLiveData.observe(this) {
            // Only an address starting with "http" is opened. A blank or other-scheme URL is
            // ignored without feedback.
            if (it != null && !it.h5Url.isNullOrBlank() && it.h5Url!!.startsWith("http")) {
                NormalWebViewActivity.start(this, it.h5Url, it.name)
            }
        }
        // First half of the login chain. A LoginInfo keeps the loading indicator up while the
        // doctor profile is fetched by its id. Any other value ends loading, and only an
        // ApiException shows its message in a dialog.
        loginViewModel.loginLiveData.observe(this) {
            if (it is LoginInfo) {
                AppHelper.saveLoginInfo(it)
                userViewModel.getDoctorInfo(it.doctorId.toLong())
            } else {
                dismissLoading()
                if (it is ApiException) {
                    CommonDialog.showTip("", it.msg, "关闭") {
                        closeErrorDialog()
                    }
                }
            }
        }
        // Second half of the chain. Loading ends here, and only a non-null profile is saved and
        // leads to MainActivity, so a null result leaves the user on this screen.
        userViewModel.doctorInfoLiveData.observe(this) {
            dismissLoading()
            if (it != null) {
                AppHelper.saveUser(it)
                ActivityUtils.startActivity(MainActivity::class.java)
                finish()
            }
        }
    }

    /**
     * Reads the extra again when an existing instance of this activity is reused for a new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showDialog = intent.getBooleanExtra("show_dialog", false)
        parseIntent()
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen returns to the foreground, not only at first start.
        UpdateChecker.newInstance(this, this.lifecycle).checkForUpdate()
    }

    override fun onViewClicked() {
        super.onViewClicked()
        ViewClickUtils.setOnClickListeners(
            binding.btnLogin,
            binding.tvForgetPassword,
            binding.tvRegister,
            binding.tvPwLogin,
            binding.tvCodeLogin,
            binding.ivPwVisible,
            binding.tvGetPhoneCode,
            binding.tvWxLogin,
        ) {
            when (it) {
                binding.tvPwLogin -> {
                    loginType = 1
                    updateLoginView()
                }

                binding.tvCodeLogin -> {
                    loginType = 2
                    updateLoginView()
                }

                binding.ivPwVisible -> {
                    if (passwordVisible) {
                        passwordVisible = false
                        binding.etPassword.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        binding.ivPwVisible.setImageResource(R.drawable.ic_close_eye)
                    } else {
                        passwordVisible = true
                        binding.etPassword.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        binding.ivPwVisible.setImageResource(R.drawable.ic_open_eye)
                    }
                    // Changing inputType moves the cursor to the start, so it is put back at the
                    // end of the text.
                    binding.etPassword.setSelection(binding.etPassword.length())
                }

                binding.tvGetPhoneCode -> {
                    val mobile = binding.etMobile.text.toString().trim()
                    if (mobile.isBlank()) {
                        ToastUtils.showShort("请输入手机号码")
                        return@setOnClickListeners
                    }
                    // Only the prefix and length are checked. "13800000000" passes, but
                    // "23800000000" and any 10-character entry fail. Digits are not verified, and
                    // isNotBlank is already guaranteed by the earlier return.
                    val valid = mobile.isNotBlank() && mobile.startsWith("1") && mobile.length == 11
                    if (!valid) {
                        ToastUtils.showShort("请输入正确的手机号")
                        return@setOnClickListeners
                    }
                    sendSmsCode(mobile)
                }

                binding.tvForgetPassword -> {
                    startActivity(Intent(this, FindPasswordActivity::class.java))
                }

                binding.tvWxLogin -> {
                    WXEntryActivity.sendAuthRequest(this, AppHelper.wxApi, false)
                }

                binding.btnLogin -> {
                    attemptLogin()
                }
            }
        }
    }

    /**
     * Reads the two fields belonging to the current loginType, trimming every character up to and
     * including space. If a field is empty, its hint is shown as a toast and the method stops. The
     * agreement checkbox is checked only after both fields pass. Password mode sends the password
     * through ViewClickUtils.encryptPassword, while SMS mode sends the code as typed.
     */
    private fun attemptLogin() {
        val info: DoLoginBean
        val phoneOrAccount: String
        val code: String
        if (loginType == 1) {
            code = binding.etPassword.text.toString().trim { it <= ' ' }
            phoneOrAccount = binding.etUsername.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(phoneOrAccount)) {
                ToastUtils.showShort(binding.etUsername.hint)
                return
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(binding.etPassword.hint)
                return
            }
        } else {
            phoneOrAccount = binding.etMobile.text.toString().trim { it <= ' ' }
            code = binding.etPhoneCode.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(phoneOrAccount)) {
                ToastUtils.showShort(binding.etMobile.hint)
                return
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(binding.etPhoneCode.hint)
                return
            }
        }

        if (!binding.checkbox.isChecked) {
            ToastUtils.showShort("请仔细阅读并勾选协议政策")
            return
        }
        info = if (loginType == 2) {
            DoLoginBean.buildPhoneSmsCodeLoginInfo(phoneOrAccount, code)
        } else {
            DoLoginBean.buildUserPwLoginInfo(
                phoneOrAccount,
                ViewClickUtils.encryptPassword(code)
            )
        }
        loginWith(info)
    }

    private fun fetchAgreement(code: String) {
        policyViewModel.fetchPolicy(code = code)
    }

    private fun sendSmsCode(phone: String) {
        showLoading()
        // Passes type = 1 through unchanged. The reply arrives through smsLiveData, observed in
        // initView.
        smsViewModel.sendSms(mobilePhone = phone, type = 1)
    }

    private fun loginWith(bean: DoLoginBean) {
        showLoading()
        loginViewModel.doLogin(bean = bean)
    }

    /**
     * Besides toggling which fields show, this clears both secret fields on every switch, so a
     * typed password or code never carries across modes. The username and mobile fields keep their
     * text.
     */
    private fun updateLoginView() {
        val isPwLogin = loginType == 1
        isPwLogin.let {
            if (it) {
                binding.etPassword.visibility = View.VISIBLE
                binding.etPhoneCode.visibility = View.GONE
                binding.etUsername.visibility = View.VISIBLE
                binding.etMobile.visibility = View.GONE
            } else {
                binding.etPassword.visibility = View.GONE
                binding.etPhoneCode.visibility = View.VISIBLE
                binding.etUsername.visibility = View.GONE
                binding.etMobile.visibility = View.VISIBLE
            }
        }
        binding.etPassword.setText("")
        binding.etPhoneCode.setText("")
        binding.tvPwLogin.isActivated = isPwLogin
        binding.tvCodeLogin.isActivated = !isPwLogin
        binding.ivPwVisible.visibility = if (isPwLogin) View.VISIBLE else View.GONE
        binding.vPwType.visibility = if (isPwLogin) View.VISIBLE else View.GONE
        binding.tvForgetPassword.visibility = if (isPwLogin) View.VISIBLE else View.GONE
        binding.tvGetPhoneCode.visibility = if (isPwLogin) View.GONE else View.VISIBLE
    }

    private fun setupAgreementSpan() {
        // Builds the checkbox label with two clickable links. Each link fetches a policy by its
        // code, and the resulting URL comes back through policyLiveData.
        SpanUtils.with(binding.tvPrivate)
            .append("本人已阅读并同意")
            .append("《用户协议》").setClickSpan(ColorUtils.getColor(R.color.mainColor), false)
            { fetchAgreement("doctor_yonghuxieyi") }
            .append("和")
            .append("《${StringUtils.getString(R.string.app_short_name)}隐私政策》")
            .setClickSpan(ColorUtils.getColor(R.color.mainColor), false) { fetchAgreement("doctor_yinsizhengce") }
            .create()
    }

    @SuppressLint("SetTextI18n")
    private fun showAuthorizeDialog() {

        val text = """
            欢迎使用${StringUtils.getString(R.string.app_name)}，
            请仔细阅读《用户协议》与《${StringUtils.getString(R.string.app_short_name)}隐私政策》里相关内容，包含有：
            我们可能收集的信息
            我们如何收集和使用您的信息
            我们如何使用Cookie和同类技术
            我们如何共享、转让、公开披露您的个人信息
            用户业务数据和公开信息
            我们如何保护您的个人信息
            您如何管理您的个人信息
            查看更多请点击协议
            如果您同意请点击“同意”开始使用我们的产品和服务
            """.trimIndent()

        // Span ranges are found with indexOf in the final text. The user-agreement span covers
        // exactly the bracketed title.
        val ss = SpannableString(text)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                fetchAgreement("doctor_yonghuxieyi")
            }
        }, text.indexOf("《用户协议》"), text.indexOf("《用户协议》") + "《用户协议》".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                fetchAgreement("doctor_yinsizhengce")
            }
        }, text.indexOf("《${StringUtils.getString(R.string.app_short_name)}隐私政策》"), text.indexOf("《${StringUtils.getString(R.string.app_short_name)}隐私政策》") + 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // Outside taps and Back are disabled, so the user must choose. Agree ticks the checkbox,
        // stores the flag that suppresses this dialog on later launches, and reports agreement.
        // Cancel closes every activity.
        XPopup.Builder(ActivityUtils.getTopActivity())
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .maxWidth((ScreenUtils.getScreenHeight() * 0.8).toInt())
            .asConfirm(
                "温馨提示",
                ss,
                "取消",
                "同意",
                {
                    binding.checkbox.isChecked = true
                    ImUserInfoStore.instance.mmkv.encode("KEY_SHOW_AUTHORIZE_DIALOG", true)
                    AppHelper.onPrivacyAgreed()
                },
                {
                    ActivityUtils.finishAllActivities(true)
                },
                false,
                R.layout.popup_my_confim
            )
            .show()
    }

    /**
     * Counts 60 ticks one second apart. Tick 0 shows 59 and tick 58 shows 1. Tick 59 writes 0,
     * then at once restores the label and re-enables the button, so the button stays locked for
     * about 59 seconds. The job runs in lifecycleScope and stops with the activity.
     */
    private fun startCountdown() {
        timerJob?.cancel()
        timerJob = lifecycleScope.launch(Dispatchers.Main) {
            repeat(60) {
                runOnUiThread {
                    val text = "${59 - it}秒后重试"
                    binding.tvGetPhoneCode.text = text
                    if (it == 59) {
                        binding.tvGetPhoneCode.isEnabled = true
                        binding.tvGetPhoneCode.text = "获取验证码"
                    }
                }
                delay(1000)
            }
        }
    }

    // 枚举
    enum class LoginType(var value: Int) {
        /**
         * Login channels paired with numeric values. These numbers are separate from loginType,
         * where 1 and 2 mean password and SMS.
         */
        WX(1),
        PHONE(2),
        USER_NAME(3),
        ALI(4),
        QQ(5);
    }
}
