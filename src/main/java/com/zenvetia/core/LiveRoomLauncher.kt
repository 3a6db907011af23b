package com.zenvetia.core

import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.greendao.dao.CourseEntity

/**
 * 跨模块的页面入口：题库练习 / 回顾（/course/ExamWorkActivity）与知识点短视频的直播间
 */
object LiveRoomLauncher {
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
        AppRouter.openOnliveVideo(course.playWebcastId, course.courseName, (course.courseId ?: 0).toLong(), "", false, 0,
            courseStatus, 0, subject, "", status, makeMissed, provider, course.attend == true)
    }
}
