/*
 * Shows one multiple-choice question, lets the user toggle options and, outside exam mode, grades
 * the picks when the bottom button is pressed. Option taps come back through onOptionClick, which
 * flips the option, redraws its row and re-checks the bottom button. In practice mode the button
 * then calls finishAnswer, which grades, stores the answer, opens the analysis and either
 * auto-advances or waits. In exam mode taps only record the answer string and the button always
 * navigates. Every check here treats a correct value of 0 or 4 on the shared entity as not yet
 * graded.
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
import com.melsanor.usercenter.databinding.FragmentPracticeMultiChoiceBinding
import com.melsanor.usercenter.exam.ExamCacheKeyFactory
import com.melsanor.usercenter.exam.listener.OnOptionClickListener
import com.melsanor.usercenter.questionbank.BaseWorkFragment
import com.melsanor.usercenter.questionbank.baseview.ExamAnalysisViewV3
import com.melsanor.usercenter.questionbank.baseview.ExamTitleView
import com.melsanor.usercenter.questionbank.baseview.QuestionTypeView
import com.melsanor.usercenter.questionbank.examentity.ExamOptionEntity
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity
import com.melsanor.usercenter.questionbank.questionadapter.MultiOptionsAdapter

/**
 * desc :多选题
 */
class MultiChoiceWorkFragment : BaseWorkFragment(), OnOptionClickListener {

    companion object {

        /**
         * Only the question count and the cache key go into the arguments. The entity itself is
         * put into EntityCache under that key, and the key is registered under the
         * "ExamWorkActivity" name.
         */
        fun newInstance(entity: ExamQuestionEntity, questionCount: Int): MultiChoiceWorkFragment {
            val key = ExamCacheKeyFactory.create(entity)
            val bundle = Bundle()
            bundle.putInt("bundleDataExt", questionCount)
            bundle.putString("bundleDataExt3", key)
            val fragment = MultiChoiceWorkFragment()
            fragment.arguments = bundle
            val cache = EntityCache.getInstance()
            cache.put(key, entity)
            cache.register("ExamWorkActivity", key)
            return fragment
        }

    }

    /**
     * True only on the final question, when the entity's sequence equals the total passed to
     * newInstance.
     */
    override fun isSubmitEnabled(): Boolean {
        return entity.sequence == questionCount
    }

    /**
     * Runs only in practice mode. It enables the button once any option is checked or the question
     * is already graded, and switches it to the next-question label once graded. In exam mode
     * onViewCreated has already fixed the button's label and enabled state.
     */
    fun updateBottomButton() {
        if (isExamMode) {
            return
        }

        var answered = false
        entity.optionList.forEach {
            if (it.isChecked) {
                answered = true
            }
        }

        var isDetail = false

        if (entity.correct != 0 &&
                entity.correct != 4) {
            isDetail = true
        }

        requireView().findViewById<TextView>(R.id.bottomButton).isEnabled = answered || isDetail

        if (isDetail) {
            requireView().findViewById<TextView>(R.id.bottomButton).text = "下一题"
        }
    }

    fun setBottomButtonListener() {
        requireView().findViewById<TextView>(R.id.bottomButton).setOnClickListener {
            onBottomButtonClick()
        }
    }

    /**
     * An ungraded practice question is graded on this press and the button becomes a next button.
     * A later press, or any press in exam mode, overwrites answerTime with answerSeconds and
     * navigates, passing whether this is the last question.
     */
    fun onBottomButtonClick() {
        if ((entity.correct == 0 ||
                entity.correct == 4) && !isExamMode) {
            finishAnswer()
            requireView().findViewById<TextView>(R.id.bottomButton).text = "下一题"
        } else {
            entity.answerTime = answerSeconds
            tryNavigate((questionCount == entity.sequence), true)
        }
    }

    /**
     * 完成答题
     */
    fun finishAnswer() {
        // Grading starts from 1. Any checked wrong option sets 2 and stops the loop, while an
        // unchecked correct option sets 3 without stopping, so 2 always beats 3. Example: A and B
        // are correct, and A and C are checked. A passes, B sets 3, and C sets 2 and breaks,
        // giving 2.
        val options = entity.optionList
        entity.correct = 1
        for (option in options) {
            if (option.correct != 1 && option.isChecked) {
                entity.correct = 2
                break
            } else if (option.correct == 1 && !option.isChecked) {
                entity.correct = 3
            }
        }

        // 缓存学生答案
        var studentAnswer = ""
        // Checked titles are joined in list order with no separator, so checking the first and
        // third of options titled A, B, C stores "AC". With no checks the stored answer is empty.
        options.forEach {
            if (it.isChecked) {
                studentAnswer += it.optionTitle
            }
        }
        entity.studentAnswer = studentAnswer

        // Full rebind so every row is redrawn after correct has changed on the entity, not just
        // the tapped row.
        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).adapter?.notifyDataSetChanged()

