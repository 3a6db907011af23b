/*
 * Holds four teacher text fields, each starting as an empty string.
 */
package com.melsanor.zikao.xintiku.ui.newlearn

import com.zenvetia.core.IKeepEntity

class FreeTrialTeacherEntity : IKeepEntity {
    var bodyPicUrl : String = ""
    var avatar : String = ""
    var introduction : String = ""
    var name : String = ""
}
