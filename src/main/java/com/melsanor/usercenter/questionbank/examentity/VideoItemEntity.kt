/*
 * Carries a video id with a start and an end position and lets it pass through an Android Parcel
 * as three longs. The Parcel constructor reads them in the order writeToParcel writes them, so the
 * two must change together.
 */
package com.melsanor.usercenter.questionbank.examentity

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.core.IKeepEntity

data class VideoItemEntity (
     var videoId: Long,//	视频id
     var startSequence: Long,//	开始位置
     var endSequence: Long// 结束位置

        ) : IKeepEntity, Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(videoId)
        parcel.writeLong(startSequence)
        parcel.writeLong(endSequence)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcel lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<VideoItemEntity> {
        override fun createFromParcel(parcel: Parcel): VideoItemEntity {
            return VideoItemEntity(parcel)
        }

        override fun newArray(size: Int): Array<VideoItemEntity?> {
            return arrayOfNulls(size)
        }
    }
}
