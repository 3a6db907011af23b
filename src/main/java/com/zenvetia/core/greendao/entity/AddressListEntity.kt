/*
 * Holds one administrative region's id and name as an Android Parcelable value. writeToParcel
 * writes the int id and then the name string, and the Parcel constructor, called from CREATOR,
 * reads them back in that same order.
 */
package com.zenvetia.core.greendao.entity

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * @param id     行政区ID
 * @param name   行政区名
 */
data class AddressListEntity @JvmOverloads constructor(var id: Int, var name: String) : Parcelable {
    /**
     * A null string read from the parcel becomes an empty name, so the name is never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressListEntity> {
        override fun createFromParcel(parcel: Parcel): AddressListEntity {
            return AddressListEntity(parcel)
        }

        override fun newArray(size: Int): Array<AddressListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
