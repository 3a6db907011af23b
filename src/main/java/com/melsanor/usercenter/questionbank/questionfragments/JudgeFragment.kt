/*
 * Renders one true/false question from the inherited entity, with a title, an option list, and an
 * analysis panel that has a next-question button. newInstance stores the question in EntityCache
 * and passes the cache key and the question count in the arguments. onCreateView inflates the
 * layout and binds the day/night model, then onActivityCreated builds the content from the entity.
 * An option click records the answer, refreshes the list, and then either moves on after a delay
 * or reveals the analysis.
 */
package com.melsanor.usercenter.questionbank.questionfragments

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.cache.EntityCache
import com.melsanor.usercenter.R
import com.melsanor.usercenter.databinding.LayoutJudgeFragmentBinding
import com.melsanor.usercenter.exam.ExamCacheKeyFactory
import com.melsanor.usercenter.exam.listener.OnOptionClickListener
import com.melsanor.usercenter.questionbank.BaseWorkFragment
import com.melsanor.usercenter.questionbank.baseview.ExamAnalysisViewV3
import com.melsanor.usercenter.questionbank.baseview.ExamTitleView
import com.melsanor.usercenter.questionbank.baseview.QuestionTypeView
import com.melsanor.usercenter.questionbank.examentity.ExamOptionEntity
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity
import com.melsanor.usercenter.questionbank.questionadapter.JudgmentDiscussionOptionsAdapter

/**
 * 判断题视图
 */
class JudgeFragment : BaseWorkFragment(), OnOptionClickListener {
    /**
     * Submission is enabled only on the last question, where the sequence equals the total, e.g.
     * question 10 of 10.
     */
    override fun isSubmitEnabled(): Boolean = entity.sequence == questionCount

    private fun setupContent() {
        // Every step below reads the entity, so nothing is set up until it has loaded.
        if (isEntityLoaded.not()) return

        val htmlContent = entity.questionContent

        // The HTML content and the paragraph tag pair go to AppUtils.replaceParagraphTags. A null
        // or empty result hides the title view instead of leaving a blank area.
        val content = AppUtils.replaceParagraphTags(htmlContent, "<p>", "</p>")
        when {
            TextUtils.isEmpty(content) -> requireView().findViewById<ExamTitleView>(R.id.exam_title).visibility = View.GONE
            else -> with(requireView().findViewById<ExamTitleView>(R.id.exam_title)) {
                visibility = View.VISIBLE
                setContent(content)
            }
        }

        requireView().findViewById<NestedScrollView>(R.id.exam_scroll).isNestedScrollingEnabled = false

        val context = requireContext()
        // The entity is passed twice, and this fragment receives option taps through
        // onOptionClick.
        val choiceAdapter = JudgmentDiscussionOptionsAdapter(context, entity, entity, this, isExamMode)
        requireView().findViewById<RecyclerView>(R.id.rv_judge_content).layoutManager = LinearLayoutManager(context)

        // Options are separated by a transparent 10dp gap, with no gap after the last item.
        var decoration = SimpleItemDecoration.Builder()
            .setDividerHeight(AppUtils.dpToPx(context, 10f).toInt())
            .setShowLast(false)
            .setColor(Color.TRANSPARENT)
            .build()


        requireView().findViewById<RecyclerView>(R.id.rv_judge_content).addItemDecoration(decoration)

        requireView().findViewById<RecyclerView>(R.id.rv_judge_content).adapter = choiceAdapter

        // On load, the analysis opens only outside exam mode and when correct is neither 0 nor 4.
        // For example, a question restored in practice mode with correct 2 shows its analysis at
        // once.
        val showAnalysis = entity.correct != 0 && entity.correct != 4 && !isExamMode
        setAnalysisVisible(showAnalysis)
    }

    /**
     * Rebinding every option row and retheming the title lets both pick up the new mode's colors.
     * The null-checked calls do nothing once the view is gone.
     */
    override fun onNightModeChanged(isNight: Boolean) {
        super.onNightModeChanged(isNight)
        view?.findViewById<RecyclerView>(R.id.rv_judge_content)?.adapter?.notifyDataSetChanged()
        view?.findViewById<ExamTitleView>(R.id.exam_title)?.refreshTheme()
    }

