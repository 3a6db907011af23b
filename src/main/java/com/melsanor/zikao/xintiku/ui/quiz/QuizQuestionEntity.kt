/*
 * Describes one quiz question, with its id, title text, index and options, as a data-binding
 * observable that notifies with each property's BR id.
 */
package com.melsanor.zikao.xintiku.ui.quiz

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.core.IKeepEntity
import com.melsanor.zikao.xintiku.BR

class QuizQuestionEntity : BaseObservable(), IKeepEntity {
    //题目ID
    @Bindable
    var id = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.id)
        }
    //题目标题
    @Bindable
    var content = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.content)
        }
    /**
     * The index is stored and notified like the other properties, but nothing here reads it.
     */
    @Bindable
    var index = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.index)
        }
    //选项列表
    @Bindable
    var optionList = listOf<QuizOptionEntity>()
        set(value) {
            field = value
            notifyPropertyChanged(BR.optionList)
        }
}
