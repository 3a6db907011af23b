/*
 * Wraps one page of comments together with its paging counters and makes the page parcelable. The
 * list is written first, then pageNum, pageSize, pages, size and total as ints. The parcel
 * constructor reads them back in that same order.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 描述：评论分页结果
 */
class CommentResultentity(): Parcelable{
    var list:List<CommentEntity> = emptyList()
    var pageNum = 0
    var pageSize = 0
    var pages = 0
    var size = 0
    var total = 0

    constructor(source: Parcel) : this() {
        // 读入可变列表，默认的空列表不支持添加元素
        val readList = ArrayList<CommentEntity>()
        source.readList(readList, CommentEntity.javaClass.classLoader)
        list = readList
        pageNum = source.readInt()
        pageSize = source.readInt()
        pages = source.readInt()
        size = source.readInt()
        total = source.readInt()
    }

    /**
     * writeList stores each CommentEntity through its own Parcelable writer, so the comments nest
     * inside this parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(list)
        dest.writeInt(pageNum)
        dest.writeInt(pageSize)
        dest.writeInt(pages)
        dest.writeInt(size)
        dest.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentResultentity> = object : Parcelable.Creator<CommentResultentity> {
            override fun createFromParcel(source: Parcel): CommentResultentity {
                return CommentResultentity(source)
            }

            override fun newArray(size: Int): Array<CommentResultentity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
