/*
 * Holds one quiz paper: its id, a grade, a risk level and the list of questions. It is a
 * data-binding observable whose setters notify with each property's BR id.
 */
package com.melsanor.zikao.xintiku.ui.quiz

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.core.IKeepEntity
import com.melsanor.zikao.xintiku.BR

class QuizPaperEntity : BaseObservable(), IKeepEntity {
    @Bindable
    var grade = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.grade)
        }
    //风险等级
    @Bindable
    var riskLevel = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.riskLevel)
        }
    //试卷ID
    @Bindable
    var paperId = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.paperId)
        }
    //问题列表
    @Bindable
    var questionList = listOf<QuizQuestionEntity>()
        set(value) {
            field = value
            notifyPropertyChanged(BR.questionList)
        }
}
