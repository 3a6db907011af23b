/*
 * Shows a fill-in-the-blank question: a stem with locked blanks plus a list of answer inputs fed
 * by FillBlanksAdapter. The adapter reports focus and text changes through BlankListener. Outside
 * isExamMode, the bottom button first grades the answers (ordered or unordered), then shows marks
 * and analysis, and only then navigates. In isExamMode, no marks are shown: each edit just sets
 * correct to 4 or 5 and records time, and the button always navigates. The integer entity.correct
 * is the shared state: 0 or 4 mean not yet graded, and 1, 2 or 3 come from grading.
 */
package com.melsanor.usercenter.questionbank.questionfragments

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.ui.SimpleItemDecoration
import com.melsanor.usercenter.databinding.FragmentPracticeFillBlankBinding
import com.melsanor.usercenter.questionbank.BaseWorkFragment
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity
import com.melsanor.usercenter.questionbank.questionadapter.FillBlanksAdapter
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.cache.EntityCache
import com.melsanor.usercenter.R
import com.melsanor.usercenter.exam.ExamCacheKeyFactory
import kotlinx.android.synthetic.main.fragment_practice_fill_blank.*

/**
 * @FileName   : FillBlanksWorkFragment
 * @Description: 填空题
 */
class FillBlanksWorkFragment : BaseWorkFragment(), FillBlanksAdapter.BlankListener {

    /** 记录当前选中的空位索引 */
    private var selectedBlankIndex = -1

    override fun isSubmitEnabled(): Boolean {
        return entity.sequence == questionCount
    }

    /** 更新底部按钮显示和状态 */
    fun updateBottomButton() {
        // In isExamMode, onViewCreated has already enabled the button as "下一题", so nothing here
        // applies.
        if (isExamMode) {
            return
        }

        // 判断是否有填写内容
        var hasContent = false
        val blanks = entity.blankList
        blanks?.forEach {
            val studentAnswer = it.studentAnswer
            if (studentAnswer?.isNotEmpty() == true) {
                hasContent = true
            }
        }

        // 判断答题状态，已作答时文字为下一题
        var isFinished = false
        val correct = entity.correct
        // Any value other than 0 or 4 counts as graded, whether 1, 2 or 3 from grading or 5 from
        // edits.
        if (correct != 0 && correct != 4) {
            isFinished = true
        }
        // The text changes only once the question is finished; it is never set back here.
        bottomButton.isEnabled = hasContent || isFinished

        if (isFinished) {
            bottomButton.text = "下一题"
        }
    }

    /** 点击底部按钮跳转，或者先处理判对错逻辑 */
    fun onNextClicked() {
        val correct = entity.correct
        // The first press outside isExamMode grades the answers. Later presses, and every press in
        // isExamMode, add answerSeconds to the stored time and navigate.
        if ((correct == 0 || correct == 4)
            && isExamMode.not()
        ) {
            showAnswerResult()
        } else {
            entity.answerTime += answerSeconds
            tryNavigate(questionCount == entity.sequence, true)
        }
    }

    /** 显示对错，刷新UI, 提交答案 */
    fun showAnswerResult() {
        // Grading must run first, because the blank texts, spans and adapter rows all redraw from
        // each blank's correct flag.
        when (entity.questionType) {
            "ORDER_FILL_BLANK" -> gradeOrderedBlanks()
            else -> gradeUnorderedBlanks()
        }
        refreshBlankTexts()
        questionContentView.resetSpans()
        val adapter = optionRecyclerView.adapter
        adapter?.notifyDataSetChanged()
        // Only a fully correct answer (1) moves on by itself, after 1.2 s. Partly correct or wrong
        // answers wait for the button.
        if (entity.correct == 1) {
            Handler().postDelayed({
                tryNavigate(questionCount == entity.sequence)
            }, 1200L)
        }
        bottomButton.text = "下一题"

        recordAnswerTime(entity)
        toggleAnalysis(true)
        // updateActivityState receives true only when this is the group's last question.
        updateActivityState(isSubmitEnabled())
        setupScrollListener()
    }

