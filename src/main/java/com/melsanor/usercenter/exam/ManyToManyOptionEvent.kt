package com.melsanor.usercenter.exam

import com.melsanor.usercenter.questionbank.examentity.ExamOptionEntity
import com.melsanor.usercenter.questionbank.examentity.ExamQuestionEntity

/**
 * 多选多：某个小题选中了一个选项；questionId 为所属大题
 */
class ManyToManyOptionEvent(val entity: ExamQuestionEntity?, val option: ExamOptionEntity?, val questionId: Int)
