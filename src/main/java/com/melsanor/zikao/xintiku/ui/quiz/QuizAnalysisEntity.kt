/*
 * Holds the analysis shown for one answered quiz question as a data-binding observable. Every
 * setter stores the new value and then calls notifyPropertyChanged with that property's generated
 * BR id, so bound views refresh whenever a field is reassigned.
 */
package com.melsanor.zikao.xintiku.ui.quiz

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.core.IKeepEntity
import com.melsanor.zikao.xintiku.BR

class QuizAnalysisEntity : BaseObservable(), IKeepEntity {
    //分析内容
    @Bindable
    var analysisContent = ""
        set(value) {
            field = value
            // The notification fires on every assignment, even when the value is unchanged, so
            // setting the same text again still rebinds dependent views.
            notifyPropertyChanged(BR.analysisContent)
        }
    //是否回答正确
    @Bindable
    var isCorrect = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.isCorrect)
        }
    @Bindable
    var grade = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.grade)
        }
    @Bindable
    var questionGrade = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.questionGrade)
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
            // The setter notifies with BR.paperId, which is the same generated id that
            // QuizPaperEntity uses for its own paperId.
            field = value
            notifyPropertyChanged(BR.paperId)
        }
    //选中选项ID
    @Bindable
    var selectOptionId = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.selectOptionId)
        }
    //风险选项ID
    @Bindable
    var riskOptionId = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.riskOptionId)
        }
}
