/*
 * Holds a question bank paper's summary (record and paper ids, total score, sub-question, wrong
 * and favourite counts, last answered position) together with its question list. parseJson builds
 * it from a JSONObject by copying one key at a time, and it hands the question array to
 * ExamQuestionEntity.parseJsonArray.
 */
package com.melsanor.usercenter.questionbank.examentity

import com.zenvetia.core.IKeepEntity
import java.io.Serializable
import org.json.JSONObject

class ExamAllQuestionEntity:Serializable, IKeepEntity{

    var recordId = 0//题库id
    var recordName: String? = ""//题库名称
    var paperCode: String? = ""//试卷id
    var total = 0//总分
    var totalSubQuestionNum = 0//小题总数
    var wrongQuestionCount = 0//错题数
    var favorQuestionCount = 0//收藏数
    var lastPositionSequence = 0//上次做题题号
    var lastPositionSubSequence = 0//上次做题小题号
    var paperId = 0//试卷id
    /**
     * Starts as an empty list, so it is non-null even when the JSON has no questionList.
     */
    var questionList:List<ExamQuestionEntity> = mutableListOf()//试题列表

    companion object {
        // A null json returns an entity with every default. Each key is copied only when it is
        // present and not JSON null; otherwise the property keeps its initial value.
        fun parseJson(json: JSONObject?): ExamAllQuestionEntity {
            val entity = ExamAllQuestionEntity()
            if (json == null) {
                return entity
            }
            if (!json.isNull("recordId")) {
                entity.recordId = json.optInt("recordId")
            }
            if (!json.isNull("recordName")) {
                // optString returns the text form of any value, so a number 12 is stored as "12".
                entity.recordName = json.optString("recordName")
            }
            if (!json.isNull("paperCode")) {
                entity.paperCode = json.optString("paperCode")
            }
            if (!json.isNull("total")) {
                entity.total = json.optInt("total")
            }
            if (!json.isNull("totalSubQuestionNum")) {
                entity.totalSubQuestionNum = json.optInt("totalSubQuestionNum")
            }
            if (!json.isNull("wrongQuestionCount")) {
                entity.wrongQuestionCount = json.optInt("wrongQuestionCount")
            }
            if (!json.isNull("favorQuestionCount")) {
                entity.favorQuestionCount = json.optInt("favorQuestionCount")
            }
            if (!json.isNull("lastPositionSequence")) {
                entity.lastPositionSequence = json.optInt("lastPositionSequence")
            }
            if (!json.isNull("lastPositionSubSequence")) {
                entity.lastPositionSubSequence = json.optInt("lastPositionSubSequence")
            }
            if (!json.isNull("questionList")) {
                entity.questionList = ExamQuestionEntity.parseJsonArray(json.optJSONArray("questionList"))
            }
            if (!json.isNull("paperId")) {
                entity.paperId = json.optInt("paperId")
            }else{
                // Assigns the same 0 as the default, so a missing or null paperId gives 0.
                entity.paperId = 0
            }
            return entity
        }
    }


}
