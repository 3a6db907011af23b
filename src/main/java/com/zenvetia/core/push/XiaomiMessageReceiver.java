/*
 * Handles MiPush registration results. A successful register command posts the new regId and the
 * current user id to the push registration endpoint, then stores the regId locally. registerRegId
 * builds the JSON body from the previously stored regId, so it must run before the new one is
 * saved.
 */
package com.zenvetia.core.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zenvetia.core.device.ApiConstants;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.StringCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.AppUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米推送
 */
public class XiaomiMessageReceiver extends PushMessageReceiver {

    public XiaomiMessageReceiver() {
        super();
    }

    // 注册成功：向服务器登记新的 regId（替换旧的），并保存
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        List<String> arguments = message.getCommandArguments();
        // Proceed only for a register command with result code 0 whose first argument is a
        // non-empty regId; anything else is ignored.
        if (!MiPushClient.COMMAND_REGISTER.equals(message.getCommand()) || message.getResultCode() != 0
                || arguments == null || arguments.isEmpty() || TextUtils.isEmpty(arguments.get(0))) {
            return;
        }
        String regId = arguments.get(0);
        // Passing oldUserId 0 leaves the oldUserId field out of the request, and the null callback
        // means the response is not handled here.
        registerRegId(context, regId, AccountUtils.getUserIdInt(context), 0, null);
        // Saved after registerRegId has read the stored value, so the request's oldRegId is the
        // previous id rather than this one.
        AccountUtils.setPushRegId(context, regId);
    }

    // 向服务器注册推送regId
    public static void registerRegId(Context context, String regId, final int userId,
                                     int oldUserId, StringCallback callback) {
        if (TextUtils.isEmpty(regId)) {
            return;
        }

        // A user id of 0 sends nothing, so the regId is reported to the server only when a nonzero
        // user id exists.
        if (userId == 0) {
            return;
        }

        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl(ApiConstants.PUSH_REG_ID_URL);
        builder.putInt("userId", userId);
        builder.putObject("regId", regId);
        if (oldUserId != 0) {
            builder.putInt("oldUserId", oldUserId);
        }

        // Reads the locally stored regId, which the caller may not have replaced yet.
        builder.putObject("oldRegId", AccountUtils.getPushRegId(context));
        builder.putObject("type", "android");
        builder.putObject("osModel", Build.DEVICE);
        builder.putObject("appName", "ko_melsanor");
        builder.putObject("appSiteId", AppUtils.getChannel(context));
        builder.addAppInfo(context);

        builder.enableUnsafe();
        builder.build().execute(callback);
    }
}
