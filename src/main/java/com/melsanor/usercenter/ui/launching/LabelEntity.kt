/*
 * Holds one selectable label and writes it to a Parcel by hand. The parcel constructor reads id,
 * introduction, name and select in exactly the order writeToParcel writes them, so changing one
 * side without the other shifts every later field.
 */
package com.melsanor.usercenter.ui.launching

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.core.IKeepEntity

/**
 * 标签实体
 */
data class LabelEntity(
        var id: Int = 0,
        var introduction: String = "",
        var name: String = "",
        var select: Boolean = false
) : Parcelable, IKeepEntity {

    /**
     * Null strings read back as empty strings, and any nonzero byte reads as selected.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(introduction)
        parcel.writeString(name)
        // select travels as one byte, 1 or 0, because it is written with writeByte.
        parcel.writeByte(if (select) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LabelEntity> {
        override fun createFromParcel(parcel: Parcel): LabelEntity {
            return LabelEntity(parcel)
        }

        override fun newArray(size: Int): Array<LabelEntity?> {
            return arrayOfNulls(size)
        }
    }
}
