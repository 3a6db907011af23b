/*
 * Runs the splash sequence on top of LaunchingActivity by chaining two Lottie animations through
 * listener callbacks. When the launch animation ends, an empty stored major-info string leads to
 * the cui animation, and stored info leads straight to checkPermissionsAndProceed. Once the cui
 * animation ends, the user must tap its view before checkPermissionsAndProceed is called.
 * navigateToNextPage applies the same major-info test to choose the next screen.
 */
package com.melsanor.zikao.xintiku

import android.animation.Animator
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.melsanor.usercenter.ui.launching.LaunchingActivity
import com.melsanor.usercenter.ui.main.HomeActivity

import kotlinx.android.synthetic.main.activity_zk_launching.*

import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.LogUtils

import com.melsanor.usercenter.ui.major.ChooseMajorActivity

class ZKLaunchingActivity : LaunchingActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_zk_launching
    }

    /**
     * Both Lottie views start hidden, so only the one being played is visible; the launch
     * animation starts right after the base setup.
     */
    override fun initViews() {
        super.initViews()
        launching_lottie_view.visibility = View.GONE
        cui_lottie_view.visibility = View.GONE
        // Consumes clicks until the cui animation has ended
        cui_lottie_view.setOnClickListener(NoOpClickListener)

        playLaunchingAnimation()
    }

    /**
     * A shared listener with an empty body, which playCuiAnimation replaces with the real handler
     * once that animation ends.
     */
    object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }

    /**
     * This empty override replaces the base implementation, so the next step here is driven by the
     * animation listeners.
     */
    override fun startSplashCountdown() {
        // No-op in this app
    }

    /**
     * Every branch calls finish(), so this activity closes after starting the next screen: empty
     * major info opens the guide page, stored info without a major opens ChooseMajorActivity with
     * -1, and otherwise HomeActivity opens.
     */
    override fun navigateToNextPage() {
        if (TextUtils.isEmpty(AccountUtils.getMajorInfo(this@ZKLaunchingActivity))) {
            LogUtils.log("iii", "没有保存基本信息")
            GuidePageActiviry.start(this@ZKLaunchingActivity)
            finish()
        } else {
            LogUtils.log("iii", "得到基本信息")
            if (!AccountUtils.hasMajor(this@ZKLaunchingActivity)) {
                startActivity(ChooseMajorActivity.createIntent(this@ZKLaunchingActivity, -1))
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

        launching_lottie_view.playAnimation()

        // The end callback fires on a later frame, so adding the listener right after
        // playAnimation() does not miss it.
        launching_lottie_view.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Hiding and cancelling clears the view before the next step; users without stored
            // major info see the cui animation first.
            override fun onAnimationEnd(animation: Animator) {
                launching_lottie_view.visibility = View.GONE
                launching_lottie_view.cancelAnimation()

                if (TextUtils.isEmpty(AccountUtils.getMajorInfo(this@ZKLaunchingActivity))) {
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

        cui_lottie_view.playAnimation()

        cui_lottie_view.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animator: Animator) {
            }

            // Swaps out NoOpClickListener, so taps made during playback did nothing and a tap is
            // now needed to proceed.
            override fun onAnimationEnd(animator: Animator) {
                cui_lottie_view.cancelAnimation()
                cui_lottie_view.setOnClickListener { this@ZKLaunchingActivity.checkPermissionsAndProceed() }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
    }
}
