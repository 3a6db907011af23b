/*
 * Shows the user's personal page: the avatar, plus the nickname or a login prompt when signed out,
 * and rows that open About, Feedback and profile settings, sign out, or close the page. onCreate
 * reads an optional update bundle from the launching intent into three fields, and the About row
 * passes them on under the same keys. Each onResume redraws the user info and calls
 * extendUserAuth. That call posts the current auth token with the app version and device id, and
 * stores a new token only when rs is 1 and a non-empty userAuth comes back.
 */
package com.melsanor.zikao.xintiku.ui.main

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.network.request.RequestBuilders
import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.Analytics
import com.zenvetia.core.utils.AppUtils
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.ui.main.profileSetting.ProfileSettingActivity
import com.melsanor.zikao.xintiku.ui.setting.AboutUsActivity
import com.tencent.stat.StatService
import okhttp3.Call
import org.json.JSONObject

class PersonalCenterActivity : BaseActivity() {
    /**
     * Set only by readUpdateBundle; while false, the About screen receives no update bundle.
     */
    private var hasUpdate = false
    private var updateUrl: String? = ""
    private var updateVersionName: String? = ""

    private fun extendUserAuth() {
        val requestBuilder = RequestBuilders.newJsonBuilder()

        requestBuilder.setResolvedUrl("login/userManage/extendUserAuth.action")
        requestBuilder.putObject("version", AppUtils.getAppVersion(this))
        requestBuilder.putObject("userAuth", AccountUtils.getUserAuth(this))
        requestBuilder.putObject("deviceUUID", AccountUtils.getDeviceUuid(this))
        requestBuilder.addAppInfo(this)

        requestBuilder.build().execute(object : PlainJsonObjectCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                response!!.let {
                    // An empty JSON object is ignored, and any rs other than 1 also leaves the
                    // stored token untouched.
                    if (it.length() < 1) {
                        return
                    }
                    val rs = it.optInt("rs")
                    if (rs == 1) {
                        it.optJSONObject("resultMessage")?.let { results ->
                            val newUserAuth = results.optString("userAuth")
                            // A missing or empty userAuth keeps the token already stored.
                            if (!TextUtils.isEmpty(newUserAuth)) {
                                AccountUtils.setUserAuth(this@PersonalCenterActivity, newUserAuth)
                            }
                        }
                    }
                }
            }

            // Failures are only logged; the current token stays as it is.
            override fun onError(call: Call, e: Exception, id: Int) {
                Log.e("iii", "{extendUserAuth} onError: ${e.message}")
            }
        })
    }

    private fun readUpdateBundle() {
        intent?.let {
            val updateBundle = it.getBundleExtra("updateBundle")
            if (updateBundle != null) {
                // hasUpdate records that the bundle was present, even if either string inside it
                // is null.
                hasUpdate = true
                updateUrl = updateBundle.getString("versionUrl")
                updateVersionName = updateBundle.getString("versionName")
            }
        }
    }

    private fun refreshUserInfo() {
        // The avatar URL is built from the numeric user id.
        val headerImageUrl = AccountUtils.getUserIdInt(this).run { AccountUtils.buildUrlWithUserIdInt(this) }
        findViewById<SimpleDraweeView>(R.id.header_image).setImageURI(headerImageUrl)
        // A signed-out user sees a login/register prompt in place of a nickname.
        val userName = if (AccountUtils.hasLogin(this)) {
            AccountUtils.getNickName(this)
        } else {
            "登录/注册"
        }
        findViewById<TextView>(R.id.user_name).text = userName
    }

    private fun setupListeners() {
        // Fills the header at once; onResume refreshes it again, so edits made in profile settings
        // appear on return.
        refreshUserInfo()
        findViewById<RelativeLayout>(R.id.item_about).setOnClickListener {
            StatService.trackCustomEvent(this, "configure-about")
            Analytics.trackEvent(this, "click_about", "mypage")
            val intent = Intent(this, AboutUsActivity::class.java)
            // Rebuilds a bundle with the same keys this page received, so AboutUsActivity gets the
            // same update extras.
            if (hasUpdate) {
                val bundle = Bundle()
                bundle.putString("versionUrl", updateUrl)
                bundle.putString("versionName", updateVersionName)
                intent.putExtra("updateBundle", bundle)
            }
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.item_feedback).setOnClickListener {
            Analytics.trackEvent(this, "click_feedback", "mypage")
            startActivity(Intent(this@PersonalCenterActivity, FeedbackSuggestActivity::class.java))
        }

        (findViewById<TextView>(R.id.btn_sign_out)).setOnClickListener {
            Analytics.trackEvent(this, "click_loginout", "mypage")
            AccountUtils.logoutAndGoHome(applicationContext)
        }

        findViewById<SimpleDraweeView>(R.id.header_image).setOnClickListener {
            Analytics.trackEvent(this, "edit_ziliao", "mypage")
            val intent = Intent(this@PersonalCenterActivity, ProfileSettingActivity::class.java)
            startActivity(intent)
        }

        findViewById<ImageView>(R.id.close_btn).setOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_center)
        readUpdateBundle()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this page, so both the header redraw and the token extension
        // repeat each time the page becomes visible.
        refreshUserInfo()
        extendUserAuth()
    }
}
