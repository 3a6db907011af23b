/*
 * Holds a list of groups together with a countdown number and a URL, as a data-binding observable
 * that can also be passed between Android components as a Parcelable. Each setter stores the new
 * value and then notifies bindings by its generated BR id. The Parcel constructor and
 * writeToParcel move the three fields in one fixed order: list, countdown, URL.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.BR
import com.zenvetia.core.IKeepEntity

class GroupListEntity() : BaseObservable(), IKeepEntity,
    Parcelable {


    @get:Bindable
    var groupList: ArrayList<GroupEntity> = arrayListOf()
        set(value) {
            field = value
            notifyPropertyChanged(BR.groupList)
        }

    @get:Bindable
    var countDownTime: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.countDownTime)
        }

    @get:Bindable
    var skipUrl: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.skipUrl)
        }

    /**
     * Reads fields in the order writeToParcel writes them; a null string comes back as an empty
     * string.
     */
    constructor(parcel: Parcel) : this() {
        groupList = parcel.readArrayList(GroupEntity::class.java.classLoader)
                as ArrayList<GroupEntity>
        // Must stay paired with writeValue on the writing side, which puts a type tag before the
        // number, so a plain readInt here would misread the stream.
        countDownTime = parcel.readValue(Int::class.java.classLoader) as Int
        skipUrl = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(groupList)
        parcel.writeValue(countDownTime)
        parcel.writeString(skipUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR exposes it as the static CREATOR field that Android
     * looks up when it rebuilds objects from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GroupListEntity> {
        override fun createFromParcel(parcel: Parcel): GroupListEntity {
            return GroupListEntity(parcel)
        }

        override fun newArray(size: Int): Array<GroupListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
