/*
 * Shows one free-text exam question, keeps the typed answer in the shared question entity, and
 * grades it either locally or through submitAnswer. newInstance puts the question into EntityCache
 * and passes only a cache key and counters as arguments. loadEntityFromArgs reads the parent ids
 * back, and onActivityCreated then calls initViews to render the stem, wire the buttons and bind
 * both the day and night inputs. Submitting goes through judgeByAi, whose local rules or network
 * callbacks set entity.correct and judgeScore and then call refreshAnswerState. refreshAnswerState
 * swaps the answer area for the result area.
 */
package com.melsanor.usercenter.questionbank.questionfragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melsanor.usercenter.R
import com.melsanor.usercenter.exam.ExamCacheKeyFactory
import com.melsanor.usercenter.databinding.LayoutWritingFragmentBinding
import com.melsanor.usercenter.questionbank.BaseWorkFragment
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity

import com.zenvetia.core.network.request.callback.JsonObjectCallback
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.EditTextUtils
import com.zenvetia.core.utils.LogUtils
import com.zenvetia.core.utils.cache.EntityCache

import kotlinx.android.synthetic.main.layout_writing_fragment.*

import okhttp3.Call

import org.json.JSONObject

class WritingFragment : BaseWorkFragment() {

    companion object {
        /**
         * The entity itself never goes into the Bundle. It is stored in EntityCache under the key
         * from ExamCacheKeyFactory and registered under "ExamWorkActivity", and only that key plus
         * three ints travel as arguments.
         */
        fun newInstance(question: ExamQuestionEntity, questionCount: Int, parentQuestionId: Int, parentSequence: Int): WritingFragment {
            val entityKey = ExamCacheKeyFactory.create(question)
            val args = Bundle().apply {
                putInt("bundleDataExt", questionCount)
                putInt("bundleDataExt2", parentQuestionId)
                putInt("bundleData", parentSequence)
                putString("bundleDataExt3", entityKey)
            }
            return WritingFragment().apply {
                arguments = args
                EntityCache.getInstance().also {
                    it.put(entityKey, question)
                    it.register("ExamWorkActivity", entityKey)
                }
            }
        }
    }

    /**
     * Submit is allowed only on the last question. For example, sequence 5 with questionCount 5
     * gives true, and sequence 3 gives false.
     */
    override fun isSubmitEnabled(): Boolean {
        return entity.sequence == questionCount
    }

