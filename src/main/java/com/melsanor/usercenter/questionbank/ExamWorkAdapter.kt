package com.melsanor.usercenter.questionbank

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity
import com.melsanor.usercenter.questionbank.questionfragments.ClozeFragment
import com.melsanor.usercenter.questionbank.questionfragments.ComprehensiveFragment
import com.melsanor.usercenter.questionbank.questionfragments.FillBlanksWorkFragment
import com.melsanor.usercenter.questionbank.questionfragments.JudgeFragment
import com.melsanor.usercenter.questionbank.questionfragments.JudgmentDiscussionWorkFragment
import com.melsanor.usercenter.questionbank.questionfragments.ManyToManyFragment
import com.melsanor.usercenter.questionbank.questionfragments.MultiChoiceWorkFragment
import com.melsanor.usercenter.questionbank.questionfragments.SingleChoiceWorkFragment
import com.melsanor.usercenter.questionbank.questionfragments.SpaceFragment
import com.melsanor.usercenter.questionbank.questionfragments.WritingFragment

/**
 * 一页一道题：按题型给出做题页。count 为本组题数；startPosition 为组合题初始显示的小题；
 * parentQuestionId / parentSequence 为小题所属大题（顶层为 0）
 */
class ExamWorkAdapter(
    private val questions: List<ExamQuestionEntity>,
    private val count: Int,
    fm: FragmentManager,
    private val startPosition: Int,
    private val parentQuestionId: Int,
    private val parentSequence: Int
) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int = questions.size

    override fun getItem(position: Int): Fragment {
        val question = questions[position]
        return when (question.questionType) {
            ExamQuestionEntity.SINGLE_CHOICE -> SingleChoiceWorkFragment.newInstance(question, count)
            ExamQuestionEntity.MULTI_CHOICE -> MultiChoiceWorkFragment.newInstance(question, count)
            ExamQuestionEntity.JUDGE_CHOICE -> JudgeFragment.newInstance(question, count)
            ExamQuestionEntity.ORDER_FILL_BLANK, ExamQuestionEntity.DISORDER_FILL_BLANK ->
                FillBlanksWorkFragment.newInstance(question, count)
            ExamQuestionEntity.JUDGE_ESSAY -> JudgmentDiscussionWorkFragment.newInstance(question, count, question.sequence)
            ExamQuestionEntity.ESSAY, ExamQuestionEntity.SUBJECTIVE ->
                WritingFragment.newInstance(question, count, parentQuestionId, parentSequence)
            ExamQuestionEntity.READING_COMPREHENSION -> ClozeFragment.newInstance(question, count, startPosition)
            ExamQuestionEntity.COMPREHENSIVE -> ComprehensiveFragment.newInstance(question, count, startPosition)
            ExamQuestionEntity.MANY_TO_MANY -> ManyToManyFragment.newInstance(question, count)
            else -> SpaceFragment()
        }
    }

    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
}
