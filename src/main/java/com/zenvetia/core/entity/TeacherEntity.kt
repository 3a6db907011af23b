/*
 * Holds a teacher's display and contact strings as plain mutable fields with no change
 * notification, and flattens them into a Parcel so instances can be passed between Android
 * components. The Parcel constructor reads the six strings in the same order writeToParcel writes
 * them, and CREATOR rebuilds instances from a Parcel.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.core.IKeepEntity

class TeacherEntity() : IKeepEntity, Parcelable {
    /**
     * 老师名字
     */
    var instructorName = ""
    /**
     * 头像Url
     */
    var headImgUrl = ""
    /**
     * 教学特点描述
     */
    var teachingFeatures = ""

    /**
     * 关联的banner
     */
    var banner = ""

    /**
     * 联系邮箱 263
     */
    var email263 = ""

    /**
     * 老师ID
     */
    var teacherZenvetiaUserId = ""

    /**
     * A null string that is read back becomes "", which keeps every property non-null.
     */
    constructor(parcel: Parcel) : this() {
        instructorName = parcel.readString() ?: ""
        headImgUrl = parcel.readString() ?: ""
        teachingFeatures = parcel.readString() ?: ""
        banner = parcel.readString() ?: ""
        email263 = parcel.readString() ?: ""
        teacherZenvetiaUserId = parcel.readString() ?: ""
    }

    /**
     * The order of these writes defines the Parcel layout that the constructor above reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(instructorName)
        parcel.writeString(headImgUrl)
        parcel.writeString(teachingFeatures)
        parcel.writeString(banner)
        parcel.writeString(email263)
        parcel.writeString(teacherZenvetiaUserId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeacherEntity> {
        override fun createFromParcel(parcel: Parcel): TeacherEntity {
            return TeacherEntity(parcel)
        }

        override fun newArray(size: Int): Array<TeacherEntity?> {
            return arrayOfNulls(size)
        }
    }
}
