/*
 * Shows a composite question: its shared stem in a title view above a pager of sub-questions,
 * split by a draggable divider. newInstance puts the question into EntityCache and passes only its
 * cache key, the group size and the starting sub-question index as arguments. loadEntityFromArgs
 * reads that starting index; onActivityCreated then calls initContent, which builds the pager and
 * its listener. Sub-question events arrive through the listener callbacks: onChildAnswered
 * recomputes the parent's correct value, and onChildClosed moves to the next page. Submit is
 * allowed only on the last page of the group's last question.
 */
package com.melsanor.usercenter.questionbank.questionfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.melsanor.usercenter.databinding.LayoutComprehensiveFragmentBinding
import com.melsanor.usercenter.questionbank.BaseWorkFragment
import com.melsanor.usercenter.questionbank.ExamWorkAdapter
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.CollectionUtils
import com.zenvetia.core.utils.cache.EntityCache
import com.melsanor.usercenter.R
import com.melsanor.usercenter.exam.ExamCacheKeyFactory
import com.melsanor.usercenter.exam.ScoreCalculator
import com.melsanor.usercenter.exam.listener.ComprehensiveListener
import com.melsanor.usercenter.exam.listener.WorkCallback
import kotlinx.android.synthetic.main.layout_comprehensive_fragment.*

/**
 * @FileName   : ComprehensiveFragment
 * @Description: 复合题做题fragment
 */
