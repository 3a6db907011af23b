/*
 * Runs the phone-number login screen and hands off to verification or WeChat-style login based on
 * what the user does. Typing into the phone field updates the clear button and the SMS-code
 * button, and a click re-checks the trimmed number with ChannelUtils.isMobile before opening
 * VerificationCodeActivity with request code 1000. A WxLoginEvent from the default EventBus saves
 * the code, shows a loading dialog and calls presenter.wxLogin. The presenter answers through the
 * FreeLoginView callbacks, which dismiss that dialog and then toast, move on or finish. The
 * tourist flag is read from the launch intent, forwarded to the next screens, and decides whether
 * a successful verification closes this page.
 */
package com.melsanor.usercenter.ui.launching

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.core.common.ui.dialog.LoadingDialog
import app.core.common.utils.AccountUtil
import app.core.common.utils.AnalyticsUtils
import app.core.common.utils.ChannelUtils
import app.core.common.utils.LogUtils
import app.core.common.utils.ToastUtil
import app.user.center.ui.login.FreeLoginPresenter
import app.user.center.ui.login.FreeLoginView
import app.user.center.ui.login.LoginPresenter
import app.user.center.ui.login.WxLoginEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.ui.base.BaseActivity
import com.melsanor.usercenter.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/freeloginactivity")
open class FreeLoginActivity : BaseActivity(), FreeLoginView, View.OnClickListener {

    /**
     * Filled from the "beforeLoginIsTourist" extra at the end of onCreate; it is false until then
     * and whenever the extra is absent.
     */
    private var tourist = false

    /**
     * Set to a FreeLoginPresenter by initPresenter; the safe call in wxLoginEventBus skips the
     * login while it is still null.
     */
    private var presenter: LoginPresenter? = null
    /**
     * A new dialog is created for each WxLoginEvent; showError, gotoWxPhone and
     * closeDialogAndFinish dismiss whichever one was created last.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onSmsTokenReceived(flag: Boolean, smsToken: String) {

    }

    /**
     * The click handler validates this trimmed value and the verification intent carries it, so
     * both see the same number.
     */
    open fun getPhone(): String {

        return findViewById<EditText>(R.id.et_phone).text.toString().trim()
    }

    private fun createPhoneWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            /**
             * Lengths here are of the raw text, so "1380000000 " with a trailing space counts as
             * 11 and enables the button, while getPhone trims it to 10 digits for the isMobile
             * check.
             */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // The clear button is shown only while the field holds text.
                if (TextUtils.isEmpty(s)) {
                    findViewById<ImageButton>(R.id.ib_clear).visibility = View.GONE
                } else {
                    findViewById<ImageButton>(R.id.ib_clear).visibility = View.VISIBLE
                }

                findViewById<Button>(R.id.btn_sms_code).isEnabled = s != null && s.length == 11

