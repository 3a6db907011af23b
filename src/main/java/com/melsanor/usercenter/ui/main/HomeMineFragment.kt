/*
 * Shows the "mine" page: the user's avatar and name, a sign-out button, and entries for about,
 * feedback and profile editing. onAttach keeps the context used by every account and analytics
 * call. onActivityCreated binds the click listeners once the view exists. onResume re-reads the
 * account state each time the page becomes visible, so the name, avatar and sign-out button
 * reflect the latest login.
 */
package com.melsanor.usercenter.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.zenvetia.core.LiveRoomLauncher
import com.zenvetia.core.VersionUpdateEvent
import com.zenvetia.core.ui.ThrottleClickListener
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.Analytics
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.ui.base.BaseFragment
import com.melsanor.zikao.xintiku.ui.main.FeedbackSuggestActivity
import com.melsanor.zikao.xintiku.ui.main.profileSetting.ProfileSettingActivity
import com.melsanor.zikao.xintiku.ui.setting.AboutUsActivity
import com.tencent.stat.StatService
import org.greenrobot.eventbus.EventBus
import com.melsanor.usercenter.R

/**
 * 首页-我的Fragment
 */
class HomeMineFragment : BaseFragment() {

    /**
     * Set in onAttach, so it is only safe to read after the fragment is attached.
     */
    private lateinit var mContext: Context

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so requireView finds the inflated layout.
        bindClickListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      return inflater.inflate(R.layout.activity_personal_center, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs on every resume, so returning from login or profile screens updates the
        // shown name and avatar.
        refreshUserInfo()
    }

    private fun refreshUserInfo() {
        val userIdInt = AccountUtils.getUserIdInt(mContext)
        // The avatar URL comes from the user id whether or not anyone is logged in.
        val avatarUrl = AccountUtils.buildUrlWithUserIdInt(userIdInt)
        requireView().findViewById<SimpleDraweeView>(R.id.header_image).setImageURI(avatarUrl)

        // The sign-out button shows only while logged in. Otherwise the name field shows the
        // login/register prompt.
        val displayName = if (AccountUtils.hasLogin(mContext)) {
            requireView().findViewById<TextView>(R.id.btn_sign_out).visibility = View.VISIBLE
            AccountUtils.getNickName(mContext)
        } else {
            requireView().findViewById<TextView>(R.id.btn_sign_out).visibility = View.GONE
            "登录/注册"
        }
        requireView().findViewById<TextView>(R.id.user_name).text = displayName
    }


    private fun bindClickListeners() {
        requireView().findViewById<RelativeLayout>(R.id.item_about).setOnClickListener(ThrottleClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                StatService.trackCustomEvent(mContext, "configure-about")

                Analytics.trackEvent(mContext, "click_about", "mypage")
                val intent = Intent(mContext, AboutUsActivity::class.java)
                // Reading a sticky event leaves it in place for later readers. The event is null
                // if none was posted.
                val update = EventBus.getDefault().getStickyEvent(VersionUpdateEvent::class.java)
                val versionUrl = update?.apkUrl
                val versionName = update?.versionName
                // The update bundle is attached only when both the url and the version name are
                // non-empty. Otherwise the about page opens without it.
                if (!versionUrl.isNullOrEmpty() && !versionName.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("versionUrl", versionUrl)
                    bundle.putString("versionName", versionName)
                    intent.putExtra("updateBundle", bundle)
                }
                startActivity(intent)
            }
        }))

        requireView().findViewById<RelativeLayout>(R.id.item_feedback).setOnClickListener(ThrottleClickListener { view ->
            Analytics.trackEvent(mContext, "click_feedback", "mypage")
            val intent = Intent(mContext, FeedbackSuggestActivity::class.java)
            startActivity(intent)
        })

        requireView().findViewById<TextView>(R.id.btn_sign_out).setOnClickListener {
            Analytics.trackEvent(mContext, "click_loginout", "mypage")
            // This handler does not refresh the name or the button itself. They update on the next
            // refreshUserInfo.
            AccountUtils.logout(mContext)
            LiveRoomLauncher.onSignOut(0)
        }

        requireView().findViewById<TextView>(R.id.user_name).setOnClickListener {
            //未登录时才跳转
            if (!AccountUtils.hasLogin(mContext)) {
                LiveRoomLauncher.launch(mContext)
            }
        }

        // The avatar opens profile settings regardless of login state.
        requireView().findViewById<SimpleDraweeView>(R.id.header_image).setOnClickListener(ThrottleClickListener { view ->
            Analytics.trackEvent(mContext, "edit_ziliao", "mypage")
            val intent = Intent(mContext, ProfileSettingActivity::class.java)
            startActivity(intent)
        })
    }

}
