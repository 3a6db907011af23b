/*
 * Runs a one-click phone-number login through the JVerification SDK, and falls back to
 * FreeLoginActivity when that login cannot be used or fails. onCreate reads the tourist flag and
 * an optional toast from the intent, then startOneClickLogin styles the SDK authorization page
 * through payCustomUI and opens it. A token from the SDK goes to OneClickLoginPresenter, which
 * reports back through the OneClickLoginView callbacks here. The custom views built here end up
 * inside the SDK page, so findHostActivity walks up from switchLoginView to reach the SDK's
 * activity, which is used for dialogs, navigation and background insertion.
 */
package com.melsanor.usercenter.ui.launching

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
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
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.VerifyListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.dialog.LoadingDialog
import com.zenvetia.core.utils.AnalyticsUtils
import com.zenvetia.core.utils.ChannelUtils
import com.zenvetia.core.utils.LogUtils
import com.zenvetia.core.utils.ToastUtil
import com.melsanor.usercenter.R

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.wrapContent

@Route(path = "/app/OneClickLoginActivity")
class OneClickLoginActivity : BaseActivity(), OneClickLoginView {

    /**
     * Anchor for findHostActivity. Each read of payCustomUI reassigns it, and onDestroy clears it,
     * after which findHostActivity returns null and callers fall back to this activity.
     */
    var switchLoginView: AppCompatTextView? = null
    /**
     * Created by addGuestModeView before payCustomUI reads it. If it is still null at that point,
     * no guest entry is added to the SDK page.
     */
    var guestModeView: AppCompatTextView? = null
    private var tokenView: AppCompatTextView? = null
    /**
     * Holds the dialog shown while the token login runs. dismissLoadingDialog resets it to null,
     * so a repeated dismiss does nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    /*是否从已登录游客状态进入*/
    private var isTourist = false

    private fun closeActivity() {
        finish()
    }

    /**
     * 添加游客登陆
     */
    private fun addGuestModeView() {
        // Starts hidden (GONE). Only the GuestModeHelper callback can make it visible.
        guestModeView = AppCompatTextView(applicationContext)
        val guestModeViewLayoutParams = RelativeLayout.LayoutParams(
            wrapContent, wrapContent
        )
        // The params assume a RelativeLayout parent: the label is centred horizontally, pinned to
        // the bottom, and raised by a 70dp bottom margin.
        guestModeViewLayoutParams.setMargins(
            0, 0, 0, ChannelUtils.dpToPx(applicationContext, 70f).toInt()
        )
        guestModeViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        guestModeViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        guestModeView!!.layoutParams = guestModeViewLayoutParams
        guestModeView!!.textSize = 13f
        guestModeView!!.textColorResource = R.color.color_gray_d5d5d5
        guestModeView!!.text = "游客模式"
        guestModeView!!.visibility = View.GONE
    }

    /**
     * 发起一键登录，不可用时转到验证码登录
     */
    @SuppressLint("SetTextI18n")
    private fun startOneClickLogin() {
        // When verification is unavailable or the SDK is not initialised, no SDK page is open yet,
        // so false is passed and nothing is dismissed.
        if (!JVerificationInterface.checkVerifyEnable(this) || !JVerificationInterface.isInitSuccess()) {
            startFreeLogin(false)
            return
        }
        // This must run before payCustomUI is read, because that getter only adds guestModeView
        // when it is non-null.
        addGuestModeView()
        // A user who arrives from a tourist session never sees the guest option. Otherwise the
        // callback decides visibility asynchronously, possibly after the page is already shown.
        if (!isTourist) {
            GuestModeHelper.checkGuestMode(object : GuestModeHelper.Callback {
                override fun onResult(isUnregistered: Boolean) {
                    guestModeView?.visibility = if (isUnregistered) View.VISIBLE else View.GONE
                    if (isUnregistered) AnalyticsUtils.trackEvent(applicationContext, "sp_guest_show", "login_page")
                }
            })
        } else {
            guestModeView?.visibility = View.GONE
        }

        AnalyticsUtils.trackEvent(applicationContext, "get_free_signup", "login_page")
        //设置sdk授权页面样式
        JVerificationInterface.setCustomUIWithConfig(payCustomUI)
        //授权页面
        JVerificationInterface.loginAuth(this, false, VerifyListener { code, result, _ ->
            if (isFinishing) return@VerifyListener
            // The listener can fire after this activity has finished. Skipping it then avoids
            // showing dialogs or starting screens from a dead activity.
            if (isDestroyed) return@VerifyListener
            when (code) {
                6000 -> {//获取token成功
                    tokenView?.text = "Token:$result"
                    // A fresh presenter is created per token. Its outcome returns through
                    // onLoginSuccess or onLoginFailed, which dismiss the dialog shown just after.
                    val presenter = OneClickLoginPresenter(this@OneClickLoginActivity)
                    presenter.loginByToken(result)
                    showLoadingDialog()
                }
                6002 -> {//主动关闭页面
                    // Only this activity is finished here. Unlike the other exits,
                    // dismissLoginAuthActivity is not called.
                    closeActivity()
                }
                else -> {
                    // Any other result code falls back with true, so the SDK page is dismissed as
                    // well.
                    ToastUtil.showToast(applicationContext, "一键登录失败，请输入手机号登录")
                    startFreeLogin(true)
                }
            }
            // Tracked for every code that passes the guards, including success and close.
            AnalyticsUtils.trackEvent(applicationContext, "click_free_signup", "login_page")
        }, null)
    }

