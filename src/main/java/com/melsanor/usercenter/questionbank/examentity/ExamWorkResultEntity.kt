package com.melsanor.usercenter.questionbank.examentity

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.core.IKeepEntity
import com.melsanor.usercenter.questionbank.ExamCardEntity

/**
 * marker:答题结果返回数据
 * marker:{mode_type	答题模式	integer	1：自测巩固模式		=0:表示未知
2：每日一练模式
3：章节练习模式
	has_finish	本次练习是否完成	integer	=0为未完成
=1为已完成
	answer_time	答题时间	integer	计时模式使用
	ranking	排在前面的用户数	string	如：6527
	paper_difficulty	难度值	integer	如：1、2、3、4、5

pager_score	试卷分
total_score 总分
right_question_number  正确的题目数量
wrong_question_number  错误的题目数量
right_rate  正确率 如：70
submit 可提交 1是  0 否
wrong_question_knowledge_nodes  错题的知识点
question_number  其中不包含 课程绩点类型 题
slogan  答题者内心真实的话
mastery 知识点掌握度 2 一般  3 掌握较好 4 掌握完美
student_answer_info 题卡
answer_status 做题状态（1答对，2答错 3 未做，0，5 未判断）}
 *
 *
 */
data class ExamWorkResultEntity(
    var recordId: Int,//	本次做题记录的唯一id	integer
    var modeType: Int,// 答题模式	integer  1：自测巩固模式 2：每日一练模式 3：章节练习模式
    var currentKnowledgeNodeId: Int,//当前节点id	integer	如果不存在，即为0
    var nextKnowledgeNodeId: Int,//下一个节点id	integer	如果不存在，即为0
    var hasFinish: Int,//本次练习是否完成	integer  =0为未完成  =1为已完成
    var answerTime: Int,//答题时间	integer	计时模式使用
    var submit: Int,//可提交 1是  0 否
    var paperScore:Double,//试卷分
    var totalScore:Double,//总分
    var rightQuestionNumber:Int,//正确的题目数量
    var wrongQuestionNumber:Int,//错误的题目数量
    var rightRate:Int,//正确率 如：70
    var slogan:String?,//答题者内心的真实的话
    var mastery:String?,//知识点掌握度 2 一般  3 掌握较好 4 掌握完美
    var studentAnswerInfo:List<ExamCardEntity>?,//题卡数据 answer_status 做题状态（1答对，2答错,3未做,0\5 未判断）
    var wrongQuestionNodeInfo:List<ResultNodeEntity>?,//错题的知识点
    var ranking: String?,//	排在前面的用户数	string	如：6527
    var paperDifficulty: Int,//难度值	integer	如：1、2、3、4、5
    var paperCode: String?
) : Parcelable, IKeepEntity {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(), parcel.readInt(),parcel.readDouble(),parcel.readDouble(),
        parcel.readInt(),parcel.readInt(),parcel.readInt(),parcel.readString(),parcel.readString(),
        parcel.createTypedArrayList(ExamCardEntity.CREATOR),
        parcel.createTypedArrayList(ResultNodeEntity.CREATOR),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(recordId)
        parcel.writeInt(modeType)
        parcel.writeInt(currentKnowledgeNodeId)
        parcel.writeInt(nextKnowledgeNodeId)
        parcel.writeInt(hasFinish)
        parcel.writeInt(answerTime)
        parcel.writeInt(submit)
        parcel.writeDouble(paperScore)
        parcel.writeDouble(totalScore)
        parcel.writeInt(rightQuestionNumber)
        parcel.writeInt(wrongQuestionNumber)
        parcel.writeInt(rightRate)
        parcel.writeString(slogan)
        parcel.writeString(mastery)
        parcel.writeTypedList(studentAnswerInfo)
        parcel.writeTypedList(wrongQuestionNodeInfo)
        parcel.writeString(ranking)
        parcel.writeInt(paperDifficulty)
        parcel.writeString(paperCode)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExamWorkResultEntity> {
        override fun createFromParcel(parcel: Parcel): ExamWorkResultEntity {
            return ExamWorkResultEntity(parcel)
        }

        override fun newArray(size: Int): Array<ExamWorkResultEntity?> {
            return arrayOfNulls(size)
        }
    }
}
