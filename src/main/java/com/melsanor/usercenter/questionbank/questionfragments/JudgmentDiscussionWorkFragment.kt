/*
 * Runs one composite question made of a true/false judgment choice plus a written essay part, in
 * practice mode or exam mode. loadSubQuestions splits the parent entity's sub-questions into
 * entityOption and entityWriting, and onActivityCreated then builds the option list, the editors
 * and the answer panel. Every action then updates the parent's `correct` code, which the code
 * treats as unanswered when it is 0 or 4. In practice mode the bottom button first grades through
 * judgeAnswer and then navigates. In exam mode answers are only recorded (codes 5 or 4) and the
 * button only navigates. Grading can finish inside a network callback, so showResult may run
 * asynchronously.
 */
package com.melsanor.usercenter.questionbank.questionfragments

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.core.network.request.callback.JsonObjectCallback
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.EditTextUtils
import com.zenvetia.core.utils.LogUtils
import com.zenvetia.core.utils.cache.EntityCache
import com.melsanor.usercenter.R
import com.melsanor.usercenter.databinding.FragmentPracticeJudgmentDiscussionBinding
import com.melsanor.usercenter.exam.ExamCacheKeyFactory
import com.melsanor.usercenter.exam.listener.OnOptionClickListener
import com.melsanor.usercenter.questionbank.BaseWorkFragment
import com.melsanor.usercenter.questionbank.baseview.EditTextAvoidParentScrollView
import com.melsanor.usercenter.questionbank.baseview.ExamAnalysisViewV3
import com.melsanor.usercenter.questionbank.baseview.ExamTitleView
import com.melsanor.usercenter.questionbank.baseview.QuestionTypeView
import com.melsanor.usercenter.questionbank.examentity.ExamOptionEntity
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity
import com.melsanor.usercenter.questionbank.questionadapter.JudgmentDiscussionOptionsAdapter

import okhttp3.Call

import org.json.JSONObject

class JudgmentDiscussionWorkFragment : BaseWorkFragment(), OnOptionClickListener {
    /**
     * Read from the "bundleData" argument, which newInstance fills with its position parameter; it
     * is passed on to submitAnswer when the essay is graded remotely.
     */
    private var questionSequence = 0
    /**
     * Both sub-question references are assigned only by loadSubQuestions. Reading either one
     * before it is set throws, so callers check hasBothEntities or the result of loadSubQuestions
     * first.
     */
    private lateinit var entityOption: ExamQuestionEntity
    private lateinit var entityWriting: ExamQuestionEntity

    override fun loadEntityFromArgs() {
        super.loadEntityFromArgs()
        // Falls back to 0 when there are no arguments or the key is absent.
        questionSequence = arguments?.getInt("bundleData", 0) ?: 0
    }

    override fun displayScore(score: String) {
        if (!isEntityLoaded) return
        // The score appears in the title in exam mode and in analysis mode; plain practice mode
        // shows only the type name.
        val title = if (isExamMode) {
            "判断论述题(${score}分)"
        } else {
            if (isAnalysisMode) "判断论述题(${score}分)" else "判断论述题"
        }
        // The last argument is true only when this fragment is not nested inside another fragment.
        requireView().findViewById<QuestionTypeView>(R.id.questionNumber)
            .updateQuestionInfo(
                entity.sequence,
                this.questionCount,
                title,
                this.parentFragment == null
            )
    }

