package com.melsanor.zikao.xintiku

import android.animation.Animator
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.melsanor.usercenter.ui.launching.LaunchingActivity
import com.melsanor.usercenter.ui.main.HomeActivity

import kotlinx.android.synthetic.main.activity_zk_launching.*

import lib.core.common.util.AccountUtil
import lib.core.common.util.LogUtils

import lib.feature.ui.entry.EntryNavigator

class ZKLaunchingActivity : LaunchingActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_zk_launching
    }

    override fun initViews() {
        super.initViews()
        launching_lottie_view.visibility = View.GONE
        cui_lottie_view.visibility = View.GONE
        // Consumes clicks until the cui animation has ended
        cui_lottie_view.setOnClickListener(NoOpClickListener)

        playLaunchingAnimation()
    }

    object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }

    override fun startSplashCountdown() {
        // No-op in this app
    }

    override fun navigateToNextPage() {
        if (TextUtils.isEmpty(AccountUtil.getBasicInfo(this@ZKLaunchingActivity))) {
            LogUtils.debug("iii", "没有保存基本信息")
            GuidePageActiviry.callPreLogin(this@ZKLaunchingActivity)
            finish()
        } else {
            LogUtils.debug("iii", "得到基本信息")
            if (!AccountUtil.canEnterHome(this@ZKLaunchingActivity)) {
                EntryNavigator.open(this@ZKLaunchingActivity)
                finish()
            } else {
                startActivity(Intent(this@ZKLaunchingActivity, HomeActivity::class.java))
                finish()
            }
        }
    }

    fun playLaunchingAnimation() {
        launching_lottie_view.setImageAssetsFolder("launching_images")
        launching_lottie_view.setAnimation("zktk_launching.json")
        launching_lottie_view.visibility = View.VISIBLE

        launching_lottie_view.g()

        launching_lottie_view.a(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                launching_lottie_view.visibility = View.GONE
                launching_lottie_view.a()

                if (TextUtils.isEmpty(AccountUtil.getBasicInfo(this@ZKLaunchingActivity))) {
                    this@ZKLaunchingActivity.playCuiAnimation()
                } else {
                    this@ZKLaunchingActivity.checkPermissionsAndProceed()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    fun playCuiAnimation() {
        cui_lottie_view.setImageAssetsFolder("cui_images")
        cui_lottie_view.setAnimation("zktk_cui.json")
        cui_lottie_view.visibility = View.VISIBLE

        cui_lottie_view.g()

        cui_lottie_view.a(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                cui_lottie_view.a()
                cui_lottie_view.setOnClickListener { this@ZKLaunchingActivity.checkPermissionsAndProceed() }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
    }
}
