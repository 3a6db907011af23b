/*
 * Describes one answer option of a quiz question as a data-binding observable. Each setter stores
 * the value and notifies with its BR id.
 */
package com.melsanor.zikao.xintiku.ui.quiz

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.core.IKeepEntity
import com.melsanor.zikao.xintiku.BR

/**
 * QuizOptionLayout reads content from this entity for the button text. It also passes the whole
 * entity to selectOption when the option is clicked.
 */
class QuizOptionEntity : BaseObservable(), IKeepEntity {
    //选项ID
    @Bindable
    var id = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.id)
        }
    //选项内容
    @Bindable
    var content = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.content)
        }
    //选项顺序
    @Bindable
    var seq = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.seq)
        }
}
