/*
 * Shows the outcome of one exercise attempt: score, paper total, slogan, correct rate, answer time
 * and an answer card grouped by ScoreCalculator. onCreate reads the extras, creates
 * ExamWorkResultPresenter and starts a load, then installs an adapter built from the still-empty
 * cardList. The presenter answers through onResultLoaded or showNoData, which fill the views and
 * swap the adapter's groups. questionStatus, nodeId and recordId drive both loading and
 * navigation, and resultCacheKey is built on load, passed on card clicks and removed from
 * EntityCache in onDestroy. applyTheme sets mNightMode, which the scroll listener and bindResult
 * read afterwards.
 */
package com.melsanor.usercenter.questionbank

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.LiveRoomLauncher
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.LogUtils
import com.zenvetia.core.utils.TimeUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.cache.EntityCache
import com.melsanor.usercenter.R
import com.melsanor.usercenter.exam.ExamWorkResultPresenter
import com.melsanor.usercenter.exam.ReExerciseEvent
import com.melsanor.usercenter.exam.ScoreCalculator
import com.melsanor.usercenter.questionbank.examdialogs.ExamAnswerCardAdapter
import com.melsanor.usercenter.questionbank.examdialogs.ExamTypeAdapter
import com.melsanor.usercenter.questionbank.examentity.ExamWorkResultEntity
import kotlinx.android.synthetic.main.activity_exam_work_result.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource

/**
 * Reached through ARouter by this path; the recordId, questionStatus and nodeId extras are read in
 * getIntentExtra and again in onNewIntent.
 */
@Route(path = "/course/ExamWorkResultActivity")
class ExamWorkResultActivity : BaseActivity(), ExamWorkResultPresenter.ExamWorkResultView, ExamAnswerCardAdapter.CardClickListener {

