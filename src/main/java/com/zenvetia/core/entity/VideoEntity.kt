/*
 * Holds one video post's author, texts, media addresses, counters and like flag as a data-binding
 * observable that can also be passed through a Parcel. Each setter stores the value and then calls
 * notifyPropertyChanged with its BR id, so bound views refresh only that property. writeToParcel
 * and the Parcel constructor share a fixed field order, with the boolean carried as an int, and
 * CREATOR rebuilds instances from a Parcel.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.core.BR

/**
 * 视频实体
 */
class VideoEntity() : BaseObservable(), Parcelable {

    /**
     * 话题问题ID
     */
    @get:Bindable
    var topicQuestionId = 0
        set(topicQuestionId) {
            field = topicQuestionId
            notifyPropertyChanged(BR.topicQuestionId)
        }

    /**
     * 视频发布用户
     */
    @get:Bindable
    var createUserName = ""
        set(createUserName) {
            field = createUserName
            notifyPropertyChanged(BR.createUserName)
        }

    /**
     * 用户头像地址
     */
    @get:Bindable
    var createUserImageUrl = ""
        set(createUserImageUrl) {
            field = createUserImageUrl
            notifyPropertyChanged(BR.createUserImageUrl)
        }

    /**
     * 视频描述
     */
    @get:Bindable
    var content = ""
        set(content) {
            field = content
            notifyPropertyChanged(BR.content)
        }

    /**
     * 视频类型
     */
    @get:Bindable
    var type = ""
        set(type) {
            field = type
            notifyPropertyChanged(BR.type)
        }

    /**
     * 封面地址
     */
    @get:Bindable
    var coverUrl = ""
        set(coverUrl) {
            field = coverUrl
            notifyPropertyChanged(BR.coverUrl)
        }

    /**
     * 视频地址
     */
    @get:Bindable
    var videoUrl = ""
        set(videoUrl) {
            field = videoUrl
            notifyPropertyChanged(BR.videoUrl)
        }

    /**
     * 评论数
     */
    @get:Bindable
    var commentCount = 0
        set(commentCount) {
            field = commentCount
            notifyPropertyChanged(BR.commentCount)
        }

    /**
     * 点赞数
     */
    @get:Bindable
    var praiseCount = 0
        set(praiseCount) {
            field = praiseCount
            notifyPropertyChanged(BR.praiseCount)
        }

    /**
     * 是否喜欢
     */
    @get:Bindable
    var likeIt = false
        set(likeIt) {
            // This notifies only likeIt, so a toggle that also changes praiseCount needs a
            // separate assignment to that property.
            field = likeIt
            notifyPropertyChanged(BR.likeIt)
        }

    /**
     * 内容类型
     */
    @get:Bindable
    var contentType = 9
        set(contentType) {
            field = contentType
            notifyPropertyChanged(BR.contentType)
        }

    /**
     * Mirrors writeToParcel field by field, because a read that is out of sequence puts every
     * later value in the wrong property. A missing string falls back to "".
     */
    constructor(parcel: Parcel) : this() {
        topicQuestionId = parcel.readInt()
        createUserName = parcel.readString() ?: ""
        createUserImageUrl = parcel.readString() ?: ""
        content = parcel.readString() ?: ""
        type = parcel.readString() ?: ""
        coverUrl = parcel.readString() ?: ""
        videoUrl = parcel.readString() ?: ""
        commentCount = parcel.readInt()
        praiseCount = parcel.readInt()
        // The flag is carried as an int, and only 1 maps to true; any other value maps to false.
        likeIt = parcel.readInt() == 1
        contentType = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(topicQuestionId)
        parcel.writeString(createUserName)
        parcel.writeString(createUserImageUrl)
        parcel.writeString(content)
        parcel.writeString(type)
        parcel.writeString(coverUrl)
        parcel.writeString(videoUrl)
        parcel.writeInt(commentCount)
        parcel.writeInt(praiseCount)
        // Writes 1 or 0 to match the readInt() == 1 check in the Parcel constructor.
        parcel.writeInt(if (likeIt) 1 else 0)
        parcel.writeInt(contentType)
    }

    /**
     * Returning 0 means the flattened form carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoEntity> {
        override fun createFromParcel(parcel: Parcel): VideoEntity {
            return VideoEntity(parcel)
        }

        /**
         * Gives an all-null array of the requested size, which Android fills during Parcelable
         * array reads.
         */
        override fun newArray(size: Int): Array<VideoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
