/*
 * Bundles a teaching unit id, a live id and an optional short video list for passing between
 * Android components. The companion object is itself the CREATOR, and the Parcel constructor reads
 * two longs and then the list, in the order writeToParcel writes them.
 */
package com.melsanor.usercenter.questionbank.examentity

import android.os.Parcel
import android.os.Parcelable

import com.zenvetia.core.IKeepEntity

data class NodeResultEntity(
        var teachUnitId: Long,
        var liveId: Long,
        /**
         * 短视频列表
         */
        var videoList: List<ShortVideoEntity>?
):Parcelable,IKeepEntity {
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.createTypedArrayList(ShortVideoEntity.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(teachUnitId)
        writeLong(liveId)
        writeTypedList(videoList)
        // Returning Unit makes the expression body fit the signature of writeToParcel.
        Unit
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<NodeResultEntity> {
        override fun createFromParcel(parcel: Parcel): NodeResultEntity {
            return NodeResultEntity(parcel)
        }

        override fun newArray(size: Int): Array<NodeResultEntity?> {
            return arrayOfNulls(size)
        }
    }
}
