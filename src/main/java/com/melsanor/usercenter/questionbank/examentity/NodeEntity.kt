/*
 * Holds one knowledge node's name, frequency, mastery, question counts, optional short videos and
 * display flag, and flattens it to a Parcel so it can move between Android components. The Parcel
 * constructor must read fields in the same order that writeToParcel writes them, and CREATOR
 * rebuilds instances through it.
 */
package com.melsanor.usercenter.questionbank.examentity

import android.os.Parcel
import android.os.Parcelable

import com.zenvetia.core.IKeepEntity

/**
 *@Description: 节点
 */
data class NodeEntity (
    var knowledgeNodeId: Int,
    var knowledgeNodeName: String,
    var frequency: String,
    var mastery: String,
    var totalQuestionNum: Int,
    var doneQuestionNum: Int,
    var shortVideoList: List<ShortVideoEntity>?,
    var showAim: Boolean
): IKeepEntity, Parcelable {

    /**
     * Missing strings fall back to empty, and the last int becomes true only when it is 1.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt(),
        source.readInt(),
        source.createTypedArrayList(ShortVideoEntity.CREATOR),
        1 == source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let { parcel ->
            parcel.writeInt(knowledgeNodeId)
            parcel.writeString(knowledgeNodeName)
            parcel.writeString(frequency)
            parcel.writeString(mastery)
            parcel.writeInt(totalQuestionNum)
            parcel.writeInt(doneQuestionNum)
            // A null list is written as length -1, which createTypedArrayList reads back as null.
            parcel.writeTypedList(shortVideoList)
            parcel.writeInt((if (showAim) 1 else 0))
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NodeEntity> = object : Parcelable.Creator<NodeEntity> {
            override fun createFromParcel(source: Parcel): NodeEntity {
                return NodeEntity(source)
            }

            override fun newArray(size: Int): Array<NodeEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
