/*
 * Runs a one-click carrier login screen. In onCreate it reads a tourist flag and an optional toast
 * from the intent. It then either falls back to FreeLoginActivity or styles and opens the verify
 * SDK's authorization page with custom views. A 6000 result sends the token to FreeLoginPresenter
 * behind a non-cancelable loading dialog, and the presenter answers through the WxPhoneView
 * callbacks (showMessage falls back, hideLoading goes home). The SDK page lives in another
 * activity, which findHostActivity reaches by walking up from switchLoginView's parents; dialogs,
 * launches and the background layer all use it.
 */
package com.melsanor.zikao.xintiku.ui.launching

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.VerifyListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.LiveStateHolder
import com.zenvetia.core.OneClickLoginEvent
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.customView.LoadingDialog
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.Analytics
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.ui.main.XtkHomeActivity

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColorResource

/**
 * Registered with ARouter under this path, so callers can open the screen by route string.
 */
@Route(path = "/app/OneClickLoginActivity")
class OneClickLoginActivity : BaseActivity(), WxPhoneView {

    /**
     * Also the anchor for findHostActivity and the pre-draw hook, so it must be added to the SDK
     * page before either can find the host activity.
     */
    private var switchLoginView: AppCompatTextView? = null //切换其他登录方式
    /**
     * Created by addGuestModeView before buildUiConfig runs; stays GONE unless the visitor-mode
     * check answers true.
     */
    private var guestModeView: AppCompatTextView? = null //游客模式
    private var tokenView: AppCompatTextView? = null
    /**
     * Only set when a host activity is found, so it can still be null while a login request is
     * running.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Copied from the "beforeLoginIsTourist" extra in onCreate, handed on to FreeLoginActivity,
     * and keeps the guest entry hidden when true.
     */
    private var isTourist = false

