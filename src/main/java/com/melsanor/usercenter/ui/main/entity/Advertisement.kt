/*
 * Carries an advertisement's image and QR code URLs through an Android Parcel; CREATOR rebuilds it
 * through the Parcel constructor, which reads both strings in the order writeToParcel wrote them.
 */
package com.melsanor.usercenter.ui.main.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.core.IKeepEntity

/**
 * @param imageUrl 图片路径
 * @param QRCodeUrl  二维码地址
 */
data class Advertisement(
        var imageUrl: String?,
        var QRCodeUrl: String?
) : IKeepEntity, Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Swapping these two writes would swap the two fields when the object is read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(QRCodeUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Advertisement> {
        override fun createFromParcel(parcel: Parcel): Advertisement {
            return Advertisement(parcel)
        }

        override fun newArray(size: Int): Array<Advertisement?> {
            return arrayOfNulls(size)
        }
    }
}
