package com.melsanor.usercenter.ui.config

/**
 * 用户中心的应用配置
 */
object ConfigUtil {
    /** 学习页可修改专业（本应用的学习页都提供“修改专业”） */
    @JvmStatic
    fun isMajorEditable(): Boolean = true
}
