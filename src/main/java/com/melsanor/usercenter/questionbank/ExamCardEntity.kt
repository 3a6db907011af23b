/*
 * Parcelable card entry with three Int fields and a nullable type string; writeToParcel and the
 * Parcel constructor move these fields in one fixed order, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.melsanor.usercenter.questionbank

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.core.IKeepEntity

/**
 * 答题卡上的一格：correct 为作答状态（0/4 未作答，1 答对，2 答错，3 半对，5 已作答未判）
 */
data class ExamCardEntity(
    var questionId: Int = 0,
    var sequence: Int = 0,
    var correct: Int = 0,
    var questionType: String? = null
) : Parcelable, IKeepEntity {

    /**
     * Reads must follow writeToParcel's order: questionId, sequence, correct, questionType.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionId)
        parcel.writeInt(sequence)
        parcel.writeInt(correct)
        parcel.writeString(questionType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ExamCardEntity> {
        override fun createFromParcel(parcel: Parcel): ExamCardEntity = ExamCardEntity(parcel)

        override fun newArray(size: Int): Array<ExamCardEntity?> = arrayOfNulls(size)
    }
}
