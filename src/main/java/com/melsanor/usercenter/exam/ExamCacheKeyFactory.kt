/*
 * Builds a cache key from the question's id and sequence plus its identity hash, which ties each
 * key to one object instance.
 */
package com.melsanor.usercenter.exam

import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity

/**
 * 题目实体在 EntityCache 中的 key：同一道题的每个实例各有一个
 */
object ExamCacheKeyFactory {
    fun create(question: ExamQuestionEntity): String {
        return "exam_${question.questionId}_${question.sequence}_${System.identityHashCode(question)}"
    }
}
