/*
 * Holds one course type record and carries it between Android components as a Parcelable. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them: packageId as an
 * int, then six strings. A null string read back becomes an empty string. The CREATOR companion is
 * what Android uses to rebuild instances and arrays.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.core.IKeepEntity

/**
 * 描述：课程类型
 */
class ClassTypeEntity : IKeepEntity, Parcelable {
    var packageId: Int = 0      //套餐id
    var itemNo: String = ""     // 类型课程编号
    var itemName: String = ""   // 类型名称
    var itemPrice: String = ""  // 价格
    var itemIntro: String = ""  // 类型简介
    var itemSeq: String = ""    // 顺序
    var itemStyleType: String = ""

    constructor()

    /**
     * The reading order must match writeToParcel, so a new field has to be added at the same
     * position in both methods.
     */
    constructor(parcel: Parcel) : this() {
        packageId = parcel.readInt()
        itemNo = parcel.readString() ?: ""
        itemName = parcel.readString() ?: ""
        itemPrice = parcel.readString() ?: ""
        itemIntro = parcel.readString() ?: ""
        itemSeq = parcel.readString() ?: ""
        itemStyleType = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(packageId)
        parcel.writeString(itemNo)
        parcel.writeString(itemName)
        parcel.writeString(itemPrice)
        parcel.writeString(itemIntro)
        parcel.writeString(itemSeq)
        parcel.writeString(itemStyleType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassTypeEntity> {
        override fun createFromParcel(parcel: Parcel): ClassTypeEntity {
            return ClassTypeEntity(parcel)
        }

        override fun newArray(size: Int): Array<ClassTypeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