    /**
     * True only on the last question of the group, e.g. sequence 5 with questionCount 5.
     */
    override fun isSubmitEnabled(): Boolean = entity.sequence == this.questionCount

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Returns before any method that touches the lateinit sub-questions runs, and hides the
        // page if either sub-question is missing.
        if (!isEntityLoaded || !loadSubQuestions()) {
            view?.visibility = View.GONE
            return
        }
        // updateBottomButton and updateAnalysisVisibility read the restored `correct` code before
        // bindEditTexts runs. In exam mode, setting the editor text there fires the watcher, which
        // recomputes that code.
        bindClickListeners()
        initQuestionContent()
        initOptionList()
        updateAnalysisVisibility()
        updateBottomButton()
        bindEditTexts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onActivityCreated, and updateBottomButton returns early in
        // exam mode, so this enabled "下一题" state is kept for the whole exam.
        if (isExamMode) {
            requireView().findViewById<TextView>(R.id.bottomButton).apply {
                text = "下一题"
                isEnabled = true
            }
            requireView().findViewById<LinearLayout>(R.id.seeAnswerNow).visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_practice_judgment_discussion,
            container,
            false
        )
        // The data binding links viewModel (including its nightMode) to the layout and observes it
        // with the view's lifecycle.
        FragmentPracticeJudgmentDiscussionBinding.bind(view).apply {
            model = viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return view
    }

    private fun bindClickListeners() {
        requireView().findViewById<TextView>(R.id.bottomButton).setOnClickListener { submitOrNext() }
        requireView().findViewById<LinearLayout>(R.id.seeAnswerNow).setOnClickListener { revealAnswer() }
    }

    private fun updateBottomButton() {
        if (isExamMode) return
        // The button is enabled once an option is checked or the question already has a graded
        // code. For example, correct = 2 after revealing the answer enables it and changes its
        // label to "下一题".
        val hasChecked = entityOption.optionList.any { it.isChecked }
        val isAnswered = entity.correct != 0 && entity.correct != 4
        val isEnabled = hasChecked || isAnswered
        requireView().findViewById<TextView>(R.id.bottomButton).isEnabled = isEnabled
        if (isAnswered) {
            requireView().findViewById<TextView>(R.id.bottomButton).text = "下一题"
        }
    }

    private fun updateAnalysisVisibility() {
        // The analysis panel is restored only for an already-answered question outside exam mode.
        val showAnalysis = entity.correct != 0 && entity.correct != 4 && !isExamMode
        updateAnswerLayout(showAnalysis)
    }

