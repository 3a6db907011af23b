/*
 * Runs a two-question onboarding screen that asks for an education background and then a major,
 * and saves both answers before leaving. The view model loads the list for question 1. Each time
 * that list arrives, it fills the first list and plays the question 1 animation. Tapping an
 * education item shows the answer, loads its majors into the second list and auto-scrolls; when
 * the scroll reaches the bottom, question 2 appears. Picking a major works the same way and
 * reveals the result button. The button stores both choices, runs the optional one-click-login
 * pre-check, and then sends the user to login or home.
 */
package com.melsanor.zikao.xintiku

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.PreLoginListener
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melsanor.usercenter.ui.main.HomeActivity
import kotlinx.android.synthetic.main.activity_guide_page.*
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.GsonUtils
import com.zenvetia.core.utils.LogUtils
import com.zenvetia.core.greendao.entity.ChooseMajorEntity

class GuidePageActiviry : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GuidePageActiviry::class.java))
        }
    }

    /**
     * Assigned in initViewModel and read by the observer set up in initViews, so onCreate must
     * call initViewModel first or the lateinit access throws.
     */
    private lateinit var viewmodel: GuidePageModel

    /**
     * Both animators run together over 350 ms, so answer1 fades in while rising from 200 px below
     * its layout position.
     */
    private fun animateAnswer1() {
        val animator1 = ObjectAnimator.ofFloat(answer1, "alpha", 0.0f, 1.0f)
        val animator2 = ObjectAnimator.ofFloat(answer1, "translationY", 200f, 0f)

        val set = android.animation.AnimatorSet()
        set.duration = 350
        set.play(animator1).with(animator2)
        set.start()
    }

    private fun animateAnswer2() {
        val animator1 = ObjectAnimator.ofFloat(answer2, "alpha", 0.0f, 1.0f)
        val animator2 = ObjectAnimator.ofFloat(answer2, "translationY", 200f, 0f)

        val set = android.animation.AnimatorSet()
        set.duration = 350
        set.play(animator1).with(animator2)
        set.start()
    }

    /**
     * The AnimatorSet's 500 ms duration overrides each child's own duration. The icon and title
     * animate together after a 10 ms delay. The list waits for animator5 to end, so the whole
     * reveal takes about 10 + 500 + 500 = 1010 ms.
     */
    private fun animateQuestion1() {
        val animator5 = ObjectAnimator.ofFloat(question1_icon, "alpha", 0.0f, 1.0f)
        val animator6 = ObjectAnimator.ofFloat(question1_icon, "translationY", 200f, 0f)
        val animator7 = ObjectAnimator.ofFloat(question1, "alpha", 0.0f, 1.0f)
        val animator8 = ObjectAnimator.ofFloat(question1, "translationY", 200f, 0f)

        val animator3 = ObjectAnimator.ofFloat(question1_list, "alpha", 0.0f, 1.0f)
        val animator4 = ObjectAnimator.ofFloat(question1_list, "translationY", 200f, 0f)
        val set5 = android.animation.AnimatorSet()
        set5.duration = 500
        set5.play(animator5).with(animator6).with(animator7).with(animator8).after(10)
        set5.play(animator3).with(animator4).after(animator5)
        set5.start()
    }

    /**
     * Same sequence as question 1 but with no initial delay: the header animates over 500 ms, then
     * the list animates over another 500 ms.
     */
    private fun animateQuestion2() {
        val animator5 = ObjectAnimator.ofFloat(question2_icon, "alpha", 0.0f, 1.0f)
        val animator6 = ObjectAnimator.ofFloat(question2_icon, "translationY", 200f, 0f)

        val animator7 = ObjectAnimator.ofFloat(question2, "alpha", 0.0f, 1.0f)
        val animator8 = ObjectAnimator.ofFloat(question2, "translationY", 200f, 0f)

        val animator3 = ObjectAnimator.ofFloat(question2_list, "alpha", 0.0f, 1.0f)
        val animator4 = ObjectAnimator.ofFloat(question2_list, "translationY", 200f, 0f)
        val set5 = android.animation.AnimatorSet()
        set5.duration = 500
        set5.play(animator5).with(animator6).with(animator7).with(animator8)
        set5.play(animator3).with(animator4).after(animator5)
        set5.start()
    }

    /**
     * The result text and icon animate together for 350 ms. The button starts only after animator5
     * ends, so it finishes about 700 ms after the start.
     */
    private fun animateResult() {
        val animator5 = ObjectAnimator.ofFloat(result, "alpha", 0.0f, 1.0f)
        val animator6 = ObjectAnimator.ofFloat(result, "translationY", 200f, 0f)
        val animator7 = ObjectAnimator.ofFloat(result_icon, "alpha", 0.0f, 1.0f)
        val animator8 = ObjectAnimator.ofFloat(result_icon, "translationY", 200f, 0f)
        val animator1 = ObjectAnimator.ofFloat(btn_create_question_bank, "alpha", 0.0f, 1.0f)
        val animator2 = ObjectAnimator.ofFloat(btn_create_question_bank, "translationY", 200f, 0f)
        val set5 = android.animation.AnimatorSet()
        set5.duration = 350
        set5.play(animator5).with(animator6).with(animator7).with(animator8)
        set5.play(animator2).with(animator1).after(animator5)
        set5.start()
    }

    // Transparent status bar with the content drawn behind it
    private fun setupStatusBar() {
        // From Lollipop on, the translucent flag is cleared and the layout flags let content
        // extend under the status bar. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the
        // transparent statusBarColor to take effect. KitKat falls back to the translucent-status
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupStatusBar()
        setContentView(R.layout.activity_guide_page)

        // Must come before initViews, which observes the view model's list.
        initViewModel()
        initViews()
    }

    /**
     * Does nothing unless the verification SDK reports successful init and that verification is
     * available. In that case the stored fast-login flag keeps whatever value it had before.
     */
    private fun preLogin() {
        if (JVerificationInterface.isInitSuccess() && JVerificationInterface.checkVerifyEnable(this)) {
            // The 5000 passed here is the pre-login timeout in milliseconds.
            JVerificationInterface.preLogin(this, 5000
            ) { code, msg ->
                LogUtils.log("initJVerify", "${code}msg=$msg")
                // Only result code 7000 marks fast login as available; any other code stores
                // false. navigateNext reads this flag to pick its login route.
                AccountUtils.setCanLoginFast(applicationContext, code == 7000)
            }
        }
    }

    private fun startQuestion1Animation() {
        animateQuestion1()
    }

    private fun initViewModel() {
        LogUtils.log("iii", "初始化homepage")
        // The model is scoped to this activity. requestHomePage runs on every onCreate, and its
        // result reaches the UI through the homePageList observer.
        viewmodel = ViewModelProviders.of(this)[GuidePageModel::class.java]
        viewmodel.requestHomePage()
    }

    private fun initViews() {


        scroll_view.scrollingSpeed = 3L

        val educationAdapter = EducationBackgroundAdapter()
        question1_list.layoutManager = LinearLayoutManager(this)
        question1_list.adapter = educationAdapter

        val majorAdapter = MajorAdapter()
        // Major items flow left to right and wrap onto new rows. STRETCH gives the items in each
        // row the same height.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        question2_list.layoutManager = flexboxLayoutManager
        question2_list.adapter = majorAdapter

        // Stores the selected major as JSON and the education choice's code id, then runs preLogin
        // and navigateNext. navigateNext finishes the activity, so the log lines run during
        // teardown.
        btn_create_question_bank.setOnClickListener {
            AccountUtils.saveMajorInfo(this, GsonUtils.toJson2(majorAdapter.selectedItem))
            // Falls back to 0 when no education item has been picked.
            val majorCodeId = educationAdapter.selectedItem?.majorCodeId ?: 0
            AccountUtils.setMajorCodeId(this, majorCodeId)
            preLogin()
            navigateNext()
            LogUtils.log("iii","getMajor = ${AccountUtils.getMajorInfo(this)}")
            LogUtils.log("iii","getMajorName = ${educationAdapter.selectedItem?.majorCodeName}")
            LogUtils.log("iii","getMajorCode = ${AccountUtils.getMajorCode(this)}")
        }

        educationAdapter.setListener(object : EducationBackgroundAdapter.OnItemClickListener {
            // A null wrapper sets an empty answer and passes null majors to the second adapter.
            override fun onItemClick(position: Int, homePageWrapper: HomePageWrapper?) {
                educationAdapter.selectItem(position)
                answer1.text = homePageWrapper?.majorCodeName
                majorAdapter.setItems(homePageWrapper?.majorList)

                animateAnswer1()

                // The 340 ms start delay lets the 350 ms answer animation almost finish before the
                // scroll begins.
                scroll_view.isAutoToScroll = true
                scroll_view.startDelayTime = 340L
                scroll_view.isScrollLoop = false
                // The target is answer1's bottom edge minus 80 dp. For example, with a bottom of
                // 1200 px at density 3, the target is 1200 − 240 = 960 px.
                scroll_view.start(answer1.bottom - AppUtils.dpToPx(this@GuidePageActiviry, 80F).toInt(), object : CustomScrollView.OnScrollChangeListener {
                    override fun onTopReached() {
                    }

                    override fun onBottomReached() {
                        // The scroll listener is removed before question 2 is revealed, so the
                        // reveal is tied to this one auto-scroll reaching its end.
                        scroll_view.scrollChangeListener = null
                        animateQuestion2()
                    }
                })
            }
        })

        majorAdapter.setListener(object : MajorAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, majorListEntity: ChooseMajorEntity?) {
                majorAdapter.selectItem(position)
                answer2.text = majorListEntity?.name
                animateAnswer2()

                scroll_view.isAutoToScroll = true
                scroll_view.startDelayTime = 340L
                scroll_view.isScrollLoop = false
                // This uses a fixed 550 dp target instead of a measured view position; at density
                // 3 that is 1650 px.
                scroll_view.start(
                    AppUtils.dpToPx(this@GuidePageActiviry, 550F).toInt(),
                    object : CustomScrollView.OnScrollChangeListener {
                        override fun onTopReached() {
                        }

                        override fun onBottomReached() {
                            // Removes the listener, then reveals the result text, icon and button.
                            scroll_view.scrollChangeListener = null
                            animateResult()
                        }
                    })
            }

        })

        // Null emissions are ignored. Each non-null list replaces the education items and replays
        // the question 1 animation.
        viewmodel.homePageList.observe(this, Observer<List<HomePageWrapper>> {
            if (it != null) {
                LogUtils.log("iii", "homePageListSize = ${it.size}")
                runOnUiThread(object : Runnable {
                    override fun run() {
                        educationAdapter.setItems(it)

                        startQuestion1Animation()
                    }
                })
            }
        })
    }

    /**
     * Both branches finish this activity, so Back does not return to the guide. Logged-out users
     * are routed by the fast-login flag that preLogin stored.
     */
    private fun navigateNext() {

        if (!AccountUtils.hasLogin(this)) {
            // The one-click login route is used only when the stored flag is true; otherwise the
            // free-login route is used.
            ARouter.getInstance().build(if (AccountUtils.isCanLoginFast(this@GuidePageActiviry)) "/app/OneClickLoginActivity" else "/app/freeloginactivity").navigation()
            finish()
        } else {
            startActivity(Intent(this@GuidePageActiviry, HomeActivity::class.java))
            finish()
        }
    }
}
