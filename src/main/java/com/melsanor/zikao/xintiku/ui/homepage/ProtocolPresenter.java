/*
 * Loads protocol data for ZenvetiaProtocolActivity and passes the parsed results back to it.
 * queryProtocolList posts the user id and hands three sections of the reply to the activity.
 * queryCertTypes fetches certificate types. Network errors in either request are shown as a toast
 * with the exception message. isValidEmail checks an address against a pattern and shows a toast
 * when it does not match.
 */
package com.melsanor.zikao.xintiku.ui.homepage;

import com.zenvetia.core.greendao.entity.ProtocolLicenseTypeEntity;
import com.zenvetia.core.greendao.entity.ProtocolOrderEntity;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.JsonArrayCallback;
import com.zenvetia.core.network.request.callback.JsonObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastUtils;

import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolPresenter {

    /**
     * Used as the Context for account, app-info and toast calls, and as the receiver of every
     * parsed result.
     */
    private ZenvetiaProtocolActivity activity;

    public ProtocolPresenter(ZenvetiaProtocolActivity activity) {
        this.activity = activity;
    }

    public void queryProtocolList() {
        JsonObjectCallback callback = new JsonObjectCallback() {

            @Override
            public void onResponse(JSONObject res, int id) {
                // Each section has its own try block, so a missing or malformed key only skips
                // that section and does not stop the others.
                try {
                    activity.showProtocolInfo(res.getJSONObject("stuProtocolDTO"));
                } catch (JSONException e) {
                }

                try {
                    // Both order arrays must be present; if either key is missing, showOrders is
                    // not called at all.
                    activity.showOrders(ProtocolOrderEntity.parseJsonArray(res.getJSONArray("completeOrderList")),
                            ProtocolOrderEntity.parseJsonArray(res.getJSONArray("signOrderList")));
                } catch (JSONException e) {
                }

                try {
                    activity.showExamPeriods(res.getJSONArray("signExamPeriods"), res.getJSONArray("completeExamPeriods"));
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Call call, Exception ex, int id) {
                super.onError(call, ex, id);
                ToastUtils.showToast(activity, ex.getMessage());
            }

        };
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_uc/my_protocol/queryProtocolListByUserId.action");

        // The user id is sent as a string object, as AccountUtils.getUserId returns it.
        builder.putObject("userId", AccountUtils.getUserId(activity));
        builder.addAppInfo(activity);
        builder.build().execute(callback);
    }

    public void queryCertTypes() {
        JsonArrayCallback callback = new JsonArrayCallback() {
            @Override
            public void onResponse(final JSONArray response, final int id) {
                // A null array is ignored, and showCertTypes is not called.
                if (response == null) return;
                activity.showCertTypes(ProtocolLicenseTypeEntity.parseJsonArray(response));
            }

            @Override
            public void onError(Call call, Exception ex, int id) {
                super.onError(call, ex, id);
                ToastUtils.showToast(activity, ex.getMessage());
            }
        };
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_uc/my_protocol/queryCertTypeList.action");
        builder.addAppInfo(activity);
        builder.build().execute(callback);

    }

    public boolean isValidEmail(String email) {
        final Pattern emailPattern = Pattern.compile("^[a-zA-Z_0-9.-]{1,64}@([a-zA-Z0-9-]{1,200}.){1,5}[a-z]{1,6}$");
        // On a mismatch the activity shows the error toast itself, so callers only need the
        // boolean.
        if (!emailPattern.matcher(email).matches()) {
            activity.showToast("请输入正确的邮箱");
            return false;
        }

        return true;
    }
}
