/*
 * Holds one free-trial lesson record whose field names match the keys in the sample comment below;
 * text fields start empty and numbers start at zero.
 */
package com.melsanor.zikao.xintiku.ui.newlearn

import com.zenvetia.core.IKeepEntity

class HomeFreeTrialEntity1 : IKeepEntity {

/**
 * ifPreCourse : false
 * koTeacher : {"bodyPicUrl":"","avatar":"","introduction":"","name":""}
 * preCourseId : 0
 * status : 0
 * teachUnitId : 0
 * attendClassTeacher :
 * lessonStartTime :
 * lessonEndTime :
 * teachEmail :
 * teachUnitName :
 * liveId :
 * replayId :
 */
    var ifPreCourse: Boolean = false
    /**
     * Stays null until set; it holds the nested teacher details shown in the sample.
     */
    var koTeacher: FreeTrialTeacherEntity? = null
    var preCourseId = 0
    var status = 0
    var teachUnitId: Long = 0
    var attendClassTeacher: String=""
    var lessonStartTime: String=""
    var lessonEndTime: String=""
    var teachEmail: String=""
    var teachUnitName: String=""
    var liveId: String=""
    var replayId: String=""
}
