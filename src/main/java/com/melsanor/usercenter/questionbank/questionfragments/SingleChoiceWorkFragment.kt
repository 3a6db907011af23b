/*
 * Shows one single-choice question where a tap is itself the answer. onOptionClick stores the
 * tapped title as the student answer, then splits by mode. In exam mode it checks only that
 * option, sets correct to 5, adds to the time and moves on after half a second. In practice mode
 * it grades by the tapped option's correct flag, opens the analysis and either auto-advances after
 * 1.7 seconds or stays. newInstance caches the entity under a generated key, and setup in
 * onActivityCreated waits until the entity is loaded.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.cache.EntityCache
import com.melsanor.usercenter.R
import com.melsanor.usercenter.databinding.FragmentPracticeSingleChoiceBinding
import com.melsanor.usercenter.exam.ExamCacheKeyFactory
import com.melsanor.usercenter.exam.listener.OnOptionClickListener
import com.melsanor.usercenter.questionbank.BaseWorkFragment
import com.melsanor.usercenter.questionbank.baseview.ExamAnalysisViewV3
import com.melsanor.usercenter.questionbank.baseview.ExamTitleView
import com.melsanor.usercenter.questionbank.baseview.QuestionTypeView
import com.melsanor.usercenter.questionbank.examentity.ExamOptionEntity
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity
import com.melsanor.usercenter.questionbank.questionadapter.SingleOptionsAdapter

/**
 * desc : 单选题
 */
class SingleChoiceWorkFragment : BaseWorkFragment(), OnOptionClickListener {

    companion object {

        fun newInstance(entity: ExamQuestionEntity, questionCount: Int): SingleChoiceWorkFragment {
            val key = ExamCacheKeyFactory.create(entity)
            val bundle = Bundle()
            bundle.putInt("bundleDataExt", questionCount)
            bundle.putString("bundleDataExt3", key)
            val fragment = SingleChoiceWorkFragment()
            fragment.arguments = bundle
            val cache = EntityCache.getInstance()
            cache.put(key, entity)
            cache.register("ExamWorkActivity", key)
            return fragment
        }

    }

    /**
     * True only on the last question, when sequence equals the count from newInstance.
     */
    override fun isSubmitEnabled(): Boolean {
        return entity.sequence == questionCount
    }

    /**
     * Opens the analysis for a practice question whose correct value is neither 0 nor 4. Otherwise
     * the false case resets the panel and the next view, but only if the panel isn't already
     * visible.
     */
    fun refreshAnalysis() {
        setAnalysisVisible(entity.correct != 0 && entity.correct != 4 && !isExamMode)
    }

    /**
     * 选项列表
     */
    fun setupOptionList() {
        val ctx = requireContext()
        // Passing this fragment as listener routes every tap to onOptionClick.
        val adapter = SingleOptionsAdapter(
                ctx,
                entity,
                this,
                isExamMode
        )
        val divider = SimpleItemDecoration.Builder()
            .setDividerHeight(AppUtils.dpToPx(ctx, 10f).toInt())
            .setShowLast(false)
            .setColor(Color.TRANSPARENT)
            .build()
        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).apply {
            addItemDecoration(divider)
            layoutManager = LinearLayoutManager(ctx)
            this.adapter = adapter
        }
    }

    /**
     * 设置题目
     */
    fun setupQuestionContent() {
        // 设置题目内容
        val questionContent = AppUtils.replaceParagraphTags(entity.questionContent, "<p>", "</p>")
        requireView().findViewById<ExamTitleView>(R.id.questionContentView).apply {
            if (TextUtils.isEmpty(questionContent)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setContent(questionContent)
                lockBlanks()
                setInterceptToChildView(true)
            }
        }
    }

    override fun onOptionClick(option: ExamOptionEntity, position: Int) {
        // 记录学生答案
        entity.studentAnswer = option.optionTitle
        // In exam mode options are matched by title, so every option whose title equals the tapped
        // one ends up checked and all others unchecked.
        if (isExamMode) {
            // 重置选择状态
            entity.optionList.forEach {
                it.checked(it.optionTitle == option.optionTitle)
            }
            entity.correct = 5
            // Time accumulates across visits: 20 seconds already stored plus 15 now gives 35.
            entity.answerTime = answerSeconds + entity.answerTime
            requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).adapter?.notifyDataSetChanged()
            recordAnswerTime(entity)
            Handler().postDelayed({
                tryNavigate((this.questionCount == entity.sequence), true)
            }, 500)
        } else {
            // Practice mode checks the tapped option without clearing the others. It grades only
            // by that option's flag: 1 when the flag is 1, otherwise 2.
            option.checked(true)
            if (option.correct == 1) {
                this.entity.correct = 1
                Handler().postDelayed({
                    tryNavigate(this.questionCount == entity.sequence)
                }, 1700)
            } else {
                this.entity.correct = 2
                // A wrong answer stays on the page and calls setupScrollListener instead of
                // advancing.
                setupScrollListener()
            }
            requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).adapter?.notifyDataSetChanged()
            recordAnswerTime(entity)
            // Runs after the grade is recorded, and also wires the next view inside the analysis
            // area.
            setAnalysisVisible(true)
        }
    }

    override fun onNightModeChanged(isNight: Boolean) {
        super.onNightModeChanged(isNight)
        view?.findViewById<RecyclerView>(R.id.optionRecyclerView)?.adapter?.notifyDataSetChanged()
        view?.findViewById<ExamTitleView>(R.id.questionContentView)?.refreshTheme()
    }

    override fun displayScore(score: String) {
        // Returns until the entity is loaded, because sequence is read from it below.
        if (!isEntityLoaded) {
            return
        }
        requireView().findViewById<QuestionTypeView>(R.id.questionNumber)
                .updateQuestionInfo(
                        entity.sequence,
                        questionCount,
                        if (isExamMode || isAnalysisMode) {
                            "单选题(${score}分)"
                        } else {
                            "单选题"
                        },
                        parentFragment == null
                )
    }

    /**
     * 设置解析数据
     */
    fun setAnalysisVisible(visible: Boolean) {
        val analysisView = requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView)

        // Returns when already visible or not loaded, so the next view's listener is wired only
        // when the panel first appears.
        if (analysisView.visibility == View.VISIBLE || !isEntityLoaded) {
            return
        }

        if (visible) {
            requireView().findViewById<TextView>(R.id.dividingLine).visibility = View.VISIBLE
            analysisView.visibility = View.VISIBLE
            analysisView.setQuestion(entity, isAnalysisMode)
            requireView().findViewById<TextView>(R.id.next).apply {
                visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.next).setOnClickListener {
                // The next view navigates with the last-question flag.
                tryNavigate((this.entity.sequence == this.questionCount), true)
            }
        } else {
            requireView().findViewById<TextView>(R.id.dividingLine).visibility = View.GONE
            analysisView.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.next).apply {
                // INVISIBLE keeps the next view's layout space, and its listener is removed.
                visibility = View.INVISIBLE
            }
            requireView().findViewById<TextView>(R.id.next).setOnClickListener(null)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // There is no bottom button to wire here, because answering happens entirely through
        // option taps.
        if (isEntityLoaded) {
            setupQuestionContent()
            setupOptionList()
            refreshAnalysis()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_practice_single_choice, container, false).also {
            FragmentPracticeSingleChoiceBinding.bind(it).apply {
                dayNightModel = viewModel
                lifecycleOwner = viewLifecycleOwner
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
