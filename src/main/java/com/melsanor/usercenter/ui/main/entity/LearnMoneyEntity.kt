/*
 * Carries a link, a coin amount and a show flag through an Android Parcel; writeToParcel and the
 * Parcel constructor must handle the three fields in the same order.
 */
package com.melsanor.usercenter.ui.main.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.core.IKeepEntity

data class LearnMoneyEntity(
        /**
         * 点击跳转的链接
         */
        val activityUrl: String?,
        /**
         * 显示的元宝个数
         */
        val coinAmount: Int?,
        /**
         * 是否显示元宝图标
         */
        val show: Boolean?
) : IKeepEntity, Parcelable {
    /**
     * writeValue and readValue keep nulls, so a null coinAmount or show comes back as null.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(activityUrl)
        writeValue(coinAmount)
        writeValue(show)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LearnMoneyEntity> = object : Parcelable.Creator<LearnMoneyEntity> {
            override fun createFromParcel(source: Parcel): LearnMoneyEntity = LearnMoneyEntity(source)
            override fun newArray(size: Int): Array<LearnMoneyEntity?> = arrayOfNulls(size)
        }
    }
}