    /**
     * Shows the caller's "Toast" extra, if any; with no extras the bundle!! throws, the catch logs
     * it, the text stays empty and no toast appears.
     */
    private fun showIntentToast() {
        val bundle: Bundle?
        var toast = ""
        try {
            bundle = this.intent.extras
            toast = bundle!!.getString("Toast", "")
        } catch (e: Exception) {
            Log.e("", "get403ErrorMessage error")
        }

        if (!TextUtils.isEmpty(toast)) {
            ToastUtils.showToast(this.applicationContext, toast)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startLoginAuth() {
        // The auth page was never opened here, so the fallback is told not to dismiss it.
        if (!JVerificationInterface.checkVerifyEnable(this) || JVerificationInterface.isInitSuccess().not()) {
            openFreeLogin(false)
            return
        }
        // Must run before buildUiConfig, otherwise guestModeView is null and never joins the page.
        addGuestModeView()
        if (!isTourist) {
            // The answer comes back through a callback and only flips the visibility of the view
            // already placed on the page.
            VisitorModeHelper.requestVisitorMode(object : VisitorModeHelper.VisitorModeCallback {
                override fun onResult(visitorMode: Boolean) {
                    guestModeView?.visibility = if (visitorMode) View.VISIBLE else View.GONE
                    if (visitorMode)
                        Analytics.trackEvent(applicationContext, "sp_guest_show", "login_page")
                }
            })
        } else {
            guestModeView?.visibility = View.GONE
        }
        Analytics.trackEvent(this@OneClickLoginActivity.applicationContext, "get_free_signup", "login_page")
        // The custom config has to be registered before loginAuth, or the page opens without these
        // views.
        JVerificationInterface.setCustomUIWithConfig(buildUiConfig())
        JVerificationInterface.loginAuth(this, false, object : VerifyListener {
            override fun onResult(code: Int, content: String?, operator: String?) {
                // The result can arrive after this activity has finished, and then it is dropped.
                if (isFinishing || isDestroyed) {
                    return
                }
                when (code) {
                    // content carries the login token; the presenter's outcome later arrives
                    // through showMessage or hideLoading.
                    6000 -> {
                        // 登录授权成功
                        tokenView?.text = "Token:$content"
                        val presenter = FreeLoginPresenter(this@OneClickLoginActivity)
                        presenter.loginWithOneKey(content!!)
                        showLoadingDialog()
                    }
                    // This code just closes the screen, with no fallback to another login page.
                    6002 -> {
                        finish()
                    }
                    else -> {
                        // 其他登录方式
                        ToastUtils.showToast(applicationContext, "一键登录失败，请输入手机号登录")
                        openFreeLogin(true)
                    }
                }
                // Tracked for every result that gets past the finishing check, including failures.
                Analytics.trackEvent(applicationContext, "click_free_signup", "login_page")
            }
        }, null)

    }

    /**
     * Custom views get RelativeLayout params in dp through AppUtils.dpToPx, while SDK elements
     * take plain offsets. The switch button's 318 by 45 matches the login button's width and
     * height, and its 385 top margin sits below the button's offset of 310 plus its height of 45.
     */
    private fun buildUiConfig(): JVerifyUIConfig {
        val builder = JVerifyUIConfig.Builder()

        val ivBack = ImageView(this)
        ivBack.setImageResource(R.drawable.actionbar_button_back)
        ivBack.setPadding(AppUtils.dpToPx(applicationContext, 12f).toInt(),
                0,
                AppUtils.dpToPx(applicationContext, 12f).toInt(),
                AppUtils.dpToPx(applicationContext, 12f).toInt())
        ivBack.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val paramsBackBtn = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        paramsBackBtn.setMargins(0, AppUtils.dpToPx(this, 0f).toInt(), 0, 0)
        ivBack.layoutParams = paramsBackBtn

        switchLoginView = AppCompatTextView(this)
        switchLoginView!!.text = "切换其他登录方式"
        switchLoginView!!.textSize = 16f
        switchLoginView!!.setTextColor(Color.parseColor("#999999"))
        switchLoginView!!.setBackgroundResource(R.drawable.shape_22_corner_acacac_stroke)
        switchLoginView!!.gravity = Gravity.CENTER
        var paramsBtnSwitch = RelativeLayout.LayoutParams(AppUtils.dpToPx(applicationContext, 318f).toInt(),
                AppUtils.dpToPx(applicationContext, 45f).toInt())
        paramsBtnSwitch.setMargins(0, AppUtils.dpToPx(this, 385f).toInt(), 0, 0)
        paramsBtnSwitch.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        switchLoginView!!.layoutParams = paramsBtnSwitch

        val tvHi = AppCompatTextView(this)
        tvHi.text = "HI!\n欢迎来到自考新题库"
        tvHi.textSize = 21f
        tvHi.typeface = Typeface.DEFAULT_BOLD
        tvHi.setLineSpacing(AppUtils.dpToPx(this, 7.5f), 1f)
        tvHi.setTextColor(Color.parseColor("#333333"))
        tvHi.gravity = Gravity.START
        val paramsTvHi = RelativeLayout.LayoutParams(AppUtils.dpToPx(applicationContext, 318f).toInt(),
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        paramsTvHi.setMargins(0, AppUtils.dpToPx(this, 132f).toInt(), 0, 0)
        paramsTvHi.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        tvHi.layoutParams = paramsTvHi

        builder.setNavColor(Color.TRANSPARENT)
                .setNavText("")
                .setNavTextColor(Color.WHITE)
                .setNavTransparent(false)
                .setNavReturnImgPath("") //返回按钮图标
                .setLogoWidth(0)
                .setLogoHeight(0)
                .setLogoImgPath("logo_cm")
                .setLogoOffsetY(50)
                .setLogoHidden(true)
                //设置号码
                .setNumberColor(Color.parseColor("#333333")) //设置号码字体颜色
                .setNumberSize(21) //设置号码字体大小
                .setNumFieldOffsetY(230)
                .setNumFieldOffsetX(13)
                //设置登录按钮
                .setLogBtnText("本机号码一键登录")//设置登录按钮文字
                .setLogBtnTextColor(Color.WHITE)//设置登录按钮文字颜色
                .setLogBtnImgPath("bg_free_login_get_verify_enabled_btn") //设置登录按钮图片
                .setLogBtnHeight(45)
                .setLogBtnWidth(318)
                .setLogBtnOffsetY(310)
                //设置协议
                .setAppPrivacyOne("隐私政策", "https://policy.example/privacy-policy/index.html")
                .setAppPrivacyColor(Color.parseColor("#d5d5d5"), Color.parseColor("#3481f0"))
                .setPrivacyOffsetY(25)
                .setPrivacyText("登陆即代表阅读并同意", "和", "、", "")
                .setPrivacyTextSize(14)
                .setPrivacyState(true)
                .setUncheckedImgPath("")
                .setCheckedImgPath("")
                .setSloganTextColor(0xFF999999.toInt())
                .setSloganBottomOffsetY(5)
                .addCustomView(switchLoginView!!, false, object : JVerifyUIClickCallback {

                    // Closes the SDK page and moves to the phone-number screen.
                    override fun onClicked(context: Context?, view: View?) {
                        Analytics.trackEvent(applicationContext, "click_change_signup", "login_page")
                        openFreeLogin(true)
                    }
                })
                .addCustomView(tvHi, false, null)

        // Thin underline under the number field: 260 by 3.5 dp, 35 dp from the left and 265 dp
        // from the top.
        val viewLine = View(applicationContext)
        val paramsLine = RelativeLayout.LayoutParams(AppUtils.dpToPx(applicationContext, 260f).toInt(), AppUtils.dpToPx(applicationContext, 3.5f).toInt())
        paramsLine.setMargins(AppUtils.dpToPx(applicationContext, 35f).toInt(), AppUtils.dpToPx(applicationContext, 265f).toInt(), 0, 0)
        viewLine.layoutParams = paramsLine
        viewLine.setBackgroundResource(R.drawable.one_click_number_bottom_line)
        builder.addCustomView(viewLine, false, null)
        // Skipped if addGuestModeView has not run; startLoginAuth calls it first.
        guestModeView?.let { builder.addCustomView(it, false, null) }
        // Back closes both the SDK page and this activity.
        builder.addCustomView(ivBack, false, object : JVerifyUIClickCallback {
            override fun onClicked(context: Context?, view: View?) {
                Analytics.trackEvent(applicationContext, "click_close", "login_page")
                JVerificationInterface.dismissLoginAuthActivity()
                finish()
            }
        })
        //获取layout的viewTreeObserver
        val vto = switchLoginView?.viewTreeObserver
        // Runs once switchLoginView is attached and about to draw. At that point its parents lead
        // to the SDK page's activity.
        vto?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {


            // Removes itself first, so the background layer is added only once.
            override fun onPreDraw(): Boolean {
                if (null != switchLoginView) {
                    val obs = switchLoginView!!.viewTreeObserver
                    obs?.removeOnPreDrawListener(this)
                }
                // The layer goes into the first child of the host's content view at index 0,
                // drawing behind every view already there at full size.
                val activity = this@OneClickLoginActivity.findHostActivity()
                val decorView = activity?.findViewById<View>(android.R.id.content)
                val decorViewGroup = (decorView as? ViewGroup)?.getChildAt(0) as? ViewGroup
                //添加流光特效图片
                val ivGuangXiao = ImageView(applicationContext)
                // 设置图标
                ivGuangXiao.setBackgroundResource(R.drawable.iv_fast_login_bg)
                //设置布局
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT)
                params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                val rl = RelativeLayout(activity ?: this@OneClickLoginActivity)
                rl.addView(ivGuangXiao, params)

                if (decorViewGroup != null) {
                    decorViewGroup.addView(rl, 0, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                }
                // False cancels this draw pass, so the next frame already includes the new layer.
                return false
            }
        })

        return builder.build()
    }

    /**
     * Uses the host activity so the dialog shows over the SDK page; if none is found, no dialog is
     * shown.
     */
    private fun showLoadingDialog() {
        val activity = findHostActivity()
        if(activity != null) {
            loadingDialog = LoadingDialog(activity)
            loadingDialog?.setCancelable(false)
            loadingDialog?.show()
        }
    }

    /**
     * Clears the reference in every case, so a second call does nothing.
     */
    private fun dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.cancel()
        }
        loadingDialog = null
    }

