/*
 * Groups a teaching-unit id and a live id with an optional list of ShortVideoEntity, and parcels
 * them for passing between Android components. writeToParcel and the Parcel constructor use the
 * same field order. The list is written with writeTypedList and rebuilt with
 * ShortVideoEntity.CREATOR, so ShortVideoEntity must itself be Parcelable.
 */
package com.melsanor.usercenter.questionbank.examentity

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.core.IKeepEntity

data class VideoResultEntity (
        var teachUnitId: Long,//	课时id
        var liveId: Long,//直播ID
        var shortVideoList: List<ShortVideoEntity>?
        ) : IKeepEntity, Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(teachUnitId)
        writeLong(liveId)
        // A null list is written as a null marker and comes back as null from
        // createTypedArrayList.
        writeTypedList(shortVideoList)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoResultEntity> = object : Parcelable.Creator<VideoResultEntity> {
            override fun createFromParcel(source: Parcel): VideoResultEntity = VideoResultEntity(source)
            override fun newArray(size: Int): Array<VideoResultEntity?> = arrayOfNulls(size)
        }
    }

    constructor(source: Parcel) : this(
            source.readLong(),
            source.readLong(),
            source.createTypedArrayList(ShortVideoEntity.CREATOR)
    )
}
