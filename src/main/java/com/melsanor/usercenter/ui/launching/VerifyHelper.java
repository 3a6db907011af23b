package com.melsanor.usercenter.ui.launching;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zenvetia.core.device.ApiConstants;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback;
import com.zenvetia.core.push.PushManager;
import com.zenvetia.core.utils.AccountUtils;
import com.tencent.bugly.crashreport.CrashReport;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Visitor id for the launching page: fetched once (at most 2 retries) unless one is stored.
 * Same job as the xintiku launching page's VisitorLoader.
 */
public class VerifyHelper {

    private final LaunchingActivity activity;

    private int retryCount = 0;

    public VerifyHelper(LaunchingActivity launchingActivity) {
        this.activity = launchingActivity;
        loadVisitorId();
    }

    private void loadVisitorId() {
        final Context context = this.activity;
        boolean hasVisitorId = !TextUtils.isEmpty(AccountUtils.getVisitId(context));
        if (hasVisitorId) {
            return;
        }
        if (retryCount > 1) {
            return;
        }

        JsonPostBuilder jsonBuilder = RequestBuilders.newJsonBuilder();
        jsonBuilder.setResolvedUrl(ApiConstants.VISITOR_ID_URL);
        jsonBuilder.addAppInfo(context);

        jsonBuilder.build().execute(new PlainJsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }
                try {
                    int visitorId = response.getInt("resultMessage");
                    AccountUtils.setVisitId(context, String.valueOf(visitorId));
                    CrashReport.setUserId(String.valueOf(visitorId));
                    PushManager.instance.bindUser(context, AccountUtils.getPushRegId(context), visitorId, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (e == null) {
                    return;
                }
                retryCount++;
                new Handler().postDelayed(() -> loadVisitorId(), 1000);
            }
        });
    }
}
