/*
 * Holds one course's counts, status, texts and a list of KoTeacherEntity objects as a data-binding
 * observable that can also be passed through a Parcel. Each setter stores the value and then calls
 * notifyPropertyChanged with its BR id, so bound views re-read only that property. classHourText,
 * studyNumberText and timeStr build display strings from the stored fields. writeToParcel and the
 * Parcel constructor share one field order, and CREATOR rebuilds instances from a Parcel.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.core.BR
import com.zenvetia.core.IKeepEntity

/**
 * 课程信息
 */
class SubjectEntity() : BaseObservable(), IKeepEntity, Parcelable {

    /**
     * 总课时数
     */
    @get:Bindable
    var classHour = 0
        set(classHour) {
            field = classHour
            notifyPropertyChanged(BR.classHour)
        }

    /**
     * 学习人数
     */
    @get:Bindable
    var studyNumber = 0
        set(studyNumber) {
            field = studyNumber
            notifyPropertyChanged(BR.studyNumber)
        }


    /**
     * 学习标签
     */
    @get:Bindable
    var accountInstuction: String = ""
        set(accountInstuction) {
            field = accountInstuction
            notifyPropertyChanged(BR.accountInstuction)
        }

    /**
     * 0 未开放   1 已开放
     */
    @get:Bindable
    var openStatus = 0
        set(openStatus) {
            field = openStatus
            notifyPropertyChanged(BR.openStatus)
        }

    /**
     * 结束时间
     */
    @get:Bindable
    var endTime: String = ""
        set(endTime) {
            field = endTime
            notifyPropertyChanged(BR.endTime)
        }

    /**
     * 课程名称
     */
    @get:Bindable
    var accountName = ""
        set(accountName) {
            field = accountName
            notifyPropertyChanged(BR.accountName)
        }

    /**
     * 课程Key
     */
    @get:Bindable
    var accountKey = ""
        set(accountKey) {
            field = accountKey
            notifyPropertyChanged(BR.accountKey)
        }

    /**
     * Assigning a new list fires a notification, but adding to or removing from the current list
     * through the getter skips the setter and notifies nothing.
     */
    @get:Bindable
    var koTeacherList: ArrayList<KoTeacherEntity> = ArrayList()
        set(koTeacherList) {
            field = koTeacherList
            notifyPropertyChanged(BR.koTeacherList)
        }

    val classHourText: String
        get() = "共 $classHour 课时"

    val studyNumberText: String
        get() = "已有" + studyNumber + "人学习"

    /**
     * Only openStatus 1 counts as open, which gives the endTime text followed by 前限时免费; 0 or any
     * other value gives 暂未开放 whatever endTime holds.
     */
    val timeStr: String
        get() = if (hasOpenStatus()) "$endTime" + "前限时免费" else "暂未开放"

    fun hasOpenStatus(): Boolean {
        return openStatus == 1
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because reordering either side
     * shifts every later read into the wrong property. A null string becomes "" so the properties
     * stay non-null.
     */
    constructor(parcel: Parcel) : this() {
        classHour = parcel.readInt()
        studyNumber = parcel.readInt()
        accountInstuction = parcel.readString() ?: ""
        openStatus = parcel.readInt()
        endTime = parcel.readString() ?: ""
        accountName = parcel.readString() ?: ""
        accountKey = parcel.readString() ?: ""
        // Generic types are erased at runtime, so the cast is unchecked; the class loader lets the
        // Parcel resolve the KoTeacherEntity entries.
        @Suppress("UNCHECKED_CAST")
        koTeacherList = parcel.readArrayList(KoTeacherEntity::class.java.classLoader) as ArrayList<KoTeacherEntity>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(classHour)
        parcel.writeInt(studyNumber)
        parcel.writeString(accountInstuction)
        parcel.writeInt(openStatus)
        parcel.writeString(endTime)
        parcel.writeString(accountName)
        parcel.writeString(accountKey)
        parcel.writeList(koTeacherList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubjectEntity> {
        override fun createFromParcel(parcel: Parcel): SubjectEntity {
            return SubjectEntity(parcel)
        }

        override fun newArray(size: Int): Array<SubjectEntity?> {
            return arrayOfNulls(size)
        }
    }
}
