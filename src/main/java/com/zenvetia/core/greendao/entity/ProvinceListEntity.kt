/*
 * Groups region entries under a prefix string and makes the group parcelable. writeToParcel writes
 * the prefix and then the list, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.zenvetia.core.greendao.entity

import android.os.Parcel
import android.os.Parcelable

data class ProvinceListEntity @JvmOverloads constructor(var prefix: String,
                                                        var addressList: ArrayList<AddressListEntity>) : Parcelable {
    /**
     * The list is read with AddressListEntity's class loader so that each element can be rebuilt
     * as that type, and a null prefix becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readArrayList(AddressListEntity::class.java.classLoader) as ArrayList<AddressListEntity>) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prefix)
        parcel.writeList(addressList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProvinceListEntity> {
        override fun createFromParcel(parcel: Parcel): ProvinceListEntity {
            return ProvinceListEntity(parcel)
        }

        override fun newArray(size: Int): Array<ProvinceListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
