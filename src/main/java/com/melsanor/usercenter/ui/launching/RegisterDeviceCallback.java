package com.melsanor.usercenter.ui.launching;

import android.os.Handler;

import common.core.lib.net.http.callback.JsonResponseCallback;
import common.core.lib.utils.AccountUtil;
import common.core.lib.utils.LogUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class RegisterDeviceCallback extends JsonResponseCallback {
    public final int[] attempts;
    public final Handler handler;
    public final LaunchingActivity activity;

    public RegisterDeviceCallback(LaunchingActivity activity,
                                  int[] attempts,
                                  Handler handler) {
        this.activity = activity;
        this.attempts = attempts;
        this.handler = handler;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, int i) {
        LogUtils.info("LaunchingActivity", "{registerDeviceUUID} success--->" + jsonObject);
        if (jsonObject == null) {
            return;
        }
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            return;
        }
        long uuid = data.optLong("uuid", -1);
        AccountUtil.saveUuid(activity, uuid);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtils.error("LaunchingActivity", "{registerDeviceUUID} onError: " + e.getMessage());
        // 失败后重试，延迟每次递增 5 秒，最多重试五次
        if (attempts[0] < 5) {
            handler.postDelayed(new RegisterDeviceRetry(this, this), attempts[0] * 5000);
        }
    }
}
