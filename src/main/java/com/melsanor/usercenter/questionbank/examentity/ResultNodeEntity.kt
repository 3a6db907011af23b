/*
 * A Kotlin data class that holds one knowledge node of an exam result (id, name, frequency text
 * and an optional ResultVideoEntity) and can be passed through an Android Parcel. The constructor
 * that takes a Parcel reads the fields in exactly the order writeToParcel writes them.
 */
package com.melsanor.usercenter.questionbank.examentity

import android.os.Parcel
import android.os.Parcelable

import com.zenvetia.core.IKeepEntity

data class ResultNodeEntity(var knowledgeNodeId: Long,
                            var knowledgeNodeName: String,
                            var knowledgeNodeFrequency: String,
                            var knowledgeNodeFragment: ResultVideoEntity?) : IKeepEntity, Parcelable {
    /**
     * Fields are read in the order they were written. A null name or frequency becomes "", so
     * after a round trip both are never null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readParcelable(ResultVideoEntity::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(knowledgeNodeId)
        parcel.writeString(knowledgeNodeName)
        parcel.writeString(knowledgeNodeFrequency)
        // This writes the nested entity's class name and then its contents, or a null marker when
        // there is no fragment. readParcelable uses that to rebuild it or return null.
        parcel.writeParcelable(knowledgeNodeFragment, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin exposes this named companion as the static CREATOR field that Android looks up when
     * it rebuilds this type.
     */
    companion object CREATOR : Parcelable.Creator<ResultNodeEntity> {
        override fun createFromParcel(parcel: Parcel): ResultNodeEntity {
            return ResultNodeEntity(parcel)
        }

        override fun newArray(size: Int): Array<ResultNodeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
