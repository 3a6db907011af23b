/*
 * Mutable holder for one free-trial lesson. Every field except the nullable koTeacher has a
 * default, so missing values read as false, zero or empty.
 */
package com.melsanor.usercenter.ui.newlearn

import com.zenvetia.core.IKeepEntity

class HomeFreeTrialEntity1 : IKeepEntity {
    var ifPreCourse: Boolean = false
    var koTeacher: FreeTrialTeacherEntity? = null
    var preCourseId: Int = 0
    var status: Int = 0
    var teachUnitId: Long = 0L
    var attendClassTeacher: String = ""
    var lessonStartTime: String = ""
    var lessonEndTime: String = ""
    var teachEmail: String = ""
    var teachUnitName: String = ""
    var liveId: String = ""
    var replayId: String = ""

    companion object
}
