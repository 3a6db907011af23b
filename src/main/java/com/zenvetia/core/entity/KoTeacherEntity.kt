/*
 * Carries a teacher's email, avatar, name and teaching style as four observable strings for data
 * binding, each setter followed by a notification for its BR id. The same four strings are written
 * to and read from a Parcel in that fixed order. Adding a field means changing writeToParcel and
 * the Parcel constructor together.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.BR
import com.zenvetia.core.IKeepEntity

class KoTeacherEntity() : BaseObservable(), IKeepEntity,
   Parcelable{

    @get:Bindable
    var email: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.email)
        }
    @get:Bindable
    var avatar: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.avatar)
        }

    @get:Bindable
    var name: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.name)
        }

    @get:Bindable
    var teachingStyle: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.teachingStyle)
        }

    /**
     * Each readString may return null, which is replaced with an empty string so the non-null
     * properties always hold a value.
     */
    constructor(parcel: Parcel) : this() {
        email = parcel.readString() ?: ""
        avatar = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        teachingStyle = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(avatar)
        parcel.writeString(name)
        parcel.writeString(teachingStyle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android reads this factory through the static CREATOR field produced from the named
     * companion object.
     */
    companion object CREATOR : Parcelable.Creator<KoTeacherEntity> {
        override fun createFromParcel(parcel: Parcel): KoTeacherEntity {
            return KoTeacherEntity(parcel)
        }

        override fun newArray(size: Int): Array<KoTeacherEntity?> {
            return arrayOfNulls(size)
        }
    }
}
