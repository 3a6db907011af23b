/*
 * Holds a free-trial lesson record like HomeFreeTrialEntity1, but it adds openStatus and drops
 * ifPreCourse, preCourseId, liveId and replayId.
 */
package com.melsanor.zikao.xintiku.ui.newlearn

import com.zenvetia.core.IKeepEntity

class HomeFreeTrialEntity2 : IKeepEntity {
/**
 * koTeacher : {"bodyPicUrl":"","avatar":"","introduction":"","name":""}
 * openStatus : 0
 * status : 0
 * teachUnitId : 0
 * lessonStartTime :
 * lessonEndTime :
 * teachEmail :
 * teachUnitName :
 * attendClassTeacher :
 */
    var koTeacher: FreeTrialTeacherEntity? = null
    var openStatus = 0
    var status = 0
    /**
     * Declared Long, unlike the Int status fields, so unit ids beyond Int range still fit.
     */
    var teachUnitId: Long = 0
    var lessonStartTime: String = ""
    var lessonEndTime: String = ""
    var teachEmail: String = ""
    var teachUnitName: String = ""
    var attendClassTeacher: String = ""
}