    /**
     * 计算乱序填空题的对错
     *
     * 匹配到的答案会被移除，避免重复匹配
     */
    fun gradeUnorderedBlanks() {
        var hasCorrect = false
        var hasWrong = false
        val blanks = entity.blankList
        // Each match removes its answer from the pool, so one expected answer can satisfy only one
        // blank. For example, answers [a, b] with input [b, b] give true then false, so correct is
        // 3.
        val copiedAnswers = arrayListOf<String>().apply {
            blanks.forEach {
                add(it.answer)
            }
        }
        blanks.forEach {
            if (copiedAnswers.contains(it.studentAnswer)) {
                it.correct = true
                hasCorrect = true
                copiedAnswers.remove(it.studentAnswer)
            } else {
                it.correct = false
                hasWrong = true
            }
        }
        when {
            // An empty blank list sets neither flag and falls to 2, the same result as all wrong.
            hasCorrect && hasWrong -> entity.correct = 3
            hasCorrect -> entity.correct = 1
            else -> entity.correct = 2
        }
    }

    /** 计算顺序填空题的对错 */
    fun gradeOrderedBlanks() {
        var hasCorrect = false
        var hasWrong = false
        entity.blankList.forEach {
            // Each blank is compared only with its own answer, and the match is case-sensitive, so
            // "A" against "a" is wrong.
            if (it.answer.equals(it.studentAnswer, false)) {
                it.correct = true // 答案正确
                hasCorrect = true
            } else {
                it.correct = false // 答案错误
                hasWrong = true
            }
        }
        when {
            hasCorrect && hasWrong -> entity.correct = 3
            hasCorrect -> entity.correct = 1
            else -> entity.correct = 2
        }
    }

    /** 初始化选项列表Adapter */
    fun setupOptionAdapter() {
        if (!isEntityLoaded || context == null) {
            return
        }
        // A new adapter is built each time and passed the last focused blank index, so a rebuild
        // after a night-mode change keeps that selection.
        val adapter = FillBlanksAdapter(
            context!!,
            entity,
            this,
            selectedBlankIndex,
            isExamMode
        )
        optionRecyclerView?.run {
            this.adapter = adapter
        }
    }

    /** 刷新空位填空显示 */
    fun refreshBlankTexts() {
        if (isExamMode) {
            return
        }
        val blanks = entity.blankList ?: emptyList()
        for (index in blanks.indices) {
            val blank = blanks[index]
            val studentAnswer = blank.studentAnswer
            val isEmpty = TextUtils.isEmpty(studentAnswer)
            // An empty blank shows its 1-based number as its label, so index 0 shows "1". A filled
            // blank shows the typed text and is passed true.
            val answer = if (isEmpty) (index + 1).toString() else studentAnswer
            questionContentView.updateBlank(index, answer, isEmpty.not())
        }
    }

    /** 更新显示阅读解析或者隐藏 */
    fun updateAnalysisVisibility() {
        // Analysis is shown on load only for a graded question outside isExamMode.
        val show = entity.correct != 0
                && entity.correct != 4 && isExamMode.not()
        toggleAnalysis(show)
    }

    /** 初始化选项列表布局 */
    fun initOptionRecycler() {
        val decoration = SimpleItemDecoration.Builder()
            .setDividerHeight(AppUtils.dpToPx(requireContext(), 15f).toInt())
            .setColor(Color.TRANSPARENT)
            .build()
        optionRecyclerView.addItemDecoration(decoration)
        optionRecyclerView.layoutManager = LinearLayoutManager(context)

        setupOptionAdapter()
    }

    /** 解析富文本，生成可绑定文本UI载体，并初始化界面数据 */
    fun initTitleView() {
        val question = AppUtils.replaceParagraphTags(entity.questionContent, "<p>", "</p>")
        questionContentView.setContent(question)
        questionContentView.lockBlanks()
        questionContentView.setInterceptToChildView(true)
    }

    override fun onNightModeChanged(isNightMode: Boolean) {
        super.onNightModeChanged(isNightMode)
        setupOptionAdapter()
        questionContentView?.refreshTheme()
    }

