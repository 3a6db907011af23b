/*
 * Opens screens that live in other modules. Both start overloads send extras through ARouter to
 * one exam route: one starts a new run and the other reviews a saved record. The live room is
 * handed to AppRouter. Login picks one of two routes depending on whether fast login is possible.
 * Sign-out and major change start an activity from whatever activity is on top. The object keeps
 * no state of its own.
 */
package com.zenvetia.core

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.melsanor.usercenter.ui.main.HomeActivity
import com.melsanor.zikao.xintiku.ZKChooseMajorActivity
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.AppUtils

/**
 * 跨模块的页面入口：题库练习 / 回顾（/course/ExamWorkActivity）与知识点短视频的直播间
 */
object LiveRoomLauncher {
    /**
     * This is the shared route of both start overloads, which differ only in their extras. A new
     * run sends retry and isExamModelAndAnalysis. A review sends recordId and fromAnalysis set to
     * true.
     */
    private const val EXAM_WORK = "/course/ExamWorkActivity"

    /** 新的一次练习；withAnalysis 为 true 时每题作答后即显示对错与解析（练习），false 为考试模式 */
    fun start(nodeId: Int, retry: Int, questionStatus: String, withAnalysis: Boolean) {
        ARouter.getInstance().build(EXAM_WORK)
            .withInt("nodeId", nodeId)
            .withInt("retry", retry)
            .withString("questionStatus", questionStatus)
            .withBoolean("isExamModelAndAnalysis", withAnalysis)
            .navigation()
    }

    /**
     * Alias that forwards the same four arguments to start unchanged.
     */
    fun launch(nodeId: Int, retry: Int, questionStatus: String, withAnalysis: Boolean) {
        start(nodeId, retry, questionStatus, withAnalysis)
    }

    /** 回顾已完成的练习记录 */
    fun start(nodeId: Int, questionStatus: String, recordId: Int) {
        ARouter.getInstance().build(EXAM_WORK)
            .withInt("nodeId", nodeId)
            .withString("questionStatus", questionStatus)
            .withInt("recordId", recordId)
            .withBoolean("fromAnalysis", true)
            .navigation()
    }

    /** 打开课程的直播间 / 回放 */
    fun launch(course: CourseEntity, courseStatus: Int, subject: String, status: String, makeMissed: Boolean, provider: String) {
        // A null courseId is sent as 0L. attend counts only when it is exactly true, so a null
        // attend is sent as false. The remaining positional slots get the fixed empty strings,
        // false and zeros shown here.
        AppRouter.openOnliveVideo(course.playWebcastId, course.courseName, (course.courseId ?: 0).toLong(), "", false, 0,
            courseStatus, 0, subject, "", status, makeMissed, provider, course.attend == true)
    }

    /** 登录入口：可一键登录时一键登录，否则手机号登录 */
    fun launch(context: Context) {
        // The route is chosen on each call, so a change in fast-login availability takes effect on
        // the next tap.
        ARouter.getInstance().build(if (AccountUtils.isCanLoginFast(context)) "/app/OneClickLoginActivity" else "/app/freeloginactivity")
            .navigation(context)
    }

    /** 退出登录后回到首页的第 homeIndex 个 Tab */
    fun onSignOut(homeIndex: Int) {
        // With no activity on top there is nothing to start from, so the call returns without
        // navigating.
        val top = AppUtils.getTopActivity() ?: return
        // CLEAR_TOP together with SINGLE_TOP reuses a HomeActivity already in the task. It
        // finishes the activities above it and hands that instance the new intent with the tab
        // index.
        top.startActivity(Intent(top, HomeActivity::class.java).putExtra("goto_home_index", homeIndex)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }

    /** 修改专业：学历层次与专业的选择页，选定后发出 ZKChooseMajorEvent */
    fun chooseMajor(majorCodeId: Int, majorType: String, majorId: Int) {
        // Returns silently when no activity is on top.
        val top = AppUtils.getTopActivity() ?: return
        top.startActivity(ZKChooseMajorActivity.createIntent(top, majorCodeId, majorId))
    }
}
