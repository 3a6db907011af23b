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

/**
 * 小米推送
 */
public class XiaomiMessageReceiver {

    public XiaomiMessageReceiver() {
        super();
    }

    // 向服务器注册推送regId
    public static void registerRegId(Context context, String mRegId, final int userId,
                                     int oldUserId, StringCallback callback) {
        if (TextUtils.isEmpty(mRegId)) {
            return;
        }

        if (userId == 0) {
            return;
        }

        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl(ApiConstants.PUSH_REG_ID_URL);
        builder.putInt("userId", userId);
        builder.putObject("regId", mRegId);
        if (oldUserId != 0) {
            builder.putInt("oldUserId", oldUserId);
        }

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