    // 文本输入监听
    private fun createAnswerWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            /**
             * A null editable stores the placeholder "未作答", while an empty one stores "". In exam
             * mode each edit sets correct to 5 for non-empty text or 4 for empty text, and records
             * the answer time.
             */
            override fun afterTextChanged(editable: Editable?) {
                val result = editable?.toString()
                entity.studentAnswer = result ?: "未作答"

                tv_submit?.isEnabled = !editable.isNullOrEmpty()

                if (isExamMode) {
                    entity.correct = if (!result.isNullOrEmpty()) 5 else 4
                    recordAnswerTime(entity)
                }
            }
        }
    }

    private fun bindAnswerInputs() {
        // The two inputs each get their own watcher but write to the same entity. Because of that,
        // the setText calls below also run the watchers and, in exam mode, already set correct and
        // record time.
        editText.addTextChangedListener(createAnswerWatcher())
        editTextNight.addTextChangedListener(createAnswerWatcher())

        // 恢复学生答案
        var studentAnswer = entity.studentAnswer
        // The placeholder is turned back into "" so it is not restored as typed text.
        if (studentAnswer == "未作答") studentAnswer = ""
        editText.setText(studentAnswer)
        editTextNight.setText(studentAnswer)

        EditTextUtils.filterScript(editText)
        EditTextUtils.filterScript(editTextNight)
    }

    private fun initViews() {
        // If the entity has not loaded, nothing is rendered or wired.
        if (!isEntityLoaded) return

        // 题干
        val exam = AppUtils.replaceParagraphTags(entity.questionContent, "<p>", "</p>")
        if (exam.isNullOrEmpty()) {
            exam_title.visibility = View.GONE
        } else {
            exam_title.visibility = View.VISIBLE
            exam_title.setContent(exam)
        }

        // 作答区 结果区
        updateAnswerVisibility(entity.correct != 0 && entity.correct != 4 && !isExamMode)

        // 提交
        tv_submit.setOnClickListener {
            judgeByAi()
        }

        // 查看解析
        seeAnswerNow.setOnClickListener {
            judgeByAi()
        }

        bindAnswerInputs()
    }

    /**
     * This method records time, switches the areas and updates the activity state. Unlike
     * initViews, its visibility check ignores exam mode.
     */
    private fun refreshAnswerState() {
        recordAnswerTime(entity)
        updateAnswerVisibility(entity.correct != 0 && entity.correct != 4)
        updateActivityState(isSubmitEnabled())
        setupScrollListener()
    }

    /**
     * Used when the judge request fails. It gives the full entity score.
     */
    private fun markFullScore() {
        entity.correct = 1
        entity.judgeScore = entity.score
        refreshAnswerState()
    }

    private fun judgeByAi() {
        val studentAnswer = entity.studentAnswer
        // A missing or placeholder answer sets correct to 2 without any request. judgeScore is
        // left untouched.
        if (studentAnswer.isNullOrEmpty() || studentAnswer == "未作答") {
            entity.correct = 2
            refreshAnswerState()
            return
        }

        val subQuestionId: Int
        val sequence: Int
        // A top-level question acts as its own parent: parentQuestionId is overwritten with its
        // own id, and its own sequence is used. A nested question uses parentSequence from the
        // arguments.
        if (parentFragment == null) {
            this.parentQuestionId = this.entity.questionId
            subQuestionId = this.entity.questionId
            sequence = this.entity.sequence
        } else {
            subQuestionId = this.entity.questionId
            sequence = this.parentSequence
        }

        // 没有得分点时直接判对
        if (entity.scorePointList.isNullOrEmpty()) {
            entity.correct = 1
            refreshAnswerState()
            return
        }

        // A non-numeric mainNodeId is sent as 0.
        submitAnswer(entity.mainNodeId.toIntOrNull() ?: 0,
                this.parentQuestionId,
                subQuestionId,
                sequence,
                entity.questionType,
                studentAnswer,
                object : JsonObjectCallback() {
                    override fun onResponse(response: JSONObject?, id: Int) {
                        // A null response gives correct 0 and score 0.0, which applyJudgeResult
                        // turns into full marks.
                        val correct = response?.optInt("correct") ?: 0
                        val score = response?.optDouble("score") ?: 0.0
                        applyJudgeResult(correct, score)
                    }

                    override fun onError(call: Call?, e: java.lang.Exception?, code: Int) {
                        LogUtils.log("WritingFragment", "文字题判分接口请求失败")
                        markFullScore()
                    }
                })
    }

    /**
     * A returned correct of 0 means full score. Any other value is copied as is; for example,
     * correct 3 with score 7.5 gives judgeScore 7.5f.
     */
    private fun applyJudgeResult(correct: Int, score: Double) {
        entity.judge = "AI"
        if (correct == 0) { //默认满分
            entity.correct = 1
            entity.judgeScore = entity.score
        } else {
            entity.correct = correct
            entity.judgeScore = score.toFloat()
        }
        refreshAnswerState()
    }

    override fun displayScore(score: String) {
        if (!isEntityLoaded) return

        // The score appears in the label only in exam or analysis mode. The question counts as top
        // level when there is no parent fragment.
        val typeName = if (isExamMode || isAnalysisMode) {
            "文字题(${score}分)"
        } else {
            "文字题"
        }
        var isTopLevel = false
        if (null == parentFragment) {
            isTopLevel = true
        }
        view_progress_type.updateQuestionInfo(entity.sequence, questionCount, typeName, isTopLevel)
    }

    // 切换作答区与结果区
    fun updateAnswerVisibility(isVisible: Boolean) {
        LogUtils.log("WritingFragment", "当前文字题的可见度" + isCurrentlyVisible)
        // The log runs before the guard. Nothing changes until the view exists and the entity has
        // loaded.
        if (!viewCreated || !isEntityLoaded) return

        // 结果区
        if (isVisible) {
            rl_et.visibility = View.GONE
            seeAnswerNow.visibility = View.GONE


            tv_my_answer.visibility = View.VISIBLE
            tv_my_answer_content.visibility = View.VISIBLE
            divider_analysis.visibility=View.VISIBLE
            writing_analysis.visibility = View.VISIBLE

            // An empty answer is shown as the placeholder.
            tv_my_answer_content.text = if (entity.studentAnswer.isNullOrEmpty()) "未作答" else entity.studentAnswer

            writing_analysis.setQuestion(entity, isAnalysisMode)

            //隐藏 提交按钮，显示 下一题
            tv_submit.visibility = View.GONE
            tv_next.visibility = View.VISIBLE
            tv_next.setOnClickListener{
                // The last question calls tryNavigate(true, true) and every other question calls
                // tryNavigate(false, true). The listener is set again on each call.
                if (this.entity.sequence == this.questionCount) { //当前题目
                    tryNavigate(true, true)
                    return@setOnClickListener
                }
                tryNavigate(false, true)
            }

        } else { // 作答区
            if (isExamMode) { // 回顾不隐藏，就显示下一题
                seeAnswerNow.visibility = View.GONE
                //隐藏提交，显示下一题
                tv_submit.visibility = View.GONE
                tv_next.visibility = View.VISIBLE
                tv_next.setOnClickListener {
                    // answerSeconds is added to answerTime on every click before navigating.
                    // Repeated clicks therefore add it again.
                    entity.answerTime += answerSeconds

                    if (entity.sequence == this.questionCount) { //当前题目
                        tryNavigate(true, true)
                        return@setOnClickListener
                    }
                    tryNavigate(false, true)
                }
            } else {
                seeAnswerNow.visibility = View.VISIBLE
                //隐藏下一题，显示提交
                tv_next.visibility = View.GONE
                tv_submit.visibility = View.VISIBLE
            }

            rl_et.visibility = View.VISIBLE

            tv_my_answer.visibility = View.GONE
            tv_my_answer_content.visibility = View.GONE
            divider_analysis.visibility=View.GONE
            writing_analysis.visibility = View.GONE
        }

    }

    /**
     * initViews runs here so the synthetic view references already point at the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_writing_fragment, container, false)
        // Binding the inflated view lets the layout observe viewModel as dayNightModel, tied to
        // the view's lifecycle.
        val binding: LayoutWritingFragmentBinding = LayoutWritingFragmentBinding.bind(view)
        binding.run{
            this.dayNightModel = this@WritingFragment.viewModel
            this.lifecycleOwner = this@WritingFragment.viewLifecycleOwner
        }
        return view
    }

    override fun loadEntityFromArgs() {
        super.loadEntityFromArgs()
        // Bundle.getInt returns 0 for missing keys, so both ids default to 0.
        arguments?.let {
            parentQuestionId = it.getInt("bundleDataExt2")
            parentSequence = it.getInt("bundleData")
        }
    }

    override fun onNightModeChanged(isNight: Boolean) {
        super.onNightModeChanged(isNight)
        // 题干
        exam_title?.refreshTheme()

        // Only the input for the new theme is refilled from the entity. This setText also runs
        // that input's watcher.
        if (isNight) { // 黑
            editTextNight?.setText((entity.studentAnswer ?: ""))
        } else { //白
            editText?.setText((entity.studentAnswer ?: ""))
        }
    }

    /**
     * This value can be replaced by the question's own id in judgeByAi when there is no parent
     * fragment.
     */
    private var parentQuestionId: Int = 0
    private var parentSequence: Int = 0
}
