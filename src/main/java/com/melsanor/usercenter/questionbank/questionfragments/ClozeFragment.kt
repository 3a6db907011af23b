/*
 * Shows one cloze question: a passage with numbered blanks above a ViewPager that holds one child
 * page per sub-question. newInstance stores the entity in EntityCache and passes only its key, the
 * question count and the start page through the arguments. Once the view exists, the content is
 * set up first, then the pager, then the saved answers are written into the blanks. Child pages
 * report back through onChildAnswered and onChildClosed. These calls fill the matching blank,
 * recompute the parent's correct value, and move the pager forward. Page changes keep the focused
 * blank in step with the visible sub-question and tell the activity when the last one is reached.
 */
package com.melsanor.usercenter.questionbank.questionfragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.cache.EntityCache
import com.melsanor.usercenter.R
import com.melsanor.usercenter.databinding.FragmentPracticeClozeBinding
import com.melsanor.usercenter.exam.ExamCacheKeyFactory
import com.melsanor.usercenter.exam.ScoreCalculator
import com.melsanor.usercenter.questionbank.BaseWorkFragment
import com.melsanor.usercenter.questionbank.ExamControlViewPager
import com.melsanor.usercenter.questionbank.ExamWorkAdapter
import com.melsanor.usercenter.questionbank.baseview.ExamTitleView
import com.melsanor.usercenter.questionbank.baseview.QuestionTypeView
import com.melsanor.usercenter.questionbank.baseview.SplitView
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity

class ClozeFragment : BaseWorkFragment() {
    companion object {
        fun newInstance(
            entity: ExamQuestionEntity,
            questionCount: Int,
            startPosition: Int
        ): ClozeFragment {
            // The key for the cache entry is derived from the entity. Registering it under the
            // activity name ties the cached entity to that scope.
            val key = ExamCacheKeyFactory.create(entity)
            val bundle = Bundle().apply {
                putInt("bundleDataExt", questionCount)
                putInt("bundleDataExt1", startPosition)
                putString("bundleDataExt3", key)
            }
            return ClozeFragment().apply {
                arguments = bundle
                val cache = EntityCache.getInstance()
                cache.put(key, entity)
                cache.register("ExamWorkActivity", key)
            }
        }
    }

    private var startPosition: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            FragmentPracticeClozeBinding.bind(
                inflater.inflate(R.layout.fragment_practice_cloze, container, false)
            )
        binding.dayNightModel = this.viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun loadEntityFromArgs() {
        super.loadEntityFromArgs()
        // Runs after the base load so the start page is read along with the rest of the arguments;
        // if the arguments are missing, it falls back to page 0.
        startPosition = arguments?.getInt("bundleDataExt1", 0) ?: 0
    }

    override fun displayScore(score: String) {
        // The header is left unchanged until the entity is available.
        if (!isEntityLoaded) {
            return
        }
        val questionInfo =
            if (this.isExamMode || this.isAnalysisMode) "完型填空题(${score}分)" else "完型填空题"
        requireView().findViewById<QuestionTypeView>(R.id.questionNumber)
            .updateQuestionInfo(entity.sequence, questionCount, questionInfo, parentFragment == null)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The order matters: the blanks must exist before the pager focuses them and before the
        // saved answers are written into them.
        if (isEntityLoaded) {
            setupContent()
            setupPager()
            showStudentAnswers()
        }
    }

    /**
     * Submit is enabled only on the last question and only while the pager shows its last
     * sub-question. For example, with sequence 5 of 5 questions and 3 sub-questions, currentItem 2
     * gives 3 == 3, so the result is true.
     */
    override fun isSubmitEnabled(): Boolean {
        return this.entity.sequence == questionCount && this.entity.subQuestion.size ==
                requireView().findViewById<ViewPager>(R.id.viewpager).currentItem + 1
    }

    private fun showStudentAnswers() {
        val array = entity.subQuestion
        for (i in 0 until array.size) {
            val answer = array[i].studentAnswer
            // An empty answer leaves the blank showing its 1-based number instead, marked as not
            // filled.
            val isAnswerFilled = !TextUtils.isEmpty(answer)
            requireView().findViewById<ExamTitleView>(R.id.questionContentView).updateBlank(
                i, if (isAnswerFilled) answer else "${i + 1}", isAnswerFilled
            )
        }
    }