        recordAnswerTime(entity)

        setAnalysisVisible(true)
        // A fully correct answer auto-advances after 1.7 seconds. Results 2 and 3 stay on the page
        // with the analysis open and call setupScrollListener instead.
        if (entity.correct == 1) {
            Handler().postDelayed({
                tryNavigate(questionCount == entity.sequence)
            }, 1700)
        } else {
            setupScrollListener()
        }
    }

    /**
     * Shows the analysis for a graded question outside exam mode. Because setAnalysisVisible
     * returns early once the panel is visible, the false case never hides a panel that is already
     * shown.
     */
    fun refreshAnalysis() {
        setAnalysisVisible(entity.correct != 0 &&
                entity.correct != 4 &&
                !isExamMode)
    }

    /**
     * 选项列表
     */
    fun setupOptionList() {
        val ctx = requireContext()
        // The adapter gets the entity and this fragment as listener, so taps return to
        // onOptionClick and change the same option objects that finishAnswer grades.
        val adapter = MultiOptionsAdapter(
                ctx,
                entity,
                this,
                isExamMode
        )
        // Transparent 10dp gap between rows, with none after the last row.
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
        // Question text that is empty after the paragraph-tag replacement hides the title view
        // rather than showing an empty block.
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

    /**
     * Goes through the nullable view, so a theme change that arrives without a view does nothing.
     * Otherwise the option rows are rebound and the title refreshes its theme.
     */
    override fun onNightModeChanged(isNight: Boolean) {
        super.onNightModeChanged(isNight)
        view?.findViewById<RecyclerView>(R.id.optionRecyclerView)?.adapter?.notifyDataSetChanged()
        view?.findViewById<ExamTitleView>(R.id.questionContentView)?.refreshTheme()
    }

    /**
     * The score is added to the label only in exam or analysis mode. The last argument is whether
     * this fragment has no parent fragment.
     */
    override fun displayScore(score: String) {
        requireView().findViewById<QuestionTypeView>(R.id.questionNumber)
                .updateQuestionInfo(
                        entity.sequence,
                        questionCount,
                        if (isExamMode || isAnalysisMode) {
                            "多选题(${score}分)"
                        } else {
                            "多选题"
                        },
                        parentFragment == null
                )
    }

    /**
     * 设置解析展开／隐藏
     */
    fun setAnalysisVisible(visible: Boolean) {
        val analysisView = requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView)

        // Returns when the panel is already visible or the entity isn't loaded. So once shown, the
        // panel stays shown and setQuestion runs only when it first appears.
        if (analysisView.visibility == View.VISIBLE || !isEntityLoaded) {
            return
        }

        if (visible) {
            requireView().findViewById<TextView>(R.id.dividingLine).visibility = View.VISIBLE
            analysisView.visibility = View.VISIBLE
            analysisView.setQuestion(entity, isAnalysisMode)
        } else {
            requireView().findViewById<TextView>(R.id.dividingLine).visibility = View.GONE
            analysisView.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // While the entity isn't loaded, nothing is wired, leaving the inflated layout without
        // options or a button listener.
        if (isEntityLoaded) {
            setBottomButtonListener()
            setupQuestionContent()
            setupOptionList()
            refreshAnalysis()
            updateBottomButton()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binds the layout to viewModel with the view lifecycle as owner, so bound values follow
        // the view's lifetime. The binding isn't kept, and later code looks views up by id.
        return inflater.inflate(R.layout.fragment_practice_multi_choice, container, false).also {
            FragmentPracticeMultiChoiceBinding.bind(it).apply {
                model = viewModel
                lifecycleOwner = viewLifecycleOwner
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exam mode makes the bottom button a permanently enabled next button, because
        // updateBottomButton returns early there.
        if (isExamMode) {
            requireView().findViewById<TextView>(R.id.bottomButton).text = "下一题"
            requireView().findViewById<TextView>(R.id.bottomButton).isEnabled = true
        }
    }

    /**
     * Toggles the tapped option and redraws only its row. In exam mode the answer string is
     * rebuilt after every tap, and correct becomes 5 when at least one option is checked or 4 when
     * none is. Unchecking everything therefore returns the question to a value treated as
     * ungraded.
     */
    override fun onOptionClick(option: ExamOptionEntity, position: Int) {
        // 相反状态
        val checked = !option.isChecked
        option.checked(checked)
        // 刷新对应的item
        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).adapter?.notifyItemChanged(position)

        updateBottomButton()

        if (isExamMode) {
            var studentAnswer = ""
            this.entity.optionList.forEach {
                if (it.isChecked) {
                    studentAnswer += it.optionTitle
                }
            }
            this.entity.correct = if (studentAnswer.isNotEmpty()) 5 else 4
            this.entity.studentAnswer = studentAnswer
            recordAnswerTime(this.entity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
