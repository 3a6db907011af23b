/*
 * Holds one submitted answer to an exam question and moves it two ways: through an Android Parcel
 * between components, and into JSON for upload. The Parcel constructor has to read the fields in
 * exactly the order writeToParcel writes them, because a Parcel stores no field names. The
 * companion's toJsonArray passes each list element through toJson. toJson leaves out some fields
 * when they are zero or equal to 5, and fills in a default judge.
 */
package com.melsanor.usercenter.questionbank.examentity

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.core.IKeepEntity
import com.zenvetia.core.utils.CollectionUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Every field has a default, so the Parcel constructor can call the no-arg this() and then set
 * each field.
 */
data class SubmitAnswerEntityV3(
        var questionId: Int = 0,
        var sequence: Int = 0, //题目序号
        var subSequence: Int = 0, //小题序号
        var questionType: String?= null,//题目类型
        var questionSubId: Int = 0,//小题ID
        var answer:String?= null,//答案
        var answerTime: Int = 0,//答题时间
        var correct: Int = 0,//作答状态
        var questionScore: Double = 0.0,//题目分数
        var stuScore: Double = 0.0,//学生分数
        var judge: String?= null//批改人
    ): Parcelable, IKeepEntity {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionId)
        parcel.writeInt(sequence)
        parcel.writeInt(subSequence)
        parcel.writeString(questionType)
        parcel.writeInt(questionSubId)
        parcel.writeString(answer)
        parcel.writeInt(answerTime)
        parcel.writeInt(correct)
        parcel.writeDouble(questionScore)
        parcel.writeDouble(stuScore)
        parcel.writeString(judge)
    }

    companion object CREATOR : Parcelable.Creator<SubmitAnswerEntityV3> {
        override fun createFromParcel(parcel: Parcel): SubmitAnswerEntityV3 {
            return SubmitAnswerEntityV3(parcel)
        }

        override fun newArray(size: Int): Array<SubmitAnswerEntityV3?> {
            return arrayOfNulls(size)
        }

        /**
         * Builds the array in list order, with one object per element. A list that CollectionUtils
         * reports as empty gives an empty array, and the !! below depends on that check having
         * already returned.
         */
        fun toJsonArray(data: List<SubmitAnswerEntityV3>?): JSONArray {
            val jsonArray = JSONArray()
            if (CollectionUtils.isEmpty(data)) {
                return jsonArray
            }
            val questionCount = data!!.size
            for (i in 0 until questionCount) {
                jsonArray.put(toJson(data[i]))
            }
            return jsonArray
        }

        /**
         * A null value gives an empty object instead of throwing. If a put fails with
         * JSONException, the stack trace is printed and the object is returned with only the keys
         * set before the failure.
         */
        fun toJson(value: SubmitAnswerEntityV3?): JSONObject {
            val jsonObject = JSONObject()
            if (value == null) {
                return jsonObject
            }
            try {
                jsonObject.put("questionId", value.questionId)
                jsonObject.put("questionType", value.questionType)
                // A zero sub-question id means the key is left out: questionSubId 0 writes
                // nothing, while 3 writes 3.
                if (value.questionSubId != 0) {
                    jsonObject.put("questionSubId", value.questionSubId)
                }
                jsonObject.put("sequence", value.sequence)
                jsonObject.put("answer", value.answer)
                jsonObject.put("answerTime", value.answerTime)
                // correct is left out of the object whenever it equals 5; any other value,
                // including 0, is written.
                if (value.correct != 5) {
                    jsonObject.put("correct", value.correct)
                }
                // Same rule as questionSubId: subSequence 0 leaves the key absent.
                if (value.subSequence != 0) {
                    jsonObject.put("subSequence", value.subSequence)
                }
                jsonObject.put("sequence", value.sequence)
                jsonObject.put("questionScore", value.questionScore)
                jsonObject.put("stuScore", value.stuScore)
                // A null or empty judge is sent as MACHINE, so the judge key is always present.
                if (value.judge.isNullOrEmpty()) {
                    jsonObject.put("judge", "MACHINE")
                } else {
                    jsonObject.put("judge", value.judge)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonObject
        }
    }
    /**
     * Reads in the same order and types as writeToParcel. A mismatch would shift every later field
     * to the wrong value.
     */
    constructor(parcel: Parcel) : this() {
        questionId = parcel.readInt()
        sequence = parcel.readInt()
        subSequence = parcel.readInt()
        questionType = parcel.readString()
        questionSubId = parcel.readInt()
        answer = parcel.readString()
        answerTime = parcel.readInt()
        correct = parcel.readInt()
        questionScore = parcel.readDouble()
        stuScore = parcel.readDouble()
        judge = parcel.readString()
    }
}
