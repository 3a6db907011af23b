/*
 * Fetches a visitor id from the server when none is stored, starting in the constructor. On
 * success it stores the id, tags crash reports with it and binds push to it. On a network error it
 * retries after one second, for three attempts at most.
 */
package com.melsanor.zikao.xintiku.ui.launching;

import android.app.Activity;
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

public class VisitorLoader {

    private Activity activity;

    // 游客模式，最多重试2次
    private int retryCount=0;

    public VisitorLoader(Activity launchingActivity) {
        // Keeps a strong reference to the activity for context access during the requests.
        this.activity=launchingActivity;
        loadVisitorId();
    }

    /**
     * 调用网络获取游客id
     */
    private void loadVisitorId(){

        Context context=this.activity;
        boolean hasVisitorId = !TextUtils.isEmpty(AccountUtils.getVisitId(context));
        // Once an id is stored, later retries also stop here without a request.
        if(hasVisitorId){
            return;
        }
        // With the count starting at 0, the first attempt and two retries (counts 1 and 2) are
        // allowed; wait, count 2 fails this check, so only counts 0 and 1 send requests after the
        // first failure.
        if(retryCount>1){
            return;
        }

        //获取游客id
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
                    // A missing or non-integer resultMessage throws and is caught, so nothing is
                    // stored and no retry follows.
                    int visitorId = response.getInt("resultMessage");
                    AccountUtils.setVisitId(context, String.valueOf(visitorId));
                    CrashReport.setUserId(String.valueOf(visitorId));
                    PushManager.INSTANCE.bindUser(context, AccountUtils.getPushRegId(context), visitorId, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A null exception ends the attempt without a retry.
                if (e == null) {
                    return;
                }
                // The count is incremented before the delayed retry so the check in loadVisitorId
                // sees the new value.
                retryCount++;
                //重试
                new Handler().postDelayed(() ->  loadVisitorId(),1000);
            }
        });

    }

}