    /**
     * 一键登录授权页面的样式配置
     */
    private val payCustomUI: JVerifyUIConfig
        get() {

            // A new set of views is built on every read. The local shadows the field, so the field
            // is set explicitly to keep findHostActivity pointing at the newest view.
            val switchLoginView = AppCompatTextView(this)
            this.switchLoginView = switchLoginView
            switchLoginView.text = "切换其他登录方式"
            switchLoginView.textSize = 16f
            switchLoginView.setTextColor(Color.parseColor("#999999"))
            switchLoginView.setBackgroundResource(R.drawable.shape_22_corner_acacac_stroke)
            switchLoginView.gravity = Gravity.CENTER
            // 318×45dp, centred, with a 385dp top margin. Its width matches the 318 given to the
            // login button below.
            val switchLoginLayoutParams = RelativeLayout.LayoutParams(
                ChannelUtils.dpToPx(applicationContext, 318f).toInt(),
                ChannelUtils.dpToPx(applicationContext, 45f).toInt()
            )
            switchLoginLayoutParams.setMargins(0, ChannelUtils.dpToPx(this, 385f).toInt(), 0, 0)
            switchLoginLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            switchLoginView.layoutParams = switchLoginLayoutParams

            // Heading text, left-aligned inside a centred 318dp-wide box, 132dp from the top.
            val hiLoginTextView = AppCompatTextView(this)
            hiLoginTextView.text = "HI!\n登录开启学习之旅"
            hiLoginTextView.textSize = 21f
            hiLoginTextView.typeface = Typeface.DEFAULT_BOLD
            hiLoginTextView.setLineSpacing(ChannelUtils.dpToPx(this, 7.5f), 1f)
            hiLoginTextView.setTextColor(Color.parseColor("#333333"))
            hiLoginTextView.gravity = Gravity.START
            val hiLoginTextLayoutParams = RelativeLayout.LayoutParams(
                ChannelUtils.dpToPx(applicationContext, 318f).toInt(),
                wrapContent
            )
            hiLoginTextLayoutParams.setMargins(
                0,
                ChannelUtils.dpToPx(this, 132f).toInt(),
                0,
                0
            )
            hiLoginTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            hiLoginTextView.layoutParams = hiLoginTextLayoutParams


            val builder = JVerifyUIConfig.Builder()

            val imageView = ImageView(this)
            imageView.setImageResource(R.drawable.actionbar_button_back)
            // Padding of 12dp on the left, right and bottom enlarges the touch area around the
            // icon without moving it. The top padding is 0.
            imageView.setPadding(
                ChannelUtils.dpToPx(applicationContext, 12f).toInt(),
                0,
                ChannelUtils.dpToPx(applicationContext, 12f).toInt(),
                ChannelUtils.dpToPx(applicationContext, 12f).toInt()
            )
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            val imageViewLayoutParams = RelativeLayout.LayoutParams(
                wrapContent,
                wrapContent
            )
            imageViewLayoutParams.setMargins(0, ChannelUtils.dpToPx(this, 0f).toInt(), 0, 0)
            imageView.layoutParams = imageViewLayoutParams
            // The default title, return image and logo are blanked or hidden, so the custom back
            // image and heading take their place. The number field, login button and privacy text
            // are placed by fixed offsets.
            builder.setNavColor(Color.TRANSPARENT)
                .setNavText("")
                .setNavTextColor(Color.WHITE)
                .setNavTransparent(false)
                .setNavReturnImgPath("")
                .setLogoWidth(0)
                .setLogoHeight(0)
                .setLogoImgPath("logo_cm")
                .setLogoOffsetY(50)
                .setLogoHidden(true)
                .setNumberColor(Color.parseColor("#333333"))
                .setNumberSize(21)
                .setNumFieldOffsetY(230)
                .setNumFieldOffsetX(13)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath("bg_free_login_get_verify_enabled_btn")
                .setLogBtnHeight(45)
                .setLogBtnWidth(318)
                .setLogBtnOffsetY(310)
                .setAppPrivacyOne(
                    "隐私政策",
                    "https://static.example/privacy-policy/index.html"
                )
                .setAppPrivacyColor(
                    resources.getColor(R.color.one_click_privacy_unselect),
                    resources.getColor(R.color.one_click_privacy_select)
                )
                .setPrivacyOffsetY(25)
                .setPrivacyText(
                    "登陆即代表阅读并同意",
                    "和",
                    "、",
                    ""
                )
                .setPrivacyTextSize(14)
                .setPrivacyState(true)
                .setUncheckedImgPath("")
                .setCheckedImgPath("")
                .setSloganTextColor(0xFF999999.toInt())
                .setSloganBottomOffsetY(5)
                .addCustomView(switchLoginView, false) { _, _ ->
                    AnalyticsUtils.trackEvent(applicationContext, "click_change_signup", "login_page")
                    // Passing true dismisses the SDK page before this activity finishes.
                    startFreeLogin(true)
                }
                .addCustomView(hiLoginTextView, false, null)

            // A 260×3.5dp bar drawn from a drawable, positioned only by its left and top margins
            // (35dp, 265dp).
            val lineView = View(applicationContext)
            val lineLayoutParams = RelativeLayout.LayoutParams(
                ChannelUtils.dpToPx(applicationContext, 260f).toInt(),
                ChannelUtils.dpToPx(applicationContext, 3.5f).toInt()
            )
            lineLayoutParams.setMargins(
                ChannelUtils.dpToPx(applicationContext, 35f).toInt(),
                ChannelUtils.dpToPx(applicationContext, 265f).toInt(),
                0,
                0
            )
            lineView.layoutParams = lineLayoutParams
            lineView.backgroundResource = R.drawable.one_click_number_bottom_line

            builder.addCustomView(lineView, false, null)

            guestModeView?.let { builder.addCustomView(it, false, null) }

            // The custom back image closes both the SDK page and this activity.
            builder.addCustomView(imageView, false) { _, _ ->
                AnalyticsUtils.trackEvent(applicationContext, "click_close", "login_page")
                JVerificationInterface.dismissLoginAuthActivity()
                finish()
            }


            // 授权页显示后，在其根布局底层插入背景图
            switchLoginView.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                // The listener removes itself on its first call, so the background is inserted
                // only once. That call comes when switchLoginView is about to draw, which means it
                // is already attached inside the host page.
                override fun onPreDraw(): Boolean {
                    this@OneClickLoginActivity.switchLoginView?.viewTreeObserver?.removeOnPreDrawListener(this)
                    val activity = findHostActivity()
                    val decorView = activity?.findViewById<View>(android.R.id.content)
                    // Takes the first child of android.R.id.content as the layout root. If any
                    // step is missing or is not a ViewGroup, rootView is null and nothing is
                    // inserted.
                    val rootView = decorView?.let { it as? ViewGroup }.run { this?.getChildAt(0) }
                        .let { it as? ViewGroup }
                    val rootImageView = ImageView(applicationContext)
                    rootImageView.imageResource = R.drawable.iv_fast_login_bg
                    val rootLayoutParams = RelativeLayout.LayoutParams(
                        wrapContent,
                        wrapContent
                    )
                    rootLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                    // Uses this activity as the context when no host activity is found.
                    val rootRelativeLayout = RelativeLayout(activity ?: this@OneClickLoginActivity)
                    rootRelativeLayout.addView(rootImageView, rootLayoutParams)

                    // Index 0 places the layer beneath every existing child, so the image draws
                    // behind the SDK content. Within that match_parent layer, the image is aligned
                    // to the end.
                    rootView?.addView(
                        rootRelativeLayout,
                        0,
                        RelativeLayout.LayoutParams(matchParent, matchParent)
                    )


                    // Returning false cancels this one draw pass; the next frame then includes the
                    // inserted background.
                    return false
                }
            })

            return builder.build()

        }

    /**
     * Success path: the dialog, the SDK page and this activity are closed, in that order.
     */
    private fun dismissAndFinish() {
        dismissLoadingDialog()
        JVerificationInterface.dismissLoginAuthActivity()
        finish()
    }

    /**
     * With no extras, the !! throws. The exception is caught and logged, toast stays empty, and
     * nothing is shown.
     */
    private fun showToastFromIntent() {
        var toast = ""
        try {
            val bundle = intent.extras
            toast = bundle!!.getString("Toast", "")
        } catch (e: Exception) {
            LogUtils.error("", "get403ErrorMessage error")
        }

        if (!TextUtils.isEmpty(toast)) {
            ToastUtil.showToast(applicationContext, toast)
        }
    }

    /**
     * The dialog is shown only when a host activity is found, so it appears over the SDK page. It
     * is non-cancelable, so the user cannot dismiss it while the login request runs.
     */
    private fun showLoadingDialog() {
        findHostActivity()?.let {
            loadingDialog = LoadingDialog(it)
            loadingDialog?.setCancelable(false)
            loadingDialog?.show()
        }
    }

    private fun dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.cancel()
        }
        loadingDialog = null
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Walks up ViewGroup parents from switchLoginView and returns the first ancestor whose context
     * is an Activity. The view's own context is never checked. It returns null if the view is
     * null, detached, or no ancestor matches.
     */
    public fun findHostActivity(): Activity? {
        var parent = switchLoginView?.parent
        while (parent is ViewGroup) {
            val t = parent
            if (t.context is Activity) return t.context as Activity else parent = t.parent
        }
        return null
    }

    /**
     * Starts FreeLoginActivity from the host activity when one exists, otherwise from this one,
     * and forwards isTourist. Whatever the flag, this activity finishes.
     */
    fun startFreeLogin(isNeedDismissSDKLoginPage: Boolean) {
        val activity: Activity = findHostActivity() ?: this
        val intent = Intent(this, FreeLoginActivity::class.java)
        intent.putExtra("beforeLoginIsTourist", isTourist)
        activity.startActivity(intent)
        if (isNeedDismissSDKLoginPage) JVerificationInterface.dismissLoginAuthActivity()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, hence this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        // Defaults to false when the extra is missing.
        isTourist = intent?.getBooleanExtra("beforeLoginIsTourist", false) ?: false
        showToastFromIntent()
        // Runs after isTourist is set, because startOneClickLogin uses it to decide whether to
        // check guest mode.
        startOneClickLogin()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once the field is cleared, findHostActivity returns null, so late callers fall back to
        // this activity.
        switchLoginView = null
        loadingDialog = null
    }

    /**
     * The dialog is dismissed first. Then the fallback passes true so the SDK page closes with
     * this activity.
     */
    override fun onLoginFailed(message: String?) {
        dismissLoadingDialog()
        ToastUtil.showToast(this, "一键登录失败，请输入手机号登录")
        startFreeLogin(true)
    }

    override fun onSmsTokenResult(success: Boolean, smsToken: String) {
    }


    /**
     * No action for this notification; the loading dialog is handled by showLoadingDialog and the
     * result callbacks.
     */
    override fun onRequestStart() {
    }

    override fun onRequestFinish() {
    }

    override fun onLoginSuccess() {
        dismissAndFinish()
    }
}
