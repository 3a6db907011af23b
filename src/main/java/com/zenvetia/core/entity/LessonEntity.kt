/*
 * Represents one teaching unit by name, numeric id and an open-status number, exposed as bindable
 * properties and written to a Parcel as one string followed by two ints. Because openStatus and
 * teachUnitId are both ints, swapping their order on only one side would still read without error
 * but put each value into the other field.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.BR
import com.zenvetia.core.IKeepEntity

class LessonEntity() : BaseObservable(),IKeepEntity,
    Parcelable {


    @get:Bindable
    var teachUnitName: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.teachUnitName)
        }

    @get:Bindable
    var openStatus: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.openStatus)
        }

    @get:Bindable
    var teachUnitId: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.teachUnitId)
        }

    /**
     * Reads name, then openStatus, then teachUnitId, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        teachUnitName = parcel.readString() ?: ""
        openStatus = parcel.readInt()
        teachUnitId = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(teachUnitName)
        parcel.writeInt(openStatus)
        parcel.writeInt(teachUnitId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The named companion object becomes the static CREATOR field used when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<LessonEntity> {
        override fun createFromParcel(parcel: Parcel): LessonEntity {
            return LessonEntity(parcel)
        }

        override fun newArray(size: Int): Array<LessonEntity?> {
            return arrayOfNulls(size)
        }
    }
}
