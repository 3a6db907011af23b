/*
 * Holds a remaining count, remainNum, and a list of GroupMemberList entries, and is both
 * observable for data binding and parcelable. Each setter notifies its BR id, so bound views
 * update on assignment. The parcel form puts the member list first and remainNum second, and the
 * constructor reads them in that order.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.core.BR
import com.zenvetia.core.IKeepEntity
import java.util.ArrayList

/**
 * 描述：拼团信息
 */
class GroupEntity : BaseObservable, IKeepEntity, Parcelable {

    @Bindable
    var remainNum = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.remainNum)
        }

    @Bindable
    var grouponGroupMemberList  = ArrayList<GroupMemberList>()
        set(value) {
            field = value
            notifyPropertyChanged(BR.grouponGroupMemberList)
        }

    constructor() : super()

    constructor(parcel: Parcel) : this() {
        // readArrayList returns a new list whose element type is unchecked, so the cast relies on
        // the parcel holding GroupMemberList items as written by writeToParcel.
        grouponGroupMemberList = parcel.readArrayList(GroupMemberList::class.java.classLoader) as ArrayList<GroupMemberList>
        remainNum = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(grouponGroupMemberList)
        parcel.writeInt(remainNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupEntity> {
        override fun createFromParcel(parcel: Parcel): GroupEntity {
            return GroupEntity(parcel)
        }

        override fun newArray(size: Int): Array<GroupEntity?> {
            return arrayOfNulls(size)
        }
    }

}
