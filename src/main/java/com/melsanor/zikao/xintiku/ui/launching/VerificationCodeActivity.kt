/*
 * Collects a verification code for the phone number passed in the intent and drives the login
 * through a presenter. On creation it reads the extras, shows the masked number, wires the clicks
 * and asks for an SMS code at once. The presenter then answers through the view methods:
 * showLoading starts a 60-second countdown that locks the resend buttons, showResult passes the
 * returned token to a plain or WeChat-bound login picked by the type extra, and hideLoading may
 * open the home screen. currentType and the two running flags link each send to its countdown.
 */
package com.melsanor.zikao.xintiku.ui.launching

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View

import com.zenvetia.core.LiveStateHolder
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.customView.LoadingDialog
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.Analytics
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.ui.main.XtkHomeActivity
import kotlinx.android.synthetic.main.xtk_activity_verification_code.*

class VerificationCodeActivity : BaseActivity(), WxPhoneView, View.OnClickListener {
    private var presenter: WxLoginCallback? = null
    private var loadingDialog: LoadingDialog? = null
    private var phoneNumber = ""

    private var smsType = 0
    private val voiceType = 1
    // Stays -1, matching neither type, until the first send sets it; startCountdown reads it to
    // know which flag to raise.
    private var currentType = -1

    private val countdownMillis = 60000L
    private var smsTimerRunning = false
    private var voiceTimerRunning = false

    // These values live in the companion object, so every instance shares them and each
    // initTipText overwrites them.
    companion object IntentFactory {
        private var loginType = 1
        private var pageName = "login_page"

        /**
         * The "phoneNum" and "type" extras set here are the keys initTipText reads; a missing type
         * falls back to 1.
         */
        fun createIntent(context: Context, phoneNum: String, type: Int): Intent {
            val intent = Intent(context, VerificationCodeActivity::class.java)
            intent.putExtra("phoneNum", phoneNum)
            intent.putExtra("type", type)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.xtk_activity_verification_code)
        super.onCreate(savedInstanceState)
        initTipText()
        bindListeners()
        // initPresenter must run last because it sends a code at once using phoneNumber, which
        // initTipText fills in.
        initPresenter()
    }

    private fun initPresenter() {
        presenter = FreeLoginPresenter(this)
        loadingDialog = LoadingDialog(this)
        sendSmsCode()
    }

    private fun initTipText() {
        phoneNumber = intent?.getStringExtra("phoneNum") ?: ""
        loginType = intent?.getIntExtra("type", 1) ?: 1
        // pageName is the label sent with every analytics event on this screen.
        pageName = if (loginType == 1) "code_page" else "wechat_code_page"

        // Only the last four digits of the number are shown
        val showPhone = if (phoneNumber.length >= 4) {
            // For example "13800001234" shows as "1234"; a number shorter than four characters is
            // shown whole.
            phoneNumber.substring(phoneNumber.length - 4)
        } else {
            phoneNumber
        }
        tv_send_tips.text = getString(R.string.verification_code_tips, showPhone)

        code_view?.showKeyboard()
    }

    private fun bindListeners() {
        iv_back.setOnClickListener(this)
        tv_send_sms_code.setOnClickListener(this)
        tv_send_voice_code.setOnClickListener(this)

        // A full code hides the keyboard and shows the dialog while the presenter checks it;
        // showResult later receives the outcome.
        code_view?.setOnInputListener(object : VerificationCodeView.OnInputListener {
            override fun onCodeComplete(code: String) {
                hideKeyboard()
                loadingDialog?.show()
                presenter?.checkSmsCode(phoneNumber, code)
            }

            override fun onInputCleared() {

            }

            override fun onInputFocusChanged(focused: Boolean) {
                if (focused)
                    Analytics.trackEvent(this@VerificationCodeActivity, "click_input_code", pageName)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                Analytics.trackEvent(this, "click_back", pageName)
                hideKeyboard()
                finish()
            }
            R.id.tv_send_sms_code -> {
                Analytics.trackEvent(this, "click_get_code", pageName)
                sendSmsCode()
            }
            R.id.tv_send_voice_code -> {
                Analytics.trackEvent(this, "click_voice_code", pageName)
                sendVoiceCode()
            }
        }
    }

    private fun sendSmsCode() {
        loadingDialog?.show()
        presenter?.sendVerifyCode(phoneNumber, smsType)
        currentType = smsType
    }

    override fun onSmsSent() {

    }

    private fun sendVoiceCode() {
        loadingDialog?.show()
        presenter?.sendVerifyCode(phoneNumber, voiceType)
        currentType = voiceType
    }

    override fun showMessage(message: String) {
        loadingDialog?.dismiss()
        ToastUtils.showLoginToast(this, R.drawable.toast_warning, message)
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
        // With an order sum above zero the dialog just closes and the user stays here; otherwise
        // the live state is set to 1 and the home screen opens.
        if (AccountUtils.getOrderSum(this) > 0) {
            return
        }
        LiveStateHolder.getLiveState().value = 1
        goHome()
    }

    override fun showLoading() {
        loadingDialog?.dismiss()
        startCountdown()
    }

    override val context: Context
        get() = this

    private fun startCountdown() {
        // Only one timer runs at a time. If an SMS countdown has 20 seconds left when a voice code
        // is sent, no new timer starts: the voice flag joins the running one, and both buttons
        // unlock together 20 seconds later.
        if (!smsTimerRunning && !voiceTimerRunning) {
            CodeCountdownTimer(countdownMillis, 1000).start()
        }
        if (currentType == smsType) {
            smsTimerRunning = true
        } else if (currentType == voiceType) {
            voiceTimerRunning = true
        }
    }

    inner class CodeCountdownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            if (smsTimerRunning) {
                tv_send_sms_code.text = getString(R.string.sms_code_resend)
                tv_send_sms_code.isEnabled = true
                smsTimerRunning = false

                // The voice option is shown once an SMS countdown has finished.
                tv_send_voice_code.visibility = View.VISIBLE
                tv_send_voice_code.text = Html.fromHtml(getString(R.string.verification_code_voice_tips))
            }
            if (voiceTimerRunning) {
                tv_send_voice_code.text = Html.fromHtml(getString(R.string.verification_code_voice_tips))
                tv_send_voice_code.isEnabled = true
                voiceTimerRunning = false
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            if (smsTimerRunning) {
                tv_send_sms_code.isEnabled = false
                // Seconds are cut down, not rounded: 59500 ms left shows as 59.
                tv_send_sms_code.text = Html.fromHtml(getString(R.string.sms_code_countdown, millisUntilFinished / 1000))
            }
            if (voiceTimerRunning) {
                tv_send_voice_code.isEnabled = false
                tv_send_voice_code.text = getString(R.string.voice_code_countdown, millisUntilFinished / 1000)
            }
        }
    }

    override fun showResult(isNew: Boolean, smsToken: String) {
        // Type 1 logs in with the SMS token alone, type 2 also binds the stored WeChat code, and
        // any other type does nothing.
        when (loginType) {
            1 ->
                presenter?.loginWithSmsToken(phoneNumber, smsToken, isNew)
            2 -> {
                val wxCode = AccountUtils.getWxCode(this)
                presenter?.bindWechatAndLogin(wxCode, phoneNumber, smsToken, isNew)
            }
        }
    }

    private fun goHome() {
        startActivity(XtkHomeActivity.createHomeIntent(this))
    }


}
