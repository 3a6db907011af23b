/*
 * Receives the launch screen's device-registration result. On success it stores the returned uuid;
 * on error it posts a RegisterDeviceRetry to the handler. The activity, handler and attempts array
 * are shared with that retry, and the one-element array lets them read and change a single
 * counter.
 */
package com.melsanor.usercenter.ui.launching;

import android.os.Handler;

import com.zenvetia.core.network.request.callback.JsonObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.LogUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class RegisterDeviceCallback extends JsonObjectCallback {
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
    public void onResponse(JSONObject jsonObject, int id) {
        LogUtils.log("LaunchingActivity", "{registerDeviceUUID} success--->" + jsonObject);
        if (jsonObject == null) {
            return;
        }
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            return;
        }
        // If the response has no uuid, -1 is stored.
        long uuid = data.optLong("uuid", -1);
        AccountUtils.setDeviceUuid(activity, uuid);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtils.log("LaunchingActivity", "{registerDeviceUUID} onError: " + e.getMessage());
        // 失败后重试，延迟每次递增 5 秒，最多重试五次
        if (attempts[0] < 5) {
            handler.postDelayed(new RegisterDeviceRetry(this, this), attempts[0] * 5000);
        }
    }
}
