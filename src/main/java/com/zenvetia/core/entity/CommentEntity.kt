/*
 * Models one comment with its like state and replies as a data-binding observable that can also be
 * parcelled. Each @Bindable setter stores the value and then calls notifyPropertyChanged with the
 * generated BR id, so bound views refresh on assignment. The parcel constructor also runs through
 * these setters. writeToParcel and the constructor must keep the same field order, and that order
 * differs from the declaration order.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.core.BR
import java.util.ArrayList

class CommentEntity() : BaseObservable(), Parcelable {
       @Bindable
    var id = 0
       set(value) {
           field = value
           notifyPropertyChanged(BR.id)
       }

    @Bindable
    var likeCount = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.likeCount)
        }
    @Bindable
    var likeIt = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.likeIt)
        }
    @Bindable
    var topicQuestionId = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.topicQuestionId)
        }

    @Bindable
    var uid = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.uid)
        }
    @Bindable
    var nickname = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.nickname)
        }
    @Bindable
    var imageUrl = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.imageUrl)
        }
    @Bindable
    var content = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.content)
        }
    @Bindable
    var addTime = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.addTime)
        }

    @Bindable
    var replyAnswerList:ArrayList<ReplyEntity> = ArrayList<ReplyEntity>()
        set(value) {
            field = value
            notifyPropertyChanged(BR.replyAnswerList)
        }

    /**
     * The order here is id, uid, nickname, imageUrl, topicQuestionId, content, likeCount, likeIt,
     * addTime, then the replies. Swapping two reads of the same type would corrupt values silently
     * rather than fail.
     */
    constructor(source: Parcel) : this() {
        id = source.readInt()
        uid = source.readInt()
        nickname = source.readString()?:""
        imageUrl = source.readString()?:""
        topicQuestionId = source.readInt()
        content = source.readString()?:""
        likeCount = source.readInt()
        // likeIt travels as an int: 1 means true and any other value means false, matching the 1/0
        // written in writeToParcel.
        likeIt =  source.readInt() ==1
        addTime = source.readString() ?:""
        // Appends the parcelled replies into the empty list created at construction instead of
        // replacing that list, so no change notification fires for it.
        source.readList(replyAnswerList, ReplyEntity.javaClass.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(uid)
        dest.writeString(nickname)
        dest.writeString(imageUrl)
        dest.writeInt(topicQuestionId)
        dest.writeString(content)
        dest.writeInt(likeCount)
        dest.writeInt(if (likeIt) 1 else 0)
        dest.writeString(addTime)
        dest.writeList(replyAnswerList)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentEntity> = object : Parcelable.Creator<CommentEntity> {
            override fun createFromParcel(source: Parcel): CommentEntity {
                return CommentEntity(source)
            }

            override fun newArray(size: Int): Array<CommentEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
