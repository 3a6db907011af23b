/*
 * One leaderboard row for a student, in which the name and avatar may be null.
 */
package com.melsanor.usercenter.questionbank.examentity

import com.zenvetia.core.IKeepEntity

data class RankItemEntity(var stuRank: Int, var stuName: String?, var stuId: Int, var stuScore: Double, var stuAnswerTime: Int, var stuAvatar: String?):IKeepEntity
