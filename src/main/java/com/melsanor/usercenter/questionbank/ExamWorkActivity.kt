/*
 * Loads a question paper for a node from the server, shows one question per page in a ViewPager
 * and sends all collected answers back on submit. readExtras fixes the ids and mode flags first.
 * loadPaper and showPaper then fill the pager and pick the start page. Each page change restarts
 * the answer-time window and updates the progress and submit controls. The public methods let
 * other code grade a text answer, record answer time, advance, and show or hide the scroll guide.
 * The answer card, settings and error report dialogs are built on demand from the current question
 * list.
 */
package com.melsanor.usercenter.questionbank

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melsanor.usercenter.R
import com.melsanor.usercenter.databinding.ActivityExamWorkBinding
import com.melsanor.usercenter.databinding.DialogExamAnswerCardBinding
import com.melsanor.usercenter.exam.ReExerciseEvent
import com.melsanor.usercenter.exam.ScoreCalculator
import com.melsanor.usercenter.questionbank.baseview.DayNightModel
import com.melsanor.usercenter.questionbank.baseview.ExamToolbarView
import com.melsanor.usercenter.questionbank.examdialogs.ExamAnswerCardAdapter
import com.melsanor.usercenter.questionbank.examdialogs.ExamErrorItemEntity
import com.melsanor.usercenter.questionbank.examdialogs.ExamReportErrorAdapter
import com.melsanor.usercenter.questionbank.examdialogs.ExamTypeAdapter
import com.melsanor.usercenter.questionbank.examentity.ExamAllQuestionEntity
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity
import com.melsanor.usercenter.questionbank.examentity.ExamWorkResultEntity
import com.melsanor.usercenter.questionbank.examentity.SubmitAnswerEntityV3
import com.zenvetia.core.LiveRoomLauncher
import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.network.request.JsonPostBuilder
import com.zenvetia.core.network.request.RequestBuilders
import com.zenvetia.core.network.request.callback.JsonObjectCallback
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.cache.EntityCache
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 题库做题页：按知识点加载试卷，一页一题（[ExamWorkAdapter]），顶部工具栏（返回、答题卡、设置、计时、进度）。
 * 练习模式每题作答后即判对错、显示解析；考试模式（isExamModelAndAnalysis 为 false）只记录作答，交卷后判分；
 * 回顾 / 解析模式（fromAnalysis，或打开已完成的记录）显示每题的作答结果与解析。最后一题后交卷，打开结果页。
 */
@Route(path = "/course/ExamWorkActivity")
class ExamWorkActivity : BaseActivity(), ExamToolbarView.ToolbarListener {

