/*
 * Handles the reply to the user-auth extension request: when rs is 1 it stores a non-empty
 * userAuth from resultMessage through AccountUtils, and otherwise it logs errMsg. On a network
 * error it reports code -30 and, while the shared counter is below 5, posts an ExtendUserAuthRetry
 * that raises the counter and passes this same callback to LaunchingActivity.retryExtendUserAuth.
 */
package com.melsanor.usercenter.ui.launching;

import android.os.Handler;
import android.text.TextUtils;

import com.zenvetia.core.network.ErrorReporter;
import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.LogUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class ExtendUserAuthCallback extends PlainJsonObjectCallback {
    /**
     * One-element array used as a mutable counter, shared by reference with ExtendUserAuthRetry so
     * it persists across retries.
     */
    public final int[] attempts;
    public final Handler handler;
    public final LaunchingActivity activity;

    public ExtendUserAuthCallback(LaunchingActivity activity, int[] attempts, Handler handler) {
        this.activity = activity;
        this.attempts = attempts;
        this.handler = handler;
    }

    @Override
    public void onResponse(JSONObject response, int id) {
        LogUtils.log("LaunchingActivity", "{extendUserAuth} success " + response);
        // A null or empty reply ends here without storing anything or logging errMsg.
        if (response == null || response.length() < 1) {
            return;
        }
        int rs = response.optInt("rs");
        if (rs == 1) {
            JSONObject resultMessage = response.optJSONObject("resultMessage");
            if (resultMessage == null) {
                return;
            }
            String userAuth = resultMessage.optString("userAuth");
            // An empty userAuth leaves the stored value unchanged.
            if (!TextUtils.isEmpty(userAuth)) {
                AccountUtils.setUserAuth(activity, userAuth);
            }
        } else {
            LogUtils.log("LaunchingActivity", "{extendUserAuth} errMsg " + response.optString("errMsg"));
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtils.log("LaunchingActivity", "{extendUserAuth} onError: " + e.getMessage());
        ErrorReporter.report(activity, "-30", "extendUserAuth onResponse onerror " + e.getMessage());
        // 失败后重试，延迟每次递增 5 秒，最多重试五次
        if (attempts[0] < 5) {
            // The delay uses the count before the retry raises it: 0, 5000, 10000, 15000 and 20000
            // ms; at 5 no retry is posted.
            handler.postDelayed(new ExtendUserAuthRetry(this, this), attempts[0] * 5000);
        }
    }
}