    override fun displayScore(score: String) {
        if (!isEntityLoaded) {
            return
        }
        val typeStr =
            if (isExamMode || isAnalysisMode) "填空题(${score}分)" else "填空题"
        questionNumber.updateQuestionInfo(
            entity.sequence,
            questionCount,
            typeStr,
            parentFragment == null
        )
    }

    /**
     * 切换阅读解析显示和隐藏
     * @param show 显示还是隐藏
     */
    fun toggleAnalysis(show: Boolean) {
        // 解析已显示时不再处理
        if (analysisView.visibility == View.VISIBLE) {
            // Once the analysis is visible, both show and hide calls return here, so this method
            // can never hide it again.
            return
        }

        if (!isEntityLoaded) {
            return
        }

        if (show) {
            dividingLine.visibility = View.VISIBLE
            analysisView.visibility = View.VISIBLE
            analysisView.setQuestion(entity, isAnalysisMode)
        } else {
            dividingLine.visibility = View.GONE
            analysisView.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The title is set before the recycler, and the button state is set before the blanks are
        // refreshed. Everything is skipped when no entity has loaded.
        if (isEntityLoaded) {
            bottomButton.setOnClickListener {
                onNextClicked()
            }
            initTitleView()
            initOptionRecycler()
            updateAnalysisVisibility()
            updateBottomButton()
            refreshBlankTexts()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_practice_fill_blank, container, false)
        val binding = FragmentPracticeFillBlankBinding.bind(view)
        binding.dayNightModel = viewModel // 绑定昼夜模式数据
        binding.lifecycleOwner = viewLifecycleOwner // 将布局绑定到Fragment生命周期
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 回顾模式下，按钮默认显示为"下一题"且可点击
        if (isExamMode) {
            bottomButton.text = "下一题"
            bottomButton.isEnabled = true
        }
    }

    override fun onFocusChanged(index: Int, focus: Boolean) {
        // Only a gain of focus is handled. selectedBlankIndex is kept so that later adapter
        // rebuilds start on this blank.
        if (focus) {
            questionContentView.setBlankFocus(index)
            selectedBlankIndex = index
        }
    }

    /**
     * 空位答案内容变化时的回调
     */
    override fun onAnswerChanged(text: String) {
        if (isExamMode) {
            // When the text is cleared, correct drops to 4 only if every other blank is also
            // empty; otherwise it stays 5.
            if (text.isEmpty()) {
                // 删除所有答案判断是否存在空位，全部空位则当作未答处理
                val blanks = entity.blankList ?: return
                entity.correct = 4
                for (blank in blanks) {
                    if (blank.studentAnswer?.isNotEmpty() == true) {
                        entity.correct = 5
                        break
                    }
                }
            } else {
                entity.correct = 5
            }
            recordAnswerTime(entity)
        } else {
            // Outside isExamMode, any text enables the button at once. Clearing the text re-runs
            // the full check in case other blanks still hold answers.
            if (text.isNotEmpty()) {
                bottomButton.isEnabled = true // 存在答案时按钮可点击
            } else {
                updateBottomButton()
            }
        }
    }

    companion object {
        /**
         * 创建FillBlanksWorkFragment实例
         * @param entity 填空题实体类
         * @param questionCount 本组的题数（填空题的 sequence 等于它时是本组最后一题）
         */
        fun newInstance(entity: ExamQuestionEntity, questionCount: Int) =
            FillBlanksWorkFragment().apply {
                // As in ComprehensiveFragment, the entity is kept in EntityCache and only its key
                // and the group size are placed in the arguments.
                arguments = Bundle().apply {
                    // 构造缓存键，将实体缓存到内存中
                    val cacheKey = ExamCacheKeyFactory.create(entity)
                    putInt("bundleDataExt", questionCount)
                    putString("bundleDataExt3", cacheKey)
                    EntityCache.getInstance().apply {
                        put(cacheKey, entity)
                        register("ExamWorkActivity", cacheKey)
                    }
                }
            }
    }
}
