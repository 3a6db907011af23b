/*
 * A Parcelable holder for study progress counts, a live id and provider, paging values and an
 * optional list of NodeEntity items, so it can be passed between Android components. The Parcel
 * constructor must read the fields in the same order that writeToParcel writes them, and CREATOR
 * sends unparceling to that constructor.
 */
package com.melsanor.usercenter.questionbank.examentity

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.core.IKeepEntity

data class ChooseStudyEntity(var nodeCount: Int, var masterCount: Int, var liveId: Int,
                             var liveProvider: String, var pageNo: Int, var pageSize: Int,
                             var knowledgeNodeList: List<NodeEntity>?) : IKeepEntity, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChooseStudyEntity> = object : Parcelable.Creator<ChooseStudyEntity> {
            override fun createFromParcel(source: Parcel): ChooseStudyEntity = ChooseStudyEntity(source)
            override fun newArray(size: Int): Array<ChooseStudyEntity?> = arrayOfNulls(size)
        }
    }

    /**
     * A null provider string read back becomes "" because liveProvider is non-null.
     */
    constructor(source: Parcel) : this(
    nodeCount = source.readInt(),
    masterCount = source.readInt(),
    liveId = source.readInt(),
    liveProvider = source.readString() ?: "",
    pageNo = source.readInt(),
    pageSize = source.readInt(),
    knowledgeNodeList = source.createTypedArrayList(NodeEntity.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(nodeCount)
        writeInt(masterCount)
        writeInt(liveId)
        writeString(liveProvider)
        writeInt(pageNo)
        writeInt(pageSize)
        // A null knowledgeNodeList is written as a null marker, so createTypedArrayList returns
        // null for it on the reading side.
        writeTypedList(knowledgeNodeList)
    }
}