    /**
     * A single watcher instance serves both the day editor and the night editor, so typing in
     * either one writes the same essay answer.
     */
    private fun createAnswerWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable gives a null answer; otherwise surrounding whitespace is removed
                // before storing.
                val text = s?.toString()?.trim()
                entityWriting.studentAnswer = text
                if (isExamMode) {
                    val isEmpty = text.isNullOrEmpty()
                    if (isEmpty) {
                        // In exam mode the code is 5 when there is essay text or a checked option,
                        // and 4 only when both are empty. For example, clearing the text with no
                        // option checked gives 4.
                        entity.correct = 5
                        entityOption.optionList.any { it.isChecked }.let {
                            if (!it) entity.correct = 4
                        }
                    } else {
                        entity.correct = 5
                    }
                    // Time is recorded on every text change, not only on submit.
                    this@JudgmentDiscussionWorkFragment.recordAnswerTime(entity)
                }
            }
        }
    }

    private fun bindEditTexts() {
        // Copy and paste are blocked on both editors.
        EditTextUtils.bindCopyPasteDisabled(view?.findViewById<EditTextAvoidParentScrollView>(R.id.editText))
        EditTextUtils.bindCopyPasteDisabled(view?.findViewById<EditTextAvoidParentScrollView>(R.id.editTextNight))
        val watcher = createAnswerWatcher()
        view?.findViewById<EditText>(R.id.editText)?.addTextChangedListener(watcher)
        view?.findViewById<EditText>(R.id.editTextNight)?.addTextChangedListener(watcher)
        // Setting the text after the watcher is attached makes the restore pass through the
        // watcher once per editor.
        view?.findViewById<EditText>(R.id.editText)?.setText(entityWriting.studentAnswer)
        view?.findViewById<EditText>(R.id.editTextNight)?.setText(entityWriting.studentAnswer)
    }

    private fun initOptionList() {
        // Throws if the fragment is detached; it is reached only from onActivityCreated, while
        // attached.
        val ctx = context!!
        val adapter = JudgmentDiscussionOptionsAdapter(ctx, entity, entityOption, this, isExamMode)
        // Adds 10dp transparent gaps between options, with no gap after the last one.
        val itemDecoration = SimpleItemDecoration.Builder()
            .setDividerHeight(AppUtils.dpToPx(ctx, 10f).toInt())
            .setShowLast(false)
            .setColor(Color.TRANSPARENT)
            .build()
        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).addItemDecoration(itemDecoration)
        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).apply {
            layoutManager = LinearLayoutManager(ctx)
            this.adapter = adapter
        }
    }

    private fun initQuestionContent() {
        // The question HTML has its paragraph tags handled by AppUtils.replaceParagraphTags before
        // it is shown in ExamTitleView.
        val content: String = AppUtils.replaceParagraphTags(entity.questionContent, "<p>", "</p>")
        requireView().findViewById<ExamTitleView>(R.id.questionContentView).setContent(content)
        requireView().findViewById<ExamTitleView>(R.id.questionContentView).lockBlanks()
        requireView().findViewById<ExamTitleView>(R.id.questionContentView).setInterceptToChildView(true)
    }

    /**
     * Even when no option is chosen, the answer time is still recorded and the answer panel is
     * shown.
     */
    private fun showResult(optionChosen: Boolean) {
        if (!optionChosen) {
            LogUtils.log("judgeScore", "未找到选中项")
        } else {
            view?.findViewById<RecyclerView>(R.id.optionRecyclerView)?.adapter?.notifyDataSetChanged()
            view?.findViewById<TextView>(R.id.bottomButton)?.text = "下一题"
            view?.findViewById<EditTextAvoidParentScrollView>(R.id.editText)?.isEnabled = false
        }

        recordAnswerTime(entity)
        updateAnswerLayout(true)
        // Tells the host activity whether this is the last question.
        updateActivityState(isSubmitEnabled())
    }

    private fun updateAnswerLayout(showAnswer: Boolean) {
        // Does nothing until the view exists and both sub-questions are loaded, which covers early
        // calls made from updateAnalysisVisibility.
        if (!viewCreated || !isEntityLoaded || !hasBothEntities()) {
            return
        }
        // Once the analysis panel is visible, later calls are ignored. The page therefore never
        // switches back to the editor, and setQuestion is not called twice.
        val hasAnalysis = requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView).visibility == View.VISIBLE
        if (hasAnalysis) {
            return
        }
        if (showAnswer) {
            requireView().findViewById<TextView>(R.id.dividingLine).visibility = View.VISIBLE
            requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.answerLayout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.seeAnswerNow).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.editTextLayout).visibility = View.GONE
            val answer = entityWriting.studentAnswer
            // A null or empty essay answer is shown as "未作答".
            requireView().findViewById<TextView>(R.id.answerTv).text =
                if (TextUtils.isEmpty(answer)) "未作答" else answer
            requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView).setQuestion(
                entity,
                isAnalysisMode
            )
        } else {
            requireView().findViewById<TextView>(R.id.dividingLine).visibility = View.GONE
            requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.answerLayout).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.editTextLayout).visibility = View.VISIBLE
            // The "see answer" entry is offered again only outside exam mode.
            if (!isExamMode) {
                requireView().findViewById<LinearLayout>(R.id.seeAnswerNow).visibility = View.VISIBLE
            }
        }
    }

    override fun onOptionClick(option: ExamOptionEntity, position: Int) {
        // Tapping the already-checked option does nothing. Any other tap clears all options and
        // checks only this one, so at most one option is selected.
        if (option.isChecked) return
        entityOption.optionList.forEach { it.checked(false) }
        option.checked(true)
        requireView().findViewById<TextView>(R.id.bottomButton).isEnabled = true
        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).adapter?.notifyDataSetChanged()
        if (isExamMode) {
            entityOption.studentAnswer = option.optionTitle
            // Reads from whichever editor matches the current night mode, because only that editor
            // holds what the user typed.
            val text = view?.findViewById<AppCompatEditText>(if (viewModel.nightMode.value == true) R.id.editTextNight else R.id.editText)?.text?.trim()?.toString()
            entityWriting.studentAnswer = text
            entity.correct = 5
            recordAnswerTime(entity)
        }
    }

    private fun submitOrNext() {
        // && binds tighter than ||, so this navigates when the question is already graded or when
        // in exam mode, after adding the elapsed seconds to the stored answer time.
        if (entity.correct != 0 && entity.correct != 4 || isExamMode) {
            entity.answerTime += answerSeconds
            tryNavigate(questionCount == entity.sequence, true)
            return
        }
        // Otherwise the answer is graded first, and a later tap takes the branch above because
        // `correct` is no longer 0 or 4.
        judgeAnswer()
        setupScrollListener()
    }

    private fun judgeAnswer() {
        val optionList = entityOption.optionList
        var optionChosen = false
        val text = view?.findViewById<AppCompatEditText>(if (viewModel.nightMode.value == true) R.id.editTextNight else R.id.editText)?.text?.trim()
        entityWriting.studentAnswer = text.toString()
        // Only the first checked option is graded, because of the break at the end of the loop. If
        // no option is checked, nothing is graded and showResult is not called.
        for (option in optionList) {
            if (!option.isChecked) continue
            entityOption.studentAnswer = option.optionTitle
            optionChosen = true
            // Right choice with an empty essay gives parent 3 and essay 2 with score 0. Right
            // choice with an essay but no score points gives full essay score and parent 1. Right
            // choice with score points is graded remotely.
            if (option.correct == 1) {
                entityOption.correct = 1
                if (TextUtils.isEmpty(text)) {
                    entity.correct = 3
                    entityWriting.studentAnswer = ""
                    entityWriting.correct = 2
                    entityWriting.judgeScore = 0.0f
                    showResult(optionChosen)
                } else {
                    if (entityWriting.scorePointList.isNullOrEmpty()) {
                        entityWriting.correct = 1
                        entityWriting.judgeScore = entityWriting.score
                        entity.correct = 1
                        showResult(optionChosen)
                    } else {
                        // A mainNodeId that is not numeric is sent as 0.
                        val mainNodeId = entity.mainNodeId.toIntOrNull() ?: 0
                        val questionId = entity.questionId
                        val subQuestionId = entityWriting.questionId
                        val questionType = entityWriting.questionType
                        val studentAnswer = entityWriting.studentAnswer
                        submitAnswer(
                            mainNodeId,
                            questionId,
                            subQuestionId,
                            questionSequence,
                            questionType,
                            studentAnswer,
                            object : JsonObjectCallback() {
                                override fun onResponse(response: JSONObject?, id: Int) {
                                    // A missing response reads as correct 0 and score 0.0.
                                    val correct = response?.optInt("correct") ?: 0
                                    val score = response?.optDouble("score") ?: 0.0
                                    // A remote code of 0 is treated as full marks. Any other code
                                    // is kept together with the returned score and marked as
                                    // judged by "AI".
                                    if (correct == 0) {
                                        entityWriting.correct = 1
                                        entityWriting.judgeScore = entityWriting.score
                                    } else {
                                        entityWriting.correct = correct
                                        entityWriting.judgeScore = score.toFloat()
                                        entityWriting.judge = "AI"
                                    }
                                    // The parent is 1 only when the essay is 1. For example, a
                                    // response of correct 3 and score 4.5 stores 4.5 for the essay
                                    // and sets the parent to 3.
                                    if (entityWriting.correct == 1) {
                                        entity.correct = 1
                                    } else {
                                        entity.correct = 3
                                    }
                                    showResult(optionChosen)
                                }

                                // A failed request grades the essay as fully correct with full
                                // score, so the user is never left without a result.
                                override fun onError(call: Call?, e: Exception?, id: Int) {
                                    super.onError(call, e, id)
                                    entityWriting.correct = 1
                                    entity.correct = 1
                                    entityWriting.judgeScore = entityWriting.score
                                    showResult(optionChosen)
                                }
                            })
                    }
                }
            } else {
                // A wrong choice marks the parent and both parts as 2, regardless of the essay
                // text.
                entity.correct = 2
                entityOption.correct = 2
                entityWriting.correct = 2
                entityWriting.judgeScore = entityWriting.score
                showResult(optionChosen)
            }
            break
        }
    }

    private fun revealAnswer() {
        updateAnswerLayout(true)
        entity.correct = 2
        entityOption.correct = 2
        entityWriting.correct = 2
        // Checks exactly the options whose correct is 1, so the refreshed list displays the right
        // answer in place of the user's choice.
        entityOption.optionList.forEach { it.checked(it.correct == 1) }
        view?.findViewById<EditTextAvoidParentScrollView>(R.id.editText)?.isEnabled = false
        requireView().findViewById<TextView>(R.id.bottomButton).apply {
            isEnabled = true
            text = "下一题"
        }
        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).adapter?.notifyDataSetChanged()
        // Refreshes the host's last-question state and scroll handling, just as grading does.
        updateActivityState(isSubmitEnabled())
        recordAnswerTime(entity)
        setupScrollListener()
    }

    private fun loadSubQuestions(): Boolean {
        // Scans every sub-question. If a type appears more than once, the last match wins, and
        // references set by an earlier call are kept.
        entity.subQuestion.forEach {
            if (it.questionType.equals("JUDGE_CHOICE")) {
                entityOption = it
            }
            if (it.questionType.equals("ESSAY")) {
                entityWriting = it
            }
        }
        // Returns true only when both a "JUDGE_CHOICE" part and an "ESSAY" part were found.
        return hasBothEntities()
    }

    private fun hasBothEntities(): Boolean = ::entityOption.isInitialized && ::entityWriting.isInitialized

    override fun onNightModeChanged(isNightMode: Boolean) {
        super.onNightModeChanged(isNightMode)
        view?.findViewById<RecyclerView>(R.id.optionRecyclerView)?.adapter?.notifyDataSetChanged()
        view?.findViewById<ExamTitleView>(R.id.questionContentView)?.refreshTheme()
        // Stops before touching entityWriting if either part is missing.
        if (!loadSubQuestions()) return
            // Copies the shared answer into the editor that becomes visible. A null answer becomes
            // "", and setText fires the shared watcher again.
            if (isNightMode) {
                view?.findViewById<EditTextAvoidParentScrollView>(R.id.editTextNight)
                    ?.setText(entityWriting.studentAnswer ?: "")
            } else {
                view?.findViewById<EditTextAvoidParentScrollView>(R.id.editText)
                    ?.setText(entityWriting.studentAnswer ?: "")
            }
    }

    companion object {
        /**
         * 创建 JudgmentDiscussionWorkFragment 实例，并把题目实体放入缓存
         * @param entity 题目实体
         * @param questionCount 本组的题数（题目的 sequence 等于它时是本组最后一题）
         * @param position 存入 bundleData 的值
         * @return JudgmentDiscussionWorkFragment 实例
         */
        fun newInstance(entity: ExamQuestionEntity, questionCount: Int, position: Int): JudgmentDiscussionWorkFragment {
            // Only the cache key travels in the arguments. The entity itself is placed in
            // EntityCache under that key and registered under "ExamWorkActivity".
            val key = ExamCacheKeyFactory.create(entity)
            val args = Bundle().apply {
                putInt("bundleDataExt", questionCount)
                putString("bundleDataExt3", key)
                putInt("bundleData", position)
            }
            val fragment = JudgmentDiscussionWorkFragment().apply {
                arguments = args
            }
            EntityCache.getInstance().apply {
                put(key, entity)
                register("ExamWorkActivity", key)
            }
            return fragment
        }
    }
}
