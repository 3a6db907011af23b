/*
 * Mutable record of one exam error item's title, title type and selection flag.
 */
package com.melsanor.usercenter.questionbank.examdialogs

import com.zenvetia.core.IKeepEntity

/**
 * Equality includes selected, so toggling it changes equals and hashCode.
 */
data class ExamErrorItemEntity(var title: String, var titleType: String, var selected: Boolean):IKeepEntity
