/*
 * Derives a composite question's status from its sub-questions in review and practice modes, and
 * groups answer-card entries under a display name for their question type.
 */
package com.melsanor.usercenter.exam

import com.melsanor.usercenter.questionbank.ExamCardEntity
import com.melsanor.usercenter.questionbank.GroupEntity
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity

/**
 * 题目作答状态（correct：0/4 未作答，1 答对，2 答错，3 半对，5 已作答未判）的推算与答题卡分组
 */
object ScoreCalculator {
    private val TYPE_NAMES = mapOf(
        ExamQuestionEntity.SINGLE_CHOICE to "单选题", ExamQuestionEntity.MULTI_CHOICE to "多选题",
        ExamQuestionEntity.JUDGE_CHOICE to "判断题", ExamQuestionEntity.ORDER_FILL_BLANK to "填空题",
        ExamQuestionEntity.DISORDER_FILL_BLANK to "填空题", ExamQuestionEntity.JUDGE_ESSAY to "判断论述题",
        ExamQuestionEntity.ESSAY to "文字题", ExamQuestionEntity.SUBJECTIVE to "文字题",
        ExamQuestionEntity.READING_COMPREHENSION to "完型填空题", ExamQuestionEntity.COMPREHENSIVE to "综合题",
        ExamQuestionEntity.MANY_TO_MANY to "多选多"
    )

    /**
     * Statuses 0 and 4 both count as unanswered; every other value, including 5, counts as
     * answered.
     */
    private fun answered(correct: Int) = correct != 0 && correct != 4

    /** 考试模式下的组合题：小题都已作答为 5，否则 0 */
    fun calculateReview(question: ExamQuestionEntity): Int {
        // A question with no sub-question list keeps its own status.
        val subs = question.subQuestion ?: return question.correct
        // An empty list gives 0. For example, sub-statuses [1, 2, 5] are all answered, so the
        // result is 5.
        return if (subs.isNotEmpty() && subs.all { answered(it.correct) }) 5 else 0
    }

    /** 练习模式下的组合题：小题都作答后，全对 1、全错 2、有对有错 3；未答完为 0 */
    fun calculateNormal(question: ExamQuestionEntity): Int {
        val subs = question.subQuestion ?: return question.correct
        // Worked cases: [1, 1] gives 1, [2, 2] gives 2, [1, 2] and [1, 5] give 3, [1, 0] gives 0
        // and an empty list gives 0.
        if (subs.isEmpty() || subs.any { !answered(it.correct) }) return 0
        return when {
            subs.all { it.correct == 1 } -> 1
            subs.all { it.correct == 2 } -> 2
            else -> 3
        }
    }

    /** 答题卡按题型分组，组按题型第一次出现的顺序排列 */
    fun group(cards: List<ExamCardEntity>): MutableList<GroupEntity> {
        val groups = LinkedHashMap<String, MutableList<ExamCardEntity>>()
        for (card in cards) {
            // A type missing from TYPE_NAMES falls back to its raw type, then to an empty name.
            // The two fill-blank types share one name, as do ESSAY and SUBJECTIVE, so their cards
            // end up in one group.
            val name = TYPE_NAMES[card.questionType] ?: card.questionType ?: ""
            groups.getOrPut(name) { mutableListOf() }.add(card)
        }
        return groups.map { GroupEntity(it.key, it.value) }.toMutableList()
    }
}