    private lateinit var binding: ActivityExamWorkBinding
    private lateinit var dayNightModel: DayNightModel
    private lateinit var toolbar: ExamToolbarView
    private var nodeId = 0
    private var retry = 0
    /**
     * Sent with every request built by newRequest, and passed on to the result page and to a
     * restart.
     */
    private var questionStatus = ""
    /**
     * Starts from the extra, is replaced by a cached result's id and then by any positive id in
     * the loaded paper, and is sent on load and on submit.
     */
    private var recordId = 0
    /**
     * Preferred start question. If no loaded question has this id, showPaper falls back to its
     * default start page.
     */
    private var selectQuestionId = 0
    private var withAnalysis = true
    private var analysisMode = false
    private var paper: ExamAllQuestionEntity? = null
    private var questions: List<ExamQuestionEntity> = emptyList()
    /**
     * Start of the current answer-time window. It is reset on each page change and after each
     * updateQuestion call.
     */
    private var pageShownAt = System.currentTimeMillis()
    /**
     * Guards against a second submit. Only a failed submit clears it, because success finishes the
     * activity.
     */
    private var submitting = false
    /**
     * Kept so that onDestroy can dismiss the dialog if it is still open.
     */
    private var answerCard: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exam_work)
        dayNightModel = ViewModelProviders.of(this).get(DayNightModel::class.java)
        binding.setDayNightModel(dayNightModel)
        binding.lifecycleOwner = this
        // Must run before loadPaper, which sends the ids read here.
        readExtras()
        toolbar = findViewById(R.id.exam_tool_bar)
        toolbar.setTitleListener(this)
        // titleView acts as the submit button; only updateState shows it.
        binding.titleView.setOnClickListener { submitPaper() }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onQuestionShown(position)
            }
        })
        // Retry from the no-data view reloads the whole paper.
        findViewById<ZenvetiaNoNetworkLayout>(R.id.no_data).setOnRefreshListener { loadPaper() }
        loadPaper()
    }

    private fun readExtras() {
        nodeId = intent.getIntExtra("nodeId", 0)
        retry = intent.getIntExtra("retry", 0)
        questionStatus = intent.getStringExtra("questionStatus") ?: ""
        recordId = intent.getIntExtra("recordId", 0)
        selectQuestionId = intent.getIntExtra("selectQuestionId", 0)
        withAnalysis = intent.getBooleanExtra("isExamModelAndAnalysis", true)
        analysisMode = intent.getBooleanExtra("fromAnalysis", false)
        // A result cached under the resultCacheKey extra takes priority over the recordId extra; a
        // cached object of any other type is ignored.
        val cached = EntityCache.getInstance().get(intent.getStringExtra("resultCacheKey"))
        if (cached is ExamWorkResultEntity) {
            recordId = cached.recordId
        }
    }

    /** 考试模式：作答只记录（correct 为 5），不判对错 */
    fun isExamMode(): Boolean = !withAnalysis && !analysisMode

    /** 显示作答结果（题型后带分值、解析带得分）：回顾 / 解析模式 */
    fun isAnalysisMode(): Boolean = analysisMode

    private fun newRequest(path: String): JsonPostBuilder {
        // Shared body for the paper, submit and error-report requests. submitAnswer builds its own
        // body, without questionStatus and with a node id from the caller.
        return RequestBuilders.newJsonBuilder().setResolvedUrl(ApiConfig.getBaseUrl() + path)
            .putObject("studentId", AccountUtils.getUserId(this))
            .putInt("nodeId", nodeId)
            .putObject("questionStatus", questionStatus)
    }

    private fun loadPaper() {
        showLoading()
        newRequest("/rest/matrix/paper")
            .putInt("retry", retry)
            .putInt("recordId", recordId)
            .tag(this).build()
            .execute(object : JsonObjectCallback() {
                override fun onResponse(json: JSONObject?, id: Int) {
                    hideLoading()
                    showPaper(ExamAllQuestionEntity.parseJson(json))
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    super.onError(call, e, id)
                    hideLoading()
                    showPaper(null)
                }
            })
    }

    private fun showPaper(entity: ExamAllQuestionEntity?) {
        // The response can arrive after the activity has started closing, and then nothing is
        // touched.
        if (isFinishing || isDestroyed) return
        val list = entity?.questionList ?: emptyList()
        val noData = findViewById<ZenvetiaNoNetworkLayout>(R.id.no_data)
        if (list.isEmpty()) {
            noData.visibility = View.VISIBLE
            binding.viewPager.visibility = View.GONE
            return
        }
        noData.visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
        paper = entity
        questions = list
        // entity cannot be null here, because a null entity gives an empty list and returns above.
        if (entity!!.recordId > 0) recordId = entity.recordId
        binding.viewPager.setQuestions(list, analysisMode)
        binding.viewPager.adapter = ExamWorkAdapter(list, list.size, supportFragmentManager, 0, 0, 0)
        // The start page is the question matching selectQuestionId. Otherwise it is page 0 in
        // analysis mode, or else the paper's one-based lastPositionSequence clamped into range: 0
        // gives -1 and clamps to 0, and 12 with 10 questions clamps to 9.
        var start = list.indexOfFirst { it.questionId == selectQuestionId }
        if (start < 0) start = if (analysisMode) 0 else (entity.lastPositionSequence - 1).coerceIn(0, list.size - 1)
        binding.viewPager.setCurrentItem(start, false)
        // Called directly because selecting the page the pager is already on does not trigger the
        // listener, so page 0 would otherwise get no setup.
        onQuestionShown(start)
        // The timer runs only outside analysis mode.
        if (!analysisMode) toolbar.startTimer()
    }

    private fun onQuestionShown(position: Int) {
        pageShownAt = System.currentTimeMillis()
        toolbar.updateProgress(position + 1, questions.size)
        // Submit appears only on the last page and only if that question has no sub-questions; for
        // a composite last question it stays hidden until updateState is called with true.
        updateState(position == questions.size - 1 && questions[position].subQuestion.isNullOrEmpty())
    }

    /** 记录一道题（或组合题的一道小题）的作答用时 */
    fun updateQuestion(question: ExamQuestionEntity) {
        // The elapsed time is integer-divided to seconds, so 2900 ms counts as 2. It is added to
        // each matching sub-question of the paper's own copy of this question. The window restarts
        // even when nothing matches, and a question without sub-questions gets no time added here.
        val seconds = ((System.currentTimeMillis() - pageShownAt) / 1000).toInt()
        pageShownAt = System.currentTimeMillis()
        val parent = questions.firstOrNull { it.questionId == question.questionId } ?: return
        question.subQuestion?.forEach { child ->
            parent.subQuestion?.firstOrNull { it.questionId == child.questionId }?.let { it.answerTime += seconds }
        }
    }

    /** 文字题的批改：返回 {correct, score} */
    fun submitAnswer(mainNodeId: Int, questionId: Int, subQuestionId: Int, sequence: Int, questionType: String,
                     answer: String, costSeconds: Int, callback: JsonObjectCallback) {
        // Sends one answer for grading and hands the response to the caller's callback; no state
        // in this activity changes.
        RequestBuilders.newJsonBuilder().setResolvedUrl(ApiConfig.getBaseUrl() + "/rest/matrix/judgeAnswer")
            .putObject("studentId", AccountUtils.getUserId(this))
            .putInt("nodeId", mainNodeId)
            .putInt("questionId", questionId)
            .putInt("subQuestionId", subQuestionId)
            .putInt("sequence", sequence)
            .putObject("questionType", questionType)
            .putObject("answer", answer)
            .putInt("answerTime", costSeconds)
            .tag(this).build()
            .execute(callback)
    }

    fun toNextFragment() {
        // On the last page it shows submit and opens the answer card instead of moving.
        val current = binding.viewPager.currentItem
        if (current < questions.size - 1) {
            binding.viewPager.setCurrentItem(current + 1, true)
        } else {
            updateState(true)
            showAnswerCard()
        }
    }

    /** 到了最后一题（组合题的最后一道小题）时显示"交卷" */
    fun updateState(isLastPage: Boolean) {
        // The button is never shown in analysis mode, where submitPaper also refuses to run.
        binding.titleView.visibility = if (isLastPage && !analysisMode) View.VISIBLE else View.GONE
    }

    /** 答错后提示向下滑看解析 */
    fun showScrollGuide() {
        findViewById<ImageView>(R.id.iv_question_guide).visibility = View.VISIBLE
    }

    fun hideScrollGuide() {
        findViewById<ImageView>(R.id.iv_question_guide).visibility = View.GONE
    }

    /** 作答（含组合题的小题、填空题的每个空）整理成交卷数据 */
    private fun collectAnswers(): List<SubmitAnswerEntityV3> {
        // Flattens the questions into rows. A question with sub-questions gives one row per
        // sub-question, and sub-questions win if blanks also exist. A question with blanks gives
        // one row per blank, with its one-based position as the sub-sequence. Any other question
        // gives one row with sub-sequence 0 and sub-question id 0. Blank rows share the question's
        // time, correctness and judge, take each blank's own score and send 0.0 as the judge
        // score.
        val answers = mutableListOf<SubmitAnswerEntityV3>()
        for (q in questions) {
            val subs = q.subQuestion
            val blanks = q.blankList
            when {
                !subs.isNullOrEmpty() -> subs.forEach { sub ->
                    answers.add(SubmitAnswerEntityV3(q.questionId, q.sequence, sub.sequence, sub.questionType, sub.questionId,
                        sub.studentAnswer, sub.answerTime, sub.correct, sub.score.toDouble(), sub.judgeScore.toDouble(), sub.judge))
                }
                !blanks.isNullOrEmpty() -> blanks.forEachIndexed { i, blank ->
                    answers.add(SubmitAnswerEntityV3(q.questionId, q.sequence, i + 1, q.questionType, blank.id,
                        blank.studentAnswer, q.answerTime, q.correct, blank.score, 0.0, q.judge))
                }
                else -> answers.add(SubmitAnswerEntityV3(q.questionId, q.sequence, 0, q.questionType, 0,
                    q.studentAnswer, q.answerTime, q.correct, q.score.toDouble(), q.judgeScore.toDouble(), q.judge))
            }
        }
        return answers
    }

    fun submitPaper() {
        // Does nothing while a submit is in flight, before a paper has loaded, or in analysis
        // mode.
        if (submitting || questions.isEmpty() || analysisMode) return
        submitting = true
        showLoading()
        newRequest("/rest/matrix/submitPaper")
            .putInt("recordId", recordId)
            .putInt("paperId", paper?.paperId ?: 0)
            .putLong("answerTime", toolbar.getAnswerTime() / 1000)
            .putObject("answers", SubmitAnswerEntityV3.toJsonArray(collectAnswers()))
            .tag(this).build()
            .execute(object : JsonObjectCallback() {
                override fun onResponse(json: JSONObject?, id: Int) {
                    hideLoading()
                    toolbar.stopTimer()
                    ARouter.getInstance().build("/course/ExamWorkResultActivity")
                        .withInt("recordId", json?.optInt("recordId", recordId) ?: recordId)
                        .withString("questionStatus", questionStatus)
                        .withInt("nodeId", nodeId)
                        .navigation(this@ExamWorkActivity)
                    // The result page replaces this screen.
                    finish()
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    super.onError(call, e, id)
                    hideLoading()
                    // Submitting is re-enabled only on failure, so the user can try again.
                    submitting = false
                    ToastUtils.showToast(this@ExamWorkActivity, "交卷失败，请稍后再试")
                }
            })
    }

    /** 报错：选择错误类型后提交 */
    fun reportQuestionError(questionId: Int) {
        // titleType values are the codes sent to the server. The submit reads each item's selected
        // flag, and the click listener here does nothing, so those flags are the only source of
        // the choice.
        val items = listOf(ExamErrorItemEntity("题干有误", "QUESTION", false), ExamErrorItemEntity("答案有误", "ANSWER", false),
            ExamErrorItemEntity("解析有误", "ANALYSIS", false), ExamErrorItemEntity("其他", "OTHER", false))
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = ExamReportErrorAdapter(items, object : ExamReportErrorAdapter.OnErrorItemClickListener {
            override fun onErrorItemClick(entity: ExamErrorItemEntity) {}
        })
        AlertDialog.Builder(this)
            .setTitle("报错")
            .setView(list)
            .setNegativeButton("取消", null)
            .setPositiveButton("提交") { _, _ ->
                val types = items.filter { it.selected }.joinToString(",") { it.titleType }
                if (types.isEmpty()) {
                    ToastUtils.showToast(this, "请选择错误类型")
                    return@setPositiveButton
                }
                newRequest("/rest/matrix/reportError")
                    .putInt("questionId", questionId)
                    .putObject("errorTypes", types)
                    .tag(this).build()
                    .execute(object : JsonObjectCallback() {
                        override fun onResponse(json: JSONObject?, id: Int) {
                            ToastUtils.showToast(this@ExamWorkActivity, "感谢你的反馈，我们会尽快核实")
                        }
                    })
            }
            .show()
    }

    override fun onBackClick() {
        finish()
    }

    override fun onAnswerCardClick() {
        showAnswerCard()
    }

    /** 答题卡：按题型分组的每道题的作答状态；点一题跳过去，可交卷；回顾时可再练一次 */
    fun showAnswerCard() {
        // Needs a loaded paper, because the current page is used as an index into questions.
        if (questions.isEmpty()) return
        val card: DialogExamAnswerCardBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_exam_answer_card, null, false)
        card.setDayNightModel(dayNightModel)
        card.lifecycleOwner = this
        val dialog = Dialog(this)
        dialog.setContentView(card.root)
        val cards = questions.map { ExamCardEntity(it.questionId, it.sequence, it.correct, it.questionType) }
        // The current page's sequence, not its pager index, is passed to the adapter.
        val current = questions[binding.viewPager.currentItem].sequence
        val list = card.root.findViewById<RecyclerView>(R.id.rv_exam_card)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = ExamTypeAdapter(this, ScoreCalculator.group(cards), current, object : ExamAnswerCardAdapter.CardClickListener {
            override fun onCardClick(card: ExamCardEntity) {
                dialog.dismiss()
                // The clicked card's question id is mapped back to its pager index.
                binding.viewPager.setCurrentItem(questions.indexOfFirst { it.questionId == card.questionId }, false)
            }
        }, isExamMode())
        // Exam mode swaps which summary panel is shown.
        card.rightPanel.visibility = if (isExamMode()) View.GONE else View.VISIBLE
        card.leftPanel.visibility = if (isExamMode()) View.VISIBLE else View.GONE
        // A card counts as answered when its correct value is neither 0 nor 4; for example, values
        // 1, 0, 5 and 4 give 已答 2/4.
        card.countText.text = "已答 ${cards.count { it.correct != 0 && it.correct != 4 }}/${cards.size}"
        card.submitText.visibility = if (analysisMode) View.GONE else View.VISIBLE
        card.submitText.setOnClickListener {
            dialog.dismiss()
            submitPaper()
        }
        card.closeButton.setOnClickListener { dialog.dismiss() }
        // Restart appears only in analysis mode: it posts ReExerciseEvent, launches a new run for
        // the same node and status, and closes this screen.
        card.root.findViewById<View>(R.id.ll_restart).apply {
            visibility = if (analysisMode) View.VISIBLE else View.GONE
            setOnClickListener {
                dialog.dismiss()
                EventBus.getDefault().post(ReExerciseEvent())
                LiveRoomLauncher.start(nodeId, 1, questionStatus, true)
                finish()
            }
        }
        answerCard = dialog
        dialog.show()
    }

    /** 设置：夜间模式、答对后自动跳题 */
    override fun onSettingClick() {
        // Each toggle is saved at once. Night mode also updates dayNightModel, so bound views
        // change immediately; the OK button only closes the dialog.
        val checked = booleanArrayOf(AccountUtils.isNightMode(this), AccountUtils.isAutoNext(this))
        AlertDialog.Builder(this)
            .setTitle("设置")
            .setMultiChoiceItems(arrayOf("夜间模式", "答对后自动跳到下一题"), checked) { _, which, isChecked ->
                if (which == 0) {
                    AccountUtils.setNightMode(this, isChecked)
                    dayNightModel.nightMode.value = isChecked
                } else {
                    AccountUtils.setAutoNext(this, isChecked)
                }
            }
            .setPositiveButton("确定", null)
            .show()
    }

    override fun onDestroy() {
        // Dismissed before destruction so the dialog isn't left attached to a destroyed window.
        answerCard?.dismiss()
        super.onDestroy()
        EntityCache.getInstance().clearOwner("ExamWorkActivity")
    }
}
