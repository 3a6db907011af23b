/*
 * Holds a teaching unit id, a live id and an optional list of VideoItemEntity, and can be passed
 * through an Android Parcel. The constructor that takes a Parcel mirrors writeToParcel: two longs,
 * then a typed list.
 */
package com.melsanor.usercenter.questionbank.examentity

import android.os.Parcel
import android.os.Parcelable

import com.zenvetia.core.IKeepEntity

class ResultVideoEntity(
        var teachUnitId: Long,
        var liveId: Long,
        var shortVideoList: List<VideoItemEntity>?
) : Parcelable, IKeepEntity {
    /**
     * VideoItemEntity's companion acts as the creator for each list item.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.createTypedArrayList(VideoItemEntity)) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(teachUnitId)
        parcel.writeLong(liveId)
        // This writes the list size, or -1 when the list is null, and then each item without its
        // class name. So createTypedArrayList gives back null for a null list, and every item must
        // be a VideoItemEntity.
        parcel.writeTypedList(shortVideoList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResultVideoEntity> {
        override fun createFromParcel(parcel: Parcel): ResultVideoEntity {
            return ResultVideoEntity(parcel)
        }

        override fun newArray(size: Int): Array<ResultVideoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
