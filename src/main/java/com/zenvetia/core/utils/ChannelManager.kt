/*
 * Holds a channel name set at runtime and falls back to AppUtils.getChannel whenever the stored
 * value is null or empty.
 */
package com.zenvetia.core.utils

import android.content.Context

/**
 * 渠道管理器
 */

object ChannelManager {
    private var channel: String? = ""

    fun setChannel(channel: String?) {
        this.channel = channel
    }

    fun getChannel(mContext: Context): String {
        return if(!channel.isNullOrEmpty()) channel as String else AppUtils.getChannel(mContext)
    }
}
