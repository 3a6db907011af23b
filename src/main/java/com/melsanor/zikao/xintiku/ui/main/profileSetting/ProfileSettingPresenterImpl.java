/*
 * Sends profile edits to the user-info endpoint as JSON posts and applies them only after the
 * server responds: the new value is saved through AccountUtils and reported to the
 * ProfileDataCallback. The district, gender and birthday posts send every field, with the
 * unchanged ones as null. The signature and showAcademy posts send only userId and their own
 * field. fetchSystemTime requests server time, guarded by timeFetched, and asks the callback to
 * recompute age. destroy clears the context and callback, and the response handlers recheck them
 * before touching storage or the callback.
 */
package com.melsanor.zikao.xintiku.ui.main.profileSetting;

import android.content.Context;

import com.zenvetia.core.network.request.GetBuilder;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.JsonObjectCallback;
import com.zenvetia.core.utils.AccountUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人私许设置
 */
public class ProfileSettingPresenterImpl implements ProfileSettingPresenter {

    /**
     * Set when a time request begins (onBefore) and cleared by onError, so later fetchSystemTime
     * calls return early unless the last request failed.
     */
    private boolean timeFetched = false;// 系统时间
    /**
     * Nulled by destroy; most entry points and response handlers test it before use.
     */
    private Context context;

    public ProfileSettingPresenterImpl(ProfileDataCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Receiver of confirmed values, nulled by destroy. The local network handlers in each method
     * are also named callback and shadow this field, so the field is reached as
     * ProfileSettingPresenterImpl.this.callback, always behind a null check.
     */
    private ProfileDataCallback callback;

    /**
     * update district
     *
     * @param district new district
     */
    @Override
    public void updateDistrict(final String district) {
        if (context == null) {
            return;
        }
        // Stored and displayed values change only in onResponse; this method adds no error
        // handling of its own.
        JsonObjectCallback callback = new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                if (context != null) {
                    AccountUtils.setAddress(context, district);
                }
                if (ProfileSettingPresenterImpl.this.callback != null) {
                    ProfileSettingPresenterImpl.this.callback.setDistrict(district);
                }
            }
        };

        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_um/userManage/userInfoManage.action");
        // Every field except address is sent as null; the gender and birthday posts use the same
        // payload shape with their own field filled.
        builder.putObject("userId", AccountUtils.getUserId(context));
        builder.putObject("nickName", null);
        builder.putObject("sex", null);
        builder.putObject("birthday", null);
        builder.putObject("signature", null);
        builder.putObject("address", district);

        builder.build().execute(callback);
    }


    @Override
    public void fetchSystemTime() {
        // Returns early while a request is under way or after one has begun; onError clears the
        // flag so the next call retries.
        if (timeFetched) {
            return;
        }

        JsonObjectCallback callback = new JsonObjectCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Flagged before any reply so repeated calls don't stack requests. calcAge runs
                // now against the current systemTime, which starts as the device year, so an age
                // can show before the server answers.
                timeFetched = true;
                if (ProfileSettingPresenterImpl.this.callback != null) {
                    ProfileSettingPresenterImpl.this.callback.calcAge();
                }
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                if (jsonObject != null && ProfileSettingPresenterImpl.this.callback != null) {
                    timeFetched = true;
                    try {
                        // sysTime is read as a millisecond timestamp string that setSystemTime
                        // turns into a year. A missing key throws JSONException, which is caught
                        // here and leaves the previous year in place.
                        String sysTime = jsonObject.getString("sysTime");
                        ProfileSettingPresenterImpl.this.callback.setSystemTime(sysTime);
                        ProfileSettingPresenterImpl.this.callback.calcAge();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Lets the next fetchSystemTime call try again.
                timeFetched = false;
            }

        };
        GetBuilder builder = RequestBuilders.newGetBuilder();
        builder.setResolvedUrl("mobile_uc/my_lesson/getSysTime.action");
        builder.build().execute(callback);
    }

    @Override
    public void updateGender(final String gender) {
        JsonObjectCallback callback = new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                // Stores the sex value the server returns rather than the requested gender, then
                // reads it back from AccountUtils for the view. An absent key stores an empty
                // string.
                String sex = jsonObject.optString("sex", "");
                if (context != null) {
                    AccountUtils.setSex(context, sex);
                }
                if (ProfileSettingPresenterImpl.this.callback != null) {
                    ProfileSettingPresenterImpl.this.callback.setGender(AccountUtils.getSex(context));
                }
            }
        };

        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_um/userManage/userInfoManage.action");
        // Adds the user id through the builder helper rather than an explicit userId entry.
        builder.addUserId(context);
        builder.putObject("nickName", null);
        builder.putObject("sex", gender);
        builder.putObject("birthday", null);
        builder.putObject("signature", null);
        builder.putObject("address", null);
        builder.build().execute(callback);
    }

    @Override
    public void destroy() {
        // Pending responses then find both fields null and skip storage and view updates. Most
        // update methods also return early afterwards, since they need a context.
        context = null;
        callback = null;
    }

    @Override
    public void updateBirthday(final StringBuilder birthday, final int age) {
        if ( context == null) {
            return;
        }
        JsonObjectCallback callback = new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                if (context != null) {
                    // The age shown comes from the caller's precomputed value, not from a new
                    // calculation.
                    AccountUtils.setBirthdayValue(context, birthday.toString());
                }
                if (ProfileSettingPresenterImpl.this.callback != null) {
                    ProfileSettingPresenterImpl.this.callback.setAge(age);
                }
            }
        };

        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_um/userManage/userInfoManage.action");
        builder.putObject("userId", AccountUtils.getUserId(context));
        builder.putObject("nickName", null);
        builder.putObject("sex", null);
        // The StringBuilder is turned into text here and again in the response, so any edit to it
        // between send and reply changes what is stored locally.
        builder.putObject("birthday", birthday.toString());
        builder.putObject("signature", null);
        builder.putObject("address", null);
        builder.build().execute(callback);

    }

    @Override
    public void updateSignature(final String signature) {
        if (context == null) {
            return;
        }
        JsonObjectCallback callback = new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                if (context != null) {
                    AccountUtils.setSignature(context, signature);
                }
                if (ProfileSettingPresenterImpl.this.callback != null) {
                    ProfileSettingPresenterImpl.this.callback.setSignature(signature);
                }
            }
        };

        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_um/userManage/userInfoManage.action");
        builder.putObject("userId", AccountUtils.getUserId(context));
        // Only userId and signature are sent, unlike the district, gender and birthday posts,
        // which also carry nulls for the other fields.
        builder.putObject("signature", signature);
        builder.build().execute(callback);
    }

    @Override
    public void updateShowCollege(final boolean show) {
         if(context == null){
             return;
         }

        JsonObjectCallback callback = new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                if (context == null) {
                    return;
                }
                // Only the stored flag changes; no callback method is invoked on success.
                AccountUtils.setShowCollege(context, show);
            }
        };
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_um/userManage/userInfoManage.action");
        builder.putObject("userId", AccountUtils.getUserId(context));
        // The flag travels as an integer: 1 when shown, 0 when hidden.
        builder.putInt("showAcademy", show ? 1 : 0);
        builder.build().execute(callback);
    }
}