    /**
     * 添加游客模式
     */
    private fun addGuestModeView() {
        // Pinned bottom-center, 70 dp above the bottom edge.
        guestModeView = AppCompatTextView(applicationContext)
        var params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 0, 0, AppUtils.dpToPx(applicationContext, 70f).toInt())
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)

        guestModeView!!.layoutParams = params
        guestModeView!!.textSize = 13f
        guestModeView!!.textColorResource = R.color.color_gray_d5d5d5
        guestModeView!!.text = "游客模式"
        guestModeView!!.visibility = View.GONE
    }

    /**
     * The window feature and fullscreen flags are set before super.onCreate, before any content is
     * installed. The tourist flag is read before startLoginAuth, which depends on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        isTourist = intent?.getBooleanExtra("beforeLoginIsTourist", false) ?: false
        showIntentToast()
        startLoginAuth()
    }

    /**
     * Every path posts OneClickLoginEvent, starts FreeLoginActivity with the tourist flag and
     * finishes this activity. It starts from the host activity when one is found, else from this
     * one, and dismisses the SDK page only when shouldDismiss is true.
     */
    private fun openFreeLogin(shouldDismiss: Boolean) {
        EventBus.getDefault().post(OneClickLoginEvent)
        val starter: Activity = findHostActivity() ?: this
        val intent = Intent(this, FreeLoginActivity::class.java)
        intent.putExtra("beforeLoginIsTourist", isTourist)
        starter.startActivity(intent)
        if(shouldDismiss) {
            JVerificationInterface.dismissLoginAuthActivity()
        }
        finish()
    }

    /**
     * Returns the first ancestor whose context is an Activity. It returns null before
     * switchLoginView is attached or after onDestroy clears it.
     */
    private fun findHostActivity(): Activity? {
        var parent = switchLoginView?.parent
        while (parent is ViewGroup) {
            if(parent.context is Activity) {
                return parent.context as Activity
            }
            parent = parent.parent
        }
        return null
    }

    /**
     * Drops the view and dialog references so findHostActivity and the dialog helpers find nothing
     * afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        switchLoginView = null
        loadingDialog = null
    }

    /**
     * The presenter's message text is ignored; the user gets a fixed toast and the phone-number
     * screen.
     */
    override fun showMessage(msg: String) {
        dismissLoadingDialog()

        ToastUtils.showToast(this, "一键登录失败，请输入手机号登录")
        openFreeLogin(true)
    }

    override fun showResult(isNew: Boolean, smsToken: String) {

    }

    override fun showLoading() {

    }

    /**
     * Called when the presenter's login finishes. If the account has orders, it only removes the
     * dialog. Otherwise it goes home, sets the shared live state to 1 and closes the SDK page.
     */
    override fun hideLoading() {
        if (isFinishing || isDestroyed) {
            return
        }

        dismissLoadingDialog()
        if (AccountUtils.getOrderSum(this) > 0) {
            return
        }
        navigateToHome()
        LiveStateHolder.getLiveState().value = 1
        JVerificationInterface.dismissLoginAuthActivity()
    }

    override fun onSmsSent() {

    }

    /**
     * Handed to the presenter as this activity itself.
     */
    override val context: Context
        get() = this

    private fun navigateToHome() {
        startActivity(XtkHomeActivity.createHomeIntent(this))
    }
}
