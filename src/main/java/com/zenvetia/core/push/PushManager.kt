/*
 * Binds a push registration id to a user on the server and unbinds it again. Binding delegates to
 * another component. Unbinding sends its own JSON POST, which moves the same regId from the old
 * user id to user 0.
 */
package com.zenvetia.core.push

import android.content.Context
import android.os.Build
import com.zenvetia.core.device.ApiConstants
import com.zenvetia.core.network.request.RequestBuilders
import com.zenvetia.core.network.request.callback.StringCallback
import com.zenvetia.core.utils.AppUtils

/**
 * 推送 regId 与用户的绑定、解绑（服务器端）
 */
object PushManager {

    /**
     * 把推送 regId 绑定到用户（或访客）id
     */
    fun bindUser(context: Context, regId: String?, userId: Int, callback: StringCallback?) {
        // The call passes 0 as its fourth argument and forwards the caller's callback unchanged.
        XiaomiMessageReceiver.registerRegId(context, regId, userId, 0, callback)
    }

    /**
     * 解除推送 regId 与用户的绑定：regId 改为不属于任何用户
     */
    fun unbindUser(context: Context, regId: String?, userId: Int, callback: StringCallback?) {
        // Nothing is sent when the regId is null or empty or the user id is 0, and the callback is
        // not invoked in that case either.
        if (regId.isNullOrEmpty() || userId == 0) {
            return
        }
        val builder = RequestBuilders.newJsonBuilder()
        builder.setResolvedUrl(ApiConstants.PUSH_REG_ID_URL)
        // userId 0 together with oldUserId set to the caller's id releases this regId from that
        // user. For example, user 15 gives the pair oldUserId 15 and userId 0.
        builder.putInt("userId", 0)
        builder.putObject("regId", regId)
        builder.putInt("oldUserId", userId)
        // regId and oldRegId are the same value, so only the owning user changes and the
        // registration itself stays the same.
        builder.putObject("oldRegId", regId)
        builder.putObject("type", "android")
        builder.putObject("osModel", Build.DEVICE)
        builder.putObject("appName", "ko_melsanor")
        builder.putObject("appSiteId", AppUtils.getChannel(context))
        builder.addAppInfo(context)
        builder.enableUnsafe()
        // The caller's callback, which may be null, receives the server's response to this
        // request.
        builder.build().execute(callback)
    }
}