    override fun onChildClosed() {
        val itemPosition = requireView().findViewById<ViewPager>(R.id.viewpager).currentItem
        // A sub-question whose correct value is 0 or 4 keeps the pager where it is; any other
        // value advances it one page.
        when (entity.subQuestion[itemPosition].correct) {
            0, 4 -> {
            }
            else -> requireView().findViewById<ViewPager>(R.id.viewpager).currentItem =
                itemPosition + 1
        }
    }

    override fun onChildAnswered(childQuestion: ExamQuestionEntity) {
        val studentAnswer = childQuestion.studentAnswer ?: ""
        val sequence = childQuestion.sequence
        // Sub-question sequences are 1-based while blank indexes are 0-based, so sequence 3 fills
        // blank 2; a sequence of 0 is mapped to blank 0 rather than -1.
        val blankIndex = if (sequence == 0) 0 else sequence - 1
        requireView().findViewById<ExamTitleView>(R.id.questionContentView)
            .updateBlank(blankIndex, studentAnswer, true)

        // The parent's correct value is copied before it is recalculated below. The copy carries
        // only the answered child as its sub-question, and it is used only for recording the
        // answer time.
        val questionEntity = ExamQuestionEntity().apply {
            this.studentAnswer = entity.studentAnswer
            this.questionId = entity.questionId
            this.sequence = entity.sequence
            this.correct = entity.correct
            this.subQuestion = ArrayList<ExamQuestionEntity>(1).apply {
                add(childQuestion)
            }
            this.questionType = entity.questionType
        }
        // Exam mode recomputes the parent's result with the review calculation and records no
        // answer time. Other modes use the normal calculation and also record the time.
        if (this.isExamMode) {
            entity.correct = ScoreCalculator.calculateReview(entity)
        } else {
            entity.correct = ScoreCalculator.calculateNormal(entity)
            recordAnswerTime(questionEntity)
        }
    }

    override fun onNightModeChanged(isNight: Boolean) {
        super.onNightModeChanged(isNight)
        view?.findViewById<ExamTitleView>(R.id.questionContentView)?.refreshTheme()
    }

    private fun setupPager() {
        val array = entity.subQuestion
        val adapter = ExamWorkAdapter(
            array, array.size,
            childFragmentManager,
            startPosition, entity.questionId, entity.sequence
        )
        requireView().findViewById<ExamControlViewPager>(R.id.viewpager)
            .setQuestions(array, this.isExamMode)
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        // The first blank is focused before the jump to startPosition. The listener below is
        // attached after that jump, so the jump itself never reaches onPageSelected.
        requireView().findViewById<ExamTitleView>(R.id.questionContentView).setBlankFocus(0)
        requireView().findViewById<ViewPager>(R.id.viewpager)?.setCurrentItem(startPosition, false)
        requireView().findViewById<ExamControlViewPager>(R.id.viewpager)
            .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Called on every scroll frame, not just when a page settles.
                    notifyScrollChange()
                }

                override fun onPageSelected(position: Int) {
                    requireView().findViewById<ExamTitleView>(R.id.questionContentView)
                        .setBlankFocus(position)
                    // True only for the final page of the final question, matching the test in
                    // isSubmitEnabled.
                    val isLastSubQuestion =
                        position + 1 == entity.subQuestion.size && this@ClozeFragment.questionCount == entity.sequence
                    updateActivityState(isLastSubQuestion)
                }
            })
    }

    private fun setupContent() {
        val content = AppUtils.replaceParagraphTags(entity.questionContent, "<p>", "</p>")
        requireView().findViewById<ExamTitleView>(R.id.questionContentView).setContent(content)
        // The blanks are locked and touches are intercepted, so the passage cannot be edited
        // directly; blanks change only through updateBlank.
        requireView().findViewById<ExamTitleView>(R.id.questionContentView).lockBlanks()
        requireView().findViewById<ExamTitleView>(R.id.questionContentView)
            .setInterceptToChildView(true)
        requireView().findViewById<SplitView>(R.id.splitView).setupViews(
            requireView().findViewById<RelativeLayout>(
                R.id.clozeDivider
            )
        )
    }
}