class ComprehensiveFragment :
    BaseWorkFragment(),
    ComprehensiveListener,
    WorkCallback {

    /** 初始显示的子题索引位置 */
    private var initialPosition: Int = 0

    /** 初始化界面内容和数据 */
    fun initContent() {
        // Every view setup below depends on entity, so nothing is wired until it has been loaded.
        if (isEntityLoaded.not()) {
            return
        }
        fragment_title_comprehensive.setOnBlankClickListener(this)
        fragment_title_comprehensive.lockBlanks()
        split_comprehensive.setSplitViewSlidingListener(this)
        split_comprehensive.setupViews(rl_comprehensive_divider)
        // The stem's paragraph tags pass through AppUtils.replaceParagraphTags before display, the
        // same way FillBlanksWorkFragment treats its stem.
        val content = AppUtils.replaceParagraphTags(entity.questionContent, "<p>", "</p>")
        fragment_title_comprehensive.setContent(content)
        val subQuestions = entity.subQuestion
        // The adapter is set only when sub-questions exist, but setCurrentItem below still runs
        // when the list is empty.
        if (!CollectionUtils.isEmpty(subQuestions)) {
            vp_comprehensive.setQuestions(subQuestions, isExamMode)
            vp_comprehensive.setAdapter(
                ExamWorkAdapter(
                    entity.subQuestion,
                    subQuestions!!.size,
                    childFragmentManager,
                    initialPosition,
                    entity.questionId,
                    entity.sequence
                )
            )
        }
        // The listener is added after this jump, so moving to initialPosition does not fire
        // onPageSelected or updateActivityState.
        vp_comprehensive.setCurrentItem(initialPosition, false)
        vp_comprehensive.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                notifyScrollChange() // 页面滚动时通知滚动变化
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // This is true only on the last sub-question of the group's last question. For
                // example, with 3 sub-questions, position 2 gives 2 + 1 == 3, and the sequence
                // must also equal questionCount.
                updateActivityState(
                    position + 1 == entity.subQuestion.size && this@ComprehensiveFragment.questionCount == entity.sequence
                )
            }
        })
    }

    override fun selectSubQuestion(index: Int) {
        vp_comprehensive?.setCurrentItem(index, true)
    }

    override fun isSubmitEnabled(): Boolean {
        // This is the same test as onPageSelected, but it reads the pager's current item, so the
        // state can be checked at any time.
        return entity.sequence == questionCount && entity.subQuestion.size == vp_comprehensive.currentItem + 1
    }

    override fun onNightModeChanged(isNightMode: Boolean) {
        super.onNightModeChanged(isNightMode)
        fragment_title_comprehensive?.refreshTheme()
    }

    /** 滚动到下一个子题 */
    override fun onChildClosed() {
        // Outside isExamMode, a sub-question whose correct is 0 or 4 keeps the pager on its page.
        // Any other value, or any value in isExamMode, advances one page. For example, with
        // correct 2 on page 1, the pager moves to page 2.
        val currentItem = vp_comprehensive.currentItem
        val isAnswered = when (entity.subQuestion[currentItem].correct) {
            0, 4 -> isExamMode
            else -> true
        }
        if (isAnswered) {
            vp_comprehensive.setCurrentItem(currentItem + 1)
        }
    }

    override fun loadEntityFromArgs() {
        super.loadEntityFromArgs()
        arguments?.apply {
            initialPosition = getInt("bundleDataExt1")
        }
    }

    /** 有子题作答时候更新当前复合题的整体对错和答案信息 */
    override fun onChildAnswered(childQuestion: ExamQuestionEntity) {
        // This copy wraps only the answered child, with the parent's id, sequence and type, so
        // that just that child's time is recorded.
        val childExamination = ExamQuestionEntity().apply {
            studentAnswer = entity.studentAnswer
            questionId = entity.questionId
            sequence = entity.sequence
            correct = entity.correct
            subQuestion = ArrayList()
            subQuestion.add(childQuestion)
            questionType = entity.questionType
        }
        // The parent's correct value is recomputed from the whole entity each time. Answer time is
        // recorded only outside isExamMode.
        if (isExamMode) {
            // 回顾模式
            entity.correct = ScoreCalculator.calculateReview(entity)
        } else {
            // 非回顾模式
            entity.correct = ScoreCalculator.calculateNormal(entity)
            recordAnswerTime(childExamination)
        }
    }

    override fun displayScore(score: String) {
        if (isEntityLoaded.not()) {
            return
        }
        // The score appears in the title only in exam or analysis mode.
        val titleScore = if (isExamMode || isAnalysisMode) "综合题(${score}分)" else "综合题"
        questionNumber.updateQuestionInfo(
            entity.sequence,
            questionCount,
            titleScore,
            parentFragment == null
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initContent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.layout_comprehensive_fragment, container, false)
        // The layout is inflated first and then bound, so the day/night model and lifecycle owner
        // apply to the returned view.
        val binding = LayoutComprehensiveFragmentBinding.bind(view)
        binding.dayNightModel = viewModel // 绑定昼夜模式数据
        binding.lifecycleOwner = viewLifecycleOwner // 将布局绑定到Fragment生命周期
        return view
    }

    override fun onDividerSlideStart() {
        // Do nothing now


    }

    override fun onDividerSlideEnd() {
        // Do nothing for now


    }

    override fun onBlankClickCleared() {
        // Do nothing for now


    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {

        /**
         * 创建ComprehensiveFragment实例
         * @param comprehensive 复合题实体类
         * @param questionCount 本组的题数（复合题的 sequence 等于它时是本组最后一题）
         * @param initialPosition 复合题初始显示的子题位置
         */
        fun newInstance(
            comprehensive: ExamQuestionEntity,
            questionCount: Int,
            initialPosition: Int
        ) = ComprehensiveFragment().apply {
            // Only the cache key goes into the Bundle. The entity itself stays in EntityCache,
            // registered under "ExamWorkActivity", and a base-class load step reads it back by
            // this key.
            arguments = Bundle().apply {
                // 构造缓存键，将实体缓存到内存中
                val cacheKey = ExamCacheKeyFactory.create(comprehensive)
                putInt("bundleDataExt", questionCount)
                putInt("bundleDataExt1", initialPosition)
                putString("bundleDataExt3", cacheKey)
                EntityCache.getInstance().apply {
                    put(cacheKey, comprehensive)
                    register("ExamWorkActivity", cacheKey)
                }
            }
        }
    }
}