                // The background uses the same 11-character test as isEnabled, so the button's
                // look matches its state.
                if (s != null && s.length == 11) {
                    findViewById<Button>(R.id.btn_sms_code).background = resources.getDrawable(R.drawable.bg_free_login_get_verify_enabled_btn)
                } else {
                    findViewById<Button>(R.id.btn_sms_code).background = resources.getDrawable(R.drawable.bg_free_login_get_verify_btn)
                }


            }
        }
    }


    fun initPresenter() {
        this.presenter = FreeLoginPresenter(this)
    }

    open fun initViews() {

        //type styleSpan
        val charSequence = findViewById<EditText>(R.id.et_phone).hint
        val ss = SpannableString(charSequence)
        // The true flag makes 16 a dp size; spanning the whole hint sets the hint's size apart
        // from the typed text's size.
        val ssSize = AbsoluteSizeSpan(16, true)
        ss.setSpan(ssSize, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<EditText>(R.id.et_phone).hint = ss
        // fromHtml turns the markup in these string resources into styled text.
        findViewById<TextView>(R.id.tv_agreement).text = Html.fromHtml(getString(R.string.free_login_agreement))
        findViewById<TextView>(R.id.tv_privacy).text = Html.fromHtml(getString(R.string.free_login_privacy))

        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            closePage()
        }


    }

    open fun closePage() {
        finish()
    }

    /**
     * This activity's onClick handles all four click targets; the views must already be inflated
     * by setContentView.
     */
    private fun bindListeners() {

        findViewById<TextView>(R.id.tv_agreement).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_clear).setOnClickListener(this)
        findViewById<Button>(R.id.btn_sms_code).setOnClickListener(this)
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(createPhoneWatcher())
        findViewById<EditText>(R.id.et_phone).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // This fires each time the field gains focus, not once per screen.
                AnalyticsUtils.onEvent(this@FreeLoginActivity, "click_input_moblie", "login_page")
            }
        }

    }

    /**
     * Toasts the "Toast" extra if present; extras!! throws when there are no extras, the catch
     * logs it, and the empty string then suppresses the toast.
     */
    private fun showErrorFromIntent() {
        var strError = ""

        try {
            strError = intent.extras!!.getString("Toast", "")
        } catch (e: Exception) {
            LogUtils.e("", "get403ErrorMessage error")
        }

        if (!TextUtils.isEmpty(strError)) {
            ToastUtil.showMessage(this.applicationContext, strError)
        }
    }

    open fun gotoVerificationCode() {
        // Request code 1000 is the one onActivityResult checks for.
        val intent = VerificationCodeActivity.createIntent(this, this.getPhone(), 1)
        intent.putExtra("beforeLoginIsTourist", isTourist())
        startActivityForResult(intent, 1000)
    }

    open fun getLoadingDialog(): LoadingDialog? {

        return this.loadingDialog
    }

    override fun getContext(): Context {
        return this
    }

    open fun gotoWxPhone() {

        // The dialog shown by the WeChat-style login is closed before leaving, so it is not left
        // over this page.
        getLoadingDialog()?.dismiss()

        val intent = Intent(this, WxPhoneActivity::class.java)
        intent.putExtra("beforeLoginIsTourist", isTourist())
        startActivity(intent)
    }

    open fun isTourist(): Boolean {
        return tourist
    }

    /**
     * The order matters: views and listeners need the layout, and setTourist runs last, so the
     * flag is only read later by clicks and results.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.cjcx_activity_free_login)

        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        initViews()

        bindListeners()

        initPresenter()

        showErrorFromIntent()

        setTourist(intent?.getBooleanExtra("beforeLoginIsTourist", false) ?: false)
    }

    open fun setTourist(tourist: Boolean) {
        this.tourist = tourist
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears every sticky event held by the default bus, not only ones tied to this
        // screen.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery lets the dialog and presenter call touch the UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxLoginEventBus(event: WxLoginEvent?) {

        // Skips events that arrive while the page is closing, so no dialog is shown on a dying
        // window.
        if (this.isFinishing || this.isDestroyed) {
            return
        }

        AccountUtil.saveWxLoginCode(this, event?.code)

        loadingDialog = LoadingDialog(this)
        loadingDialog?.show()
        // With a null event, a null code is saved and the presenter receives an empty string.
        this.presenter?.wxLogin(event?.code ?: "")
    }

    override fun showError(error: String?) {

        if (null != loadingDialog) {
            loadingDialog?.dismiss()
        }

        ToastUtil.showToast(this, R.drawable.toast_warning, error)
    }

    override fun showWxPhone() {

        gotoWxPhone()
    }

    /**
     * Left empty; the dialog is dismissed instead in showError, gotoWxPhone and
     * closeDialogAndFinish.
     */
    override fun hideLoading() {

    }

    override fun closeLoginPage() {

        closeDialogAndFinish()
    }

    open fun closeDialogAndFinish() {
        loadingDialog?.dismiss()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // After a successful verification, only tourists leave this page; other users stay on it.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {

            if (this.isTourist()) {
                finish()
            }
        }
    }

    /**
     * Only the agreement and SMS-code clicks log analytics; the privacy and clear clicks do not.
     */
    override fun onClick(view: View?) {

        val id = view?.id

        when (id) {
            R.id.tv_agreement -> {

                AnalyticsUtils.onEvent(this@FreeLoginActivity, "click_agreement", "login_page")

                startActivity(AgreementActivity.createIntent(this, "http://store.example/index/sdjgfwxy.html"))
            }
            R.id.tv_privacy -> {

                startActivity(AgreementActivity.createIntent(this, "https://static.example/p/static/zrx/privacy-policy/index.html"))
            }
            R.id.ib_clear -> {

                findViewById<EditText>(R.id.et_phone).text.clear()
            }
            R.id.btn_sms_code -> {

                AnalyticsUtils.onEvent(this@FreeLoginActivity, "click_get_code", "login_page")

                // This second check exists because the button can be enabled by any 11 characters,
                // spaces included.
                if (!ChannelUtils.isMobile(this.getPhone())) {
                    ToastUtil.showToast(this, R.drawable.toast_warning, getString(R.string.free_login_phone_error_tips))
                } else {

                    this.gotoVerificationCode()
                }
            }
        }
    }


}
