/*
 * Phone-number login screen that also finishes WeChat logins. onCreate sets the layout before
 * super, registers with EventBus, wires the views, creates FreeLoginPresenter, shows any error
 * toast passed in the intent, decides whether to offer tourist mode, and finishes when the shared
 * live state becomes 1. An 11-character number enables the code button, which validates the number
 * and opens VerificationCodeActivity. A WeChat code arriving over EventBus shows a loading dialog
 * and starts the presenter's login; the presenter's callbacks dismiss it, then show a message,
 * open WxPhoneActivity or go home. The beforeLoginIsTourist extra is passed on to the next screen.
 */
package com.melsanor.zikao.xintiku.ui.launching

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.LiveStateHolder
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.customView.LoadingDialog
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.Analytics
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.ResourceIds
import com.melsanor.zikao.xintiku.ui.main.XtkHomeActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/freeloginactivity")
class FreeLoginActivity : BaseActivity(), View.OnClickListener, WxPhoneView {
    /**
     * Created in initPresenter, with this activity as its view.
     */
    private var presenter: WxLoginCallback? = null
    /**
     * Created on each WeChat login event and null before the first one, so every dismiss goes
     * through a null-safe call.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Read from the intent in initTouristMode and forwarded to WxPhoneActivity in onSmsSent.
     */
    private var beforeLoginIsTourist: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.xtk_activity_free_login)
        super.onCreate(savedInstanceState)
        // Matched by unregister in onDestroy; this registration is what lets wxLoginEventBus
        // receive events.
        EventBus.getDefault().register(this)
        initPageViews()
        initListeners()
        initPresenter()
        showIntentToast()
        initTouristMode()
        observeLoginState()
    }

    private fun initTouristMode() {
        beforeLoginIsTourist = intent?.getBooleanExtra("beforeLoginIsTourist", false) ?: false
        // The tourist entry is considered only when the user was not already a tourist; the
        // helper's callback sets its visibility, and the show event is tracked only when it is
        // visible.
        if (!beforeLoginIsTourist) {
            VisitorModeHelper.requestVisitorMode(object : VisitorModeHelper.VisitorModeCallback {
                override fun onResult(visible: Boolean) {
                    findViewById<TextView>(ResourceIds.tourist_mode)?.visibility = if (visible) View.VISIBLE else View.GONE
                    if (visible) {
                        Analytics.trackEvent(applicationContext, "sp_guest_show", "login_page")
                    }
                }
            })
        }
    }

    private fun observeLoginState() {
        LiveStateHolder.getLiveState().observe(this, Observer { integer ->
            if (integer != null && integer == 1 && !isFinishing && !isDestroyed) {
                finish()
            }
        })
    }

    private fun initPageViews() {
        val string = SpannableString(findViewById<EditText>(ResourceIds.et_phone).hint)
        // Sets the hint text to 16dp across its whole length, independent of the size of typed
        // text.
        string.setSpan(AbsoluteSizeSpan(16, true), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<EditText>(ResourceIds.et_phone).hint = string
        findViewById<TextView>(ResourceIds.tv_agreement).text = Html.fromHtml(getString(R.string.free_login_agreement))
        findViewById<TextView>(ResourceIds.tv_privacy).text = Html.fromHtml(getString(R.string.free_login_privacy))

        findViewById<ImageView>(ResourceIds.back_btn).setOnClickListener { finish() }
    }

    private fun initListeners() {
        findViewById<TextView>(ResourceIds.tv_agreement).setOnClickListener(this)
        findViewById<TextView>(ResourceIds.tv_privacy).setOnClickListener(this)
        findViewById<ImageButton>(ResourceIds.ib_clear).setOnClickListener(this)
        findViewById<Button>(ResourceIds.btn_sms_code).setOnClickListener(this)
        findViewById<EditText>(ResourceIds.et_phone).addTextChangedListener(createPhoneWatcher())
        findViewById<EditText>(ResourceIds.et_phone).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                Analytics.trackEvent(this, "click_input_moblie", "login_page")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every sticky event on the default bus, not only those posted for this screen.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)

        LiveStateHolder.getLiveState().removeObservers(this)
    }

    /**
     * 获取403页传过来的errorMessage
     */
    private fun showIntentToast() {
        var errorMessage = ""
        try {
            // When the intent has no extras, the thrown exception is caught below, the message
            // stays empty and no toast appears.
            errorMessage = intent.extras?.getString("Toast", "") ?: throw NullPointerException()
        } catch (e: Exception) {
            Log.e("", "get403ErrorMessage error")
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showToast(applicationContext, errorMessage)
        }
    }

    private fun createPhoneWatcher() = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            findViewById<ImageButton>(ResourceIds.ib_clear).visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
            // Only the length is checked here; the number's format is checked when the button is
            // clicked.
            findViewById<Button>(ResourceIds.btn_sms_code).isEnabled = s != null && s.length == 11
            findViewById<Button>(ResourceIds.btn_sms_code).background =
                    if (s != null && s.length == 11) resources.getDrawable(R.drawable.bg_free_login_get_verify_enabled_btn)
                    else resources.getDrawable(R.drawable.bg_free_login_get_verify_btn)
        }

    }

    private fun goHome() {
        startActivity(XtkHomeActivity.createHomeIntent(this))
    }

    private fun initPresenter() {
        presenter = FreeLoginPresenter(this)
    }

    override fun showResult(isNew: Boolean, smsToken: String) {
    }

    override fun showMessage(message: String) {
        loadingDialog?.dismiss()
        ToastUtils.showLoginToast(this, R.drawable.toast_warning, message)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
        // When the order sum is above zero, the screen stays open without going home or
        // signalling; otherwise it goes home and sets the live state to 1, which makes
        // observeLoginState finish this activity.
        if (AccountUtils.getOrderSum(this) > 0) {
            return
        }
        goHome()
        LiveStateHolder.getLiveState().value = 1
    }

    override val context: Context get() = this

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_agreement -> Analytics.trackEvent(this, "click_agreement", "login_page")
            // Opens the privacy policy page in AgreementActivity.
            R.id.tv_privacy -> startActivity(AgreementActivity.createIntent(this, "https://static.example/p/privacy-policy/index.html"))
            R.id.ib_clear -> findViewById<EditText>(ResourceIds.et_phone).text.clear()
            R.id.btn_sms_code -> {
                Analytics.trackEvent(this, "click_get_code", "login_page")
                val phone = findViewById<EditText>(ResourceIds.et_phone).text.toString().trim()
                if(!AppUtils.isMobileNumber(phone)){
                    //提示手机号有误
                    ToastUtils.showLoginToast(this, R.drawable.toast_warning, getString(R.string.free_login_phone_error_tips))
                }else{
                    // Forwards the tourist flag from the intent so the verification screen knows
                    // the user's state before login.
                    val isTourist = intent?.getBooleanExtra("beforeLoginIsTourist", false) ?: false
                    startActivity(VerificationCodeActivity.createIntent(this, phone, 1).apply {
                        putExtra("beforeLoginIsTourist", isTourist)
                    })
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxLoginEventBus(event: LaunchTextProvider?) {
        // Events that arrive while the activity is closing are ignored, so no dialog is shown on a
        // dying window.
        if (isFinishing || isDestroyed) return

        AccountUtils.setWxCode(this, event?.wxCode)
        loadingDialog = LoadingDialog(this)
        loadingDialog?.show()
        // Passes an empty code when the event or its code is null.
        presenter?.loginWithWechat(event?.wxCode ?: "")
    }

    override fun onSmsSent() {
        loadingDialog?.dismiss()
        val intent = Intent(this, WxPhoneActivity::class.java)
        // Carries the pre-login tourist state on to the phone-binding screen.
        intent.putExtra("beforeLoginIsTourist", beforeLoginIsTourist)
        startActivity(intent)
    }
}
