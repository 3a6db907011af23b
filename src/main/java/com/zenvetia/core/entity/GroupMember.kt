/*
 * Describes one group member by avatar, numeric id and nickname, with bindable properties that
 * notify observers on every assignment and Parcelable support for passing between components. The
 * Parcel order is avatar, id, nickname, and the constructor and writeToParcel must keep it
 * identical.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.BR
import com.zenvetia.core.IKeepEntity

class GroupMember() : BaseObservable(), IKeepEntity, Parcelable {
    @get:Bindable
    var avatar: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.avatar)
        }
    @get:Bindable
    var id: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.id)
        }

    @get:Bindable
    var nickname = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.nickname)
        }

    /**
     * Assigning through the setters fires one change notification per field, and a null string
     * read back becomes an empty string.
     */
    constructor(parcel: Parcel) : this() {
        avatar = parcel.readString() ?: ""
        id = parcel.readInt()
        nickname = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeInt(id)
        parcel.writeString(nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds a new member per Parcel and, for arrays, returns slots that start as null.
     */
    companion object CREATOR : Parcelable.Creator<GroupMember> {
        override fun createFromParcel(parcel: Parcel): GroupMember {
            return GroupMember(parcel)
        }

        override fun newArray(size: Int): Array<GroupMember?> {
            return arrayOfNulls(size)
        }
    }
}
