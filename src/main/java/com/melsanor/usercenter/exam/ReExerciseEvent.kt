package com.melsanor.usercenter.exam

/**
 * 重新练习：结果页收到后关闭
 */
class ReExerciseEvent
