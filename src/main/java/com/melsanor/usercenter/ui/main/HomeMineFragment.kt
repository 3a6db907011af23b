package com.melsanor.usercenter.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.core.app.AppKeys
import com.core.app.LiveRoomLauncher
import com.core.app.utils.AccountUtils
import com.core.app.utils.AnalyticsUtils
import com.core.app.utils.SafeClickListener
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.ui.base.BaseFragment
import com.melsanor.usercenter.ui.main.profileSetting.ProfileSettingActivity
import com.melsanor.usercenter.ui.setting.AboutUsActivity
import com.tencent.stat.StatService
import com.usercenter.app.R

/**
 * 首页-我的Fragment
 */
class HomeMineFragment : BaseFragment() {

    private lateinit var mContext: Context

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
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
        refreshUserInfo()
    }

    private fun refreshUserInfo() {
        val avatarInt = AccountUtils.getAvatarId(mContext)
        val avatarUrl = AccountUtils.getAvatarUrl(avatarInt)
        requireView().findViewById<SimpleDraweeView>(R.id.header_image).setImageURI(avatarUrl)

        val userId = if (AccountUtils.isLogin(mContext)) {
            requireView().findViewById<TextView>(R.id.btn_sign_out).visibility = View.VISIBLE
            AccountUtils.getNickName(mContext)
        } else {
            requireView().findViewById<TextView>(R.id.btn_sign_out).visibility = View.GONE
            "登录/注册"
        }
        requireView().findViewById<TextView>(R.id.user_name).text = userId
    }


    private fun bindClickListeners() {
        requireView().findViewById<RelativeLayout>(R.id.item_about).setOnClickListener(SafeClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                StatService.trackCustomEvent(mContext, "configure-about")

                AnalyticsUtils.trackEvent(mContext, "click_about", "mypage")
                val intent = Intent(mContext, AboutUsActivity::class.java)
                val versionUrl = AppKeys.getVersionUrl()
                val versionName = AppKeys.getVersionName()
                if (!versionUrl.isNullOrEmpty() && !versionName.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("versionUrl", versionUrl)
                    bundle.putString("versionName", versionName)
                    intent.putExtra("updateBundle", bundle)
                }
                startActivity(intent)
            }
        }))

        requireView().findViewById<RelativeLayout>(R.id.item_feedback).setOnClickListener(SafeClickListener { view ->
            AnalyticsUtils.trackEvent(mContext, "click_feedback", "mypage")
            val intent = Intent(mContext, FeedbackSuggestActivity::class.java)
            startActivity(intent)
        })

        requireView().findViewById<TextView>(R.id.btn_sign_out).setOnClickListener {
            AnalyticsUtils.trackEvent(mContext, "click_loginout", "mypage")
            AccountUtils.logout(mContext)
            LiveRoomLauncher.onSignOut(0)
        }

        requireView().findViewById<TextView>(R.id.user_name).setOnClickListener {
            //未登录时才跳转
            if (!AccountUtils.isLogin(mContext)) {
                LiveRoomLauncher.launch(mContext)
            }
        }

        requireView().findViewById<SimpleDraweeView>(R.id.header_image).setOnClickListener(SafeClickListener { view ->
            AnalyticsUtils.trackEvent(mContext, "edit_ziliao", "mypage")
            val intent = Intent(mContext, ProfileSettingActivity::class.java)
            startActivity(intent)
        })
    }

}