    override fun displayScore(score: String) {
        if (isEntityLoaded.not()) return
        // The score is appended only in exam or analysis mode, e.g. "判断题(2分)" for a score of "2".
        // Otherwise the plain label is used.
        var typeString = if (isExamMode || isAnalysisMode) "判断题($score" + "分)" else "判断题"
        // The last argument is true when this fragment has no parent fragment.
        requireView().findViewById<QuestionTypeView>(R.id.view_progress_type).updateQuestionInfo(entity.sequence, questionCount, typeString, parentFragment == null)
    }

    /**
     * Shows or hides the divider, the analysis view and the submit button together. When shown,
     * the button is relabelled as next question and passes whether this is the last question to
     * tryNavigate.
     */
    fun setAnalysisVisible(visible: Boolean) {
        if (isEntityLoaded.not()) return
        if (visible) {
            requireView().findViewById<TextView>(R.id.divider_analysis).visibility = View.VISIBLE
            requireView().findViewById<ExamAnalysisViewV3>(R.id.judge_analysis).visibility = View.VISIBLE
            requireView().findViewById<ExamAnalysisViewV3>(R.id.judge_analysis).setQuestion(entity, isAnalysisMode)
            requireView().findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_submit).text = getString(R.string.tv_next_question)
            requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    tryNavigate(questionCount == entity.sequence, true)
                }
            })
        } else {
            requireView().findViewById<TextView>(R.id.divider_analysis).visibility = View.GONE
            requireView().findViewById<ExamAnalysisViewV3>(R.id.judge_analysis).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_submit).visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupContent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_judge_fragment, container, false)
        LayoutJudgeFragmentBinding.bind(view).apply {
            dayNightModel = viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return view
    }

    /**
     * Only options whose title matches the clicked one end up checked. This clears any earlier
     * choice, and the clicked title becomes the student's answer.
     */
    override fun onOptionClick(option: ExamOptionEntity, position: Int) {
        entity.optionList?.forEach { it.optionChecked = option.optionTitle == it.optionTitle }
        entity.studentAnswer = option.optionTitle
        // Exam mode does not grade here. It sets correct to 5, and after 500 ms adds answerSeconds
        // to answerTime and moves on.
        if (isExamMode) {
            entity.correct = 5
            Handler().postDelayed({
                entity.answerTime += answerSeconds
                tryNavigate(this.questionCount == entity.sequence, true)
            }, 500)
        } else {
            // In practice mode, a right answer sets correct to 1 and advances after 1700 ms. A
            // wrong answer sets 2, stays on the question and calls setupScrollListener.
            if (option.correct == 1) {
                entity.correct = 1
                Handler().postDelayed({
                    tryNavigate(this.questionCount == entity.sequence)
                }, 1700)
            } else {
                entity.correct = 2
                setupScrollListener()
            }
            // In practice mode the analysis is revealed for both right and wrong answers.
            setAnalysisVisible(true)
        }
        // Rows are redrawn so the checked state shows, and then the answer time is recorded in
        // every mode.
        requireView().findViewById<RecyclerView>(R.id.rv_judge_content).adapter?.notifyDataSetChanged()
        recordAnswerTime(entity)
    }

    companion object {
        /**
         * The question is put in EntityCache under its generated key and registered under
         * "ExamWorkActivity". Only the key and the question count travel in the arguments bundle.
         */
        fun newInstance(question: ExamQuestionEntity, questionCount: Int): JudgeFragment {
            val fragment = JudgeFragment()
            val key = ExamCacheKeyFactory.create(question)
            val args = Bundle().apply {
                putInt("bundleDataExt", questionCount)
                putString("bundleDataExt3", key)
            }
            fragment.arguments = args
            EntityCache.getInstance().run {
                put(key, question)
                register("ExamWorkActivity", key)
            }
            return fragment
        }
    }
}