    /**
     * Pixel distance over which the title bar fades in, set to 44dp in initResultViews. While it
     * is 0, any positive scrollY lands in the listener's else branch, so its division never runs
     * with 0.
     */
    private var scrollThreshold: Int = 0
    lateinit var presenter: ExamWorkResultPresenter
    lateinit var adapter: ExamTypeAdapter
    /**
     * Written only by applyTheme; the scroll listener and bindResult read it to pick day or night
     * resources.
     */
    private var mNightMode = false
    /**
     * Taken from the loaded result; 0 or less makes the next-knowledge button show a toast instead
     * of navigating.
     */
    private var nextKnowledgeNodeId = 0
    private var nodeId = 0
    var recordId = -1
    private var questionStatus: String = ""
    /**
     * Nothing is added to this list, so grouping it in initResultViews gives the adapter its
     * starting groups before any result arrives.
     */
    var cardList = mutableListOf<ExamCardEntity>() // 答题卡所有试题数据
    var groupList: MutableList<GroupEntity> = ArrayList()
    /**
     * Holds "userId_recordId" once a result loads, is sent to the exam page on card clicks, and
     * its EntityCache entry is removed in onDestroy.
     */
    var resultCacheKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_work_result)
        EventBus.getDefault().register(this);
        // Extras must be read before initResultViews, because presenter.load uses questionStatus
        // and recordId.
        getIntentExtra();
        initResultViews()
        bindListeners()
    }

    /**
     * Missing extras fall back to -1 for recordId, "" for questionStatus and 0 for nodeId.
     */
    fun getIntentExtra() {
        intent?.run {
            recordId = getIntExtra("recordId", -1)
            questionStatus = getStringExtra("questionStatus") ?: ""
            nodeId = getIntExtra("nodeId", 0)
        }
    }

    fun bindListeners() {
        tv_next_knowledge.setOnClickListener {
            if (nextKnowledgeNodeId > 0) {
                startActivity(NodeDetailActivity.createIntent(this, nextKnowledgeNodeId))
                // Finishing keeps this result page off the back stack once the next node opens.
                finish()
            } else {
                ToastUtils.showToast(this@ExamWorkResultActivity, "暂无下个知识点")
            }
        }
        tv_go_re_exercise.setOnClickListener {
            LiveRoomLauncher.launch(nodeId, 1, questionStatus, true)
            finish()
        }
        iv_back.setOnClickListener { finish() }
        // Fades the title bar in over the first scrollThreshold pixels. Example: with a threshold
        // of 132px and scrollY 66, alpha is 255*66/132 = 127; multiplying before the integer
        // division keeps that precision.
        nest.setOnMyScrollViewListener { _, scrollY: Int, _, _ ->
            rl_title.backgroundColorResource = if (mNightMode) R.color.color_value_2e303b else R.color.white
            when {
                scrollY <= 0 -> {
                    iv_back.setImageResource(if (mNightMode) R.drawable.exam_work_btn_back_night else R.drawable.back_white)
                    tv_title.visibility = View.GONE
                    // mutate() gives this view its own drawable state, so changing alpha does not
                    // affect other users of the same resource.
                    rl_title.background.mutate().alpha = 0
                }
                scrollY < scrollThreshold -> {
                    iv_back.setImageResource(if (mNightMode) R.drawable.exam_work_btn_back_night else R.drawable.back_white)
                    tv_title.visibility = View.GONE
                    rl_title.background.mutate().alpha = (255 * scrollY / scrollThreshold)
                }
                else -> {
                    // Once the bar is fully opaque the white back icon would vanish in day mode,
                    // so the dark one is used.
                    iv_back.setImageResource(if (mNightMode) R.drawable.exam_work_btn_back_night else R.drawable.back_black)
                    tv_title.visibility = View.VISIBLE
                    rl_title.background.mutate().alpha = 255
                }
            }
        }
    }

    fun initResultViews() {
        scrollThreshold = AppUtils.dpToPx(this, 44f).toInt()
        presenter = ExamWorkResultPresenter(this, this)
        // The result comes back through onResultLoaded or showNoData.
        presenter.load(questionStatus, recordId)
        rv_result_list.layoutManager = LinearLayoutManager(this)
        // The list scrolls as part of the outer nest view, whose scroll position drives the title
        // fade.
        rv_result_list.isNestedScrollingEnabled = false
        groupList = ScoreCalculator.group(cardList)
        adapter = ExamTypeAdapter(this, groupList, -1, this, false)
        rv_result_list.adapter = adapter
        applyTheme()
    }

    /**
     * Presenter callbacks check this so a result that arrives after finishing or destruction
     * touches no views.
     */
    fun isActivityGone(): Boolean {
        return isFinishing || isDestroyed
    }

    /**
     * Sets every themed view for day or night and records the mode for later scroll and result
     * binding.
     */
    fun applyTheme() {
        mNightMode = AccountUtils.isNightMode(this)//判断当前是否为夜间模式
        if (mNightMode) {
            iv_back.setImageResource(R.drawable.exam_work_btn_back_night)
            tv_title.textColorResource = R.color.color_value_t50_ffffff
            rl_exam_work_result.backgroundColor = resolveColor(R.color.color_value_2e303b)
            tv_go_re_exercise.background = loadDrawable(R.drawable.exam_answer_card_btn_night)
            tv_go_re_exercise.textColorResource = R.color.color_value_t50_ffffff
            tv_next_knowledge.background = loadDrawable(R.drawable.exam_work_result_go_analysis_bg_night)
            tv_next_knowledge.textColorResource = R.color.color_value_99ffffff
            tv_right.textColorResource = R.color.color_value_t50_ffffff
            tv_score.textColorResource = R.color.color_value_t50_ffffff
            tv_tips.textColorResource = R.color.color_value_t50_ffffff
            val textColor = resolveColor(R.color.color_value_t50_ffffff)
            tv_correct_count.setTextColor(textColor)
            tv_error_count.setTextColor(textColor)
            tv_result_correct_count.setTextColor(textColor)
            tv_result_wrong_count.setTextColor(textColor)
            ll_card.backgroundColor = resolveColor(R.color.color_value_222031)
            tv_card.setTextColor(textColor)
            tv_right_label.textColor = textColor
            tv_error.textColor = textColor
            tv_half_error.textColor = textColor
            iv_right.imageResource = R.drawable.exam_card_right_answer_night
            iv_error.imageResource = R.drawable.exam_card_right_error_night
            iv_half_error.imageResource = R.drawable.exam_half_right_icon_night
        } else {
            iv_back.setImageResource(R.drawable.back_white)
            tv_title.textColorResource = R.color.color_value_000000
            rl_exam_work_result.backgroundColor = resolveColor(R.color.color_value_ffffff)
            tv_go_re_exercise.background = loadDrawable(R.drawable.exam_answer_card_btn)
            tv_go_re_exercise.textColorResource = R.color.color_default_text
            tv_next_knowledge.background = loadDrawable(R.drawable.exam_work_result_go_analysis_bg)
            tv_next_knowledge.textColorResource = R.color.color_value_ffffff
            tv_right.textColorResource = R.color.color_value_ffffff
            tv_score.textColorResource = R.color.color_value_ffffff
            tv_tips.textColorResource = R.color.color_value_ffffff
            val textColor = resolveColor(R.color.color_value_000000)
            tv_correct_count.setTextColor(textColor)
            tv_error_count.setTextColor(textColor)
            tv_result_correct_count.setTextColor(textColor)
            tv_result_wrong_count.setTextColor(textColor)
            // Day mode gives the card area a bordered drawable, whereas night mode sets a plain
            // colour.
            ll_card.background = loadDrawable(R.drawable.bg_fafafa_border_f2f2f2_1dp)
            tv_card.setTextColor(textColor)
            val labelColor = resolveColor(R.color.color_value_666666)
            tv_right_label.textColor = labelColor
            tv_error.textColor = labelColor
            tv_half_error.textColor = labelColor
            iv_right.imageResource = R.drawable.exam_card_right_answer
            iv_error.imageResource = R.drawable.exam_card_right_error
            iv_half_error.imageResource = R.drawable.exam_half_right_icon
        }
    }

    fun loadDrawable(resId: Int): Drawable? {
        return ContextCompat.getDrawable(this, resId)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
        // Drops the cached entry filed under the key built in onResultLoaded.
        EntityCache.getInstance().remove(resultCacheKey)
    }

    /**
     * A reused instance re-applies the theme, re-reads all three extras with the same defaults as
     * getIntentExtra, and reloads through the existing presenter.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        applyTheme()
        intent?.run {
            questionStatus = getStringExtra("questionStatus") ?: ""
            nodeId = getIntExtra("nodeId", 0)
            recordId = getIntExtra("recordId", -1)
        }
        presenter.load(questionStatus, recordId)
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReExercise(event: ReExerciseEvent) {
        LogUtils.log("examResult", "收到重新练习的event")
        // The guard avoids calling finish() again on an activity that is already closing.
        if (!isFinishing && !isDestroyed) finish()
    }

    override fun onResultLoaded(examWorkResultEntity: ExamWorkResultEntity?) {
        // Late results after the activity has gone are ignored.
        if (isActivityGone()) return
        if (examWorkResultEntity == null) {
            showNoData(true)
        } else {
            nextKnowledgeNodeId = examWorkResultEntity.nextKnowledgeNodeId
            // Example: user id 42 and recordId 7 give the key "42_7".
            resultCacheKey = AccountUtils.getUserId(this).toString() + "_" + examWorkResultEntity.recordId
            nest.visibility = View.VISIBLE
            ll_tvs.visibility = View.VISIBLE
            no_data.visibility = View.GONE
            //数据绑定
            val studentAnswerInfo = examWorkResultEntity.studentAnswerInfo
            // Groups are replaced only when answers are present; a null or empty list leaves the
            // current groups shown.
            if (studentAnswerInfo != null && !studentAnswerInfo.isEmpty()) {
                groupList = ScoreCalculator.group(studentAnswerInfo)
                adapter.setGroups(groupList)
            }
            bindResult(examWorkResultEntity)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindResult(examWorkResultEntity: ExamWorkResultEntity) {
        tv_score.text = AppUtils.formatScore(examWorkResultEntity.totalScore)
        tv_tips.text = "总分" + AppUtils.formatScore(examWorkResultEntity.paperScore) + "分"
        // A null slogan falls back to the default encouragement text.
        tv_short_tip.text = examWorkResultEntity.slogan ?: "再接再厉"
        tv_result_correct_count.text = examWorkResultEntity.rightRate.toString() + "%"
        // answerTime is multiplied by 1000L, so the product is a Long in milliseconds; 90 becomes
        // 90000.
        tv_result_wrong_count.text = TimeUtils.formatDuration(examWorkResultEntity.answerTime * 1000L)

        var sloganColorRes = if (mNightMode) R.color.color_value_801051a6 else R.color.color_value_486daa;
        var headRes = if (mNightMode) R.drawable.exam_result_head_night_good_bg else R.drawable.exam_result_head_day_good_bg
        var circleRes = if (mNightMode) R.drawable.exam_result_circle_night_good_bg else R.drawable.exam_result_circle_day_good_bg
        // Any mastery other than "MASTERY_MASTERED", null included, gets the bad-variant
        // resources.
        if ("MASTERY_MASTERED" != examWorkResultEntity.mastery) {
            sloganColorRes = if (mNightMode) R.color.color_value_80a5400e else R.color.color_value_f46946
            headRes = if (mNightMode) R.drawable.exam_result_head_night_bad_bg else R.drawable.exam_result_head_day_bad_bg
            circleRes = if (mNightMode) R.drawable.exam_result_circle_night_bad_bg else R.drawable.exam_result_circle_day_bad_bg
        }
        tv_short_tip.textColorResource = sloganColorRes
        rl_header.setBackgroundResource(headRes)
        iv_head_circle.setImageResource(circleRes)
    }

    fun resolveColor(color: Int): Int {
        return ContextCompat.getColor(this, color)
    }

    /**
     * Only MATRIX_QUESTION results open the exam page on the clicked question in analysis mode;
     * clicks under other statuses do nothing.
     */
    override fun onCardClick(cardEntity: ExamCardEntity) {
        if (questionStatus == "MATRIX_QUESTION") {
            ARouter.getInstance().build("/course/ExamWorkActivity")
                    .withInt("nodeId", nodeId)
                    .withInt("retry", 0)
                    .withString("questionStatus", questionStatus)
                    .withInt("selectQuestionId", cardEntity.questionId)
                    .withString("resultCacheKey", resultCacheKey)
                    .withBoolean("isExamModelAndAnalysis", true)
                    .withBoolean("fromAnalysis", true)
                    .navigation()
        }
    }

    /**
     * Hides the result content and shows the empty view without its button; it does nothing once
     * the activity has gone.
     */
    override fun showNoData(isFail: Boolean) {
        if (isActivityGone()) return
        nest.visibility = View.GONE
        ll_tvs.visibility = View.GONE
        no_data.visibility = View.VISIBLE
        no_data.setButtonVisible(false)
    }
}
