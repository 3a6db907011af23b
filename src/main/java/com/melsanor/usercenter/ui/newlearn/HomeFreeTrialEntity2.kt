/*
 * Free-trial lesson data carrying openStatus. Strings default to empty, numbers to zero and
 * koTeacher to null.
 */
package com.melsanor.usercenter.ui.newlearn

import com.zenvetia.core.IKeepEntity

class HomeFreeTrialEntity2 : IKeepEntity {
    var koTeacher: FreeTrialTeacherEntity? = null
    var openStatus: Int = 0
    var status: Int = 0
    var teachUnitId: Long = 0L
    var lessonStartTime: String = ""
    var lessonEndTime: String = ""
    var teachEmail: String = ""
    var teachUnitName: String = ""
    var attendClassTeacher: String = ""

    companion object
}
