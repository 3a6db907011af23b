/*
 * Models a question with its answer, counters, a liked flag and a list of comment entries, as
 * observable properties for data binding that can also be passed in a Parcel. Every setter stores
 * the value and notifies its BR id, so a view bound to likeCount or likeIt refreshes on
 * assignment. writeToParcel and the Parcel constructor move eight values in the same order, ending
 * with the comment list. likeContent turns the like count into display text.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.BR

class QuestionEntity() : BaseObservable(), Parcelable{

    /**
     * Runs the setters in the order writeToParcel writes, so each assignment consumes the next
     * value from the Parcel.
     */
    constructor(source: Parcel): this() {
        id = source.readInt()
        categoryId = source.readInt()
        questionContent = source.readString() ?: ""
        answerContent = source.readString() ?: ""
        replyCount = source.readInt()
        likeCount = source.readInt()
        // The flag travels as an int; 1 maps to true and any other value, including the 0 written
        // for false, maps to false.
        likeIt = source.readInt() == 1
        // the default list is immutable, so read into a fresh one
        val comments = ArrayList<CommentEntity>()
        // readList appends each element it reads, loading elements through the given class loader.
        source.readList(comments, CommentEntity.javaClass.classLoader)
        commentsAnswerList = comments
    }

    /**
     *  问答id
     */
    @get:Bindable
    var id: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.id)
        }

    /**
     *  分类Id
     */
    @get:Bindable
    var categoryId: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.categoryId)
        }


    /**
     *  问题
     */
    @get:Bindable
    var questionContent: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.questionContent)
        }

    /**
     * 回答
     */
    @get:Bindable
    var answerContent: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.answerContent)
        }

    /**
     * 回复量
     */
    @get:Bindable
    var replyCount: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.replyCount)
        }

    /**
     * 点赞数量
     */
    @get:Bindable
    var likeCount: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.likeCount)
        }

    /**
     *  是否点赞
     */
    @get:Bindable
    var likeIt: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.likeIt)
        }

    @get:Bindable
    var commentsAnswerList: List<CommentEntity> = emptyList()
        set(value) {
            field = value
            notifyPropertyChanged(BR.commentsAnswerList)
        }

    /**
     * Converts the count to text and appends a fixed suffix; for example, a likeCount of 12 gives
     * "12" followed by that suffix.
     */
    fun likeContent(): String {
        return likeCount.toString() + "人觉得特牛"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(categoryId)
        dest.writeString(questionContent)
        dest.writeString(answerContent)
        dest.writeInt(replyCount)
        dest.writeInt(likeCount)
        // Booleans are encoded as 1 or 0 to match the readInt() == 1 check on the reading side.
        dest.writeInt(if (likeIt) 1 else 0)
        // writeList writes the list size and then each element, so every element must be a type
        // that a Parcel can write.
        dest.writeList(commentsAnswerList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionEntity> = object : Parcelable.Creator<QuestionEntity> {
            override fun createFromParcel(source: Parcel): QuestionEntity {
                return QuestionEntity(source)
            }

            override fun newArray(size: Int): Array<QuestionEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
