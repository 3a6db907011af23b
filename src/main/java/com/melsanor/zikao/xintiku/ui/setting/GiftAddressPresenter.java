/*
 * Fetches the user's gift list and the province-and-city data for an address form, and submits a
 * gift's delivery address, all as JSON HTTP requests whose results go to one GiftCallback.
 * loadProvinces makes one city request per province and uses a shared counter so that the callback
 * gets the full list only after every city reply is attached. Results reach the callback only if
 * one has been set through setCallback, and any that arrive earlier are dropped. The Activity is
 * used only to read the stored user id and phone number.
 */
package com.melsanor.zikao.xintiku.ui.setting;

import android.app.Activity;

import com.zenvetia.core.greendao.entity.City;
import com.zenvetia.core.greendao.entity.MyGiftEntity;
import com.zenvetia.core.greendao.entity.Province;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.GetBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.JsonArrayCallback;
import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback;
import com.zenvetia.core.utils.AccountUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftAddressPresenter {

    private Activity activity;

    /**
     * Each successful province response replaces this list. The city replies then fill in the
     * Province objects it holds, and this same list is later passed to onProvincesLoaded.
     */
    private List<Province> provinces = new ArrayList<>();

    private GiftCallback callback;

    public GiftAddressPresenter(Activity activity) {
        this.activity = activity;
    }

    public void loadGiftList() {
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_uc/my_gift/queryGiftList.action");
        builder.putObject("userId", AccountUtils.getUserId(activity));
        builder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                // A null body ends handling silently, so neither onGiftListLoaded nor onError is
                // called.
                if (response == null) {
                    return;
                }
                final List<MyGiftEntity> giftEntityList = MyGiftEntity.parseJSONArray(response);
                if (callback != null) {
                    callback.onGiftListLoaded(giftEntityList);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (callback != null) {
                    // Errors from this request reach the callback with an empty message, while
                    // save failures carry fixed text.
                    callback.onError("");
                }
            }
        });
    }

    public void loadProvinces() {
        GetBuilder builder = RequestBuilders.newGetBuilder();
        builder.setResolvedUrl("mobile_uc/my_gift/getAllProvince.action");
        builder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                if (response == null) {
                    return;
                }

                provinces = Province.parseJSONArray(response);
                // The counter starts at the number of provinces, and each city reply counts it
                // down. With an empty province list it starts at zero, no city request is made,
                // and onProvincesLoaded is not called.
                AtomicInteger pendingCities = new AtomicInteger(provinces.size());
                // Cities are requested per province; the callback fires once every province's cities arrive
                for (int i = 0; i < provinces.size(); i++) {
                    Province province = provinces.get(i);
                    // areaId is held as a string and parsed here. A non-numeric value throws
                    // NumberFormatException and stops the loop.
                    loadCities(Integer.parseInt(province.getAreaId()), province, pendingCities);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * Posts one province id, attaches the returned cities to that Province and decrements the
     * shared counter. Replies may arrive in any order, and the atomic decrement lets only one
     * reply see zero and deliver the list.
     */
    private void loadCities(int provinceId, final Province province, final AtomicInteger pendingCities) {
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_uc/my_gift/getAllCityByProvinceId.action");
        builder.putInt("provinceId", provinceId);
        builder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                if (response == null) {
                    return;
                }

                ArrayList<City> cityList = City.parseJSONArray(response);
                province.setCities(cityList);
                if (pendingCities.decrementAndGet() == 0) {
                    if (callback != null) {
                        callback.onProvincesLoaded(provinces);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * Sends the address for one gift order line. The district, phone, email and remark are fixed
     * values, and the mobile number comes from the stored account, not from the caller.
     */
    public void saveGiftAddress(int ordDetailId,
                                String name,
                                int provinceId,
                                int cityId,
                                String address) {
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_uc/my_gift/saveGiftAddress.action");
        builder.putObject("userId", AccountUtils.getUserId(activity));
        builder.putInt("ordDetailId", ordDetailId);
        builder.putObject("consignee", name);
        builder.putInt("provinceId", provinceId);
        builder.putInt("cityId", cityId);
        builder.putInt("districtId", 0);
        builder.putObject("address", address);
        builder.putObject("mobile", AccountUtils.getPhoneNum(activity));
        builder.putObject("phone", "");
        builder.putObject("email", "");
        builder.putObject("remark", "");
        builder.build().execute(new PlainJsonObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onError("提交未成功，请稍后重试！");
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }

                try {
                    // The save counts as successful only when rs equals 1. Any other value reports
                    // the same fixed message as a network error. A missing key throws
                    // JSONException, which is only logged, so no callback fires.
                    int rs = response.getInt("rs");
                    String msg = response.getString("resultMessage");
                    if (rs == 1) {
                        if (callback != null) {
                            callback.onSaveSucceeded();
                        }
                    } else {
                        if (callback != null) {
                            callback.onError("提交未成功，请稍后重试！");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The field is read when each response arrives, so the latest callback set is the one used,
     * and null silences all notifications.
     */
    public void setCallback(GiftCallback callback) {
        this.callback = callback;
    }

    public interface GiftCallback {
        void onProvincesLoaded(List<Province> provinces);

        void onGiftListLoaded(List<MyGiftEntity> giftList);

        void onSaveSucceeded();

        void onError(String msg);
    }
}
