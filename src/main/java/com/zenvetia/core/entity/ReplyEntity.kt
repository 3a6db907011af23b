/*
 * Describes a reply to a comment or to another reply: who wrote it, whom it answers, its type,
 * text and time, as bindable properties that notify observers on each assignment. The Parcel
 * constructor and writeToParcel move ten fields in one fixed sequence of ints and strings, so the
 * two must be edited together. Strings read back as null become empty, and every id is 0 when an
 * object is built without a Parcel.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.BR

/**
 * @description: 回复实体
 **/
class ReplyEntity(): BaseObservable(), Parcelable{
    /**
     * The read order matches writeToParcel exactly: id, the two target ids, replyType, content,
     * the writer's uid and nickname, the target's uid and nickname, then addTime.
     */
    constructor(source: Parcel): this() {
        id = source.readInt()
        commentAnswerId = source.readInt()
        replyAnswerId = source.readInt()
        replyType = source.readString() ?: ""
        content = source.readString() ?: ""
        uid = source.readInt()
        nickname = source.readString() ?: ""
        toUid = source.readInt()
        toNickName = source.readString() ?: ""
        // addTime is stored as text, so this class does no date parsing or formatting.
        addTime = source.readString() ?: ""
    }

    /**
     * Identifies the reply itself, as opposed to the comment or reply it answers.
     */
    @get:Bindable
    var id: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.id)
        }

    /**
     * 回复目标评论
     */
    @get:Bindable
    var commentAnswerId: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.commentAnswerId)
        }
    /**
     * 回复目标回复
     */
    @get:Bindable
    var replyAnswerId: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.replyAnswerId)
        }

    /**
     * Kept as free text; nothing in this class limits it to a fixed set of values.
     */
    @get:Bindable
    var replyType: String = ""
            set(value) {
                field = value
                notifyPropertyChanged(BR.replyType)
            }

    /**
     * Holds the reply text that is shown to users.
     */
    @get:Bindable
    var content: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.content)
        }

    /**
     * 回复人uid
     */
    @get:Bindable
    var uid: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.uid)
        }
    /**
     * 回复人昵称
     */
    @get:Bindable
    var nickname: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.nickname)
        }
    /**
     * 被回复人uid
     */
    @get:Bindable
    var toUid: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.toUid)
        }
    /**
     * 被回复人昵称
     */
    @get:Bindable
    var toNickName: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.toNickName)
        }
    /**
     * 回复时间
     */
    @get:Bindable
    var addTime: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.addTime)
        }


    /**
     * Writes ints with writeInt and strings with writeString. A reader that paired these calls
     * differently, or skipped one, would shift every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(commentAnswerId)
        dest.writeInt(replyAnswerId)
        dest.writeString(replyType)
        dest.writeString(content)
        dest.writeInt(uid)
        dest.writeString(nickname)
        dest.writeInt(toUid)
        dest.writeString(toNickName)
        dest.writeString(addTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplyEntity> = object : Parcelable.Creator<ReplyEntity> {
            override fun createFromParcel(source: Parcel): ReplyEntity {
                return ReplyEntity(source)
            }

            override fun newArray(size: Int): Array<ReplyEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
