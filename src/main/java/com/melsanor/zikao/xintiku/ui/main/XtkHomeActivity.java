/*
 * Hosts the app's home page inside the shared web activity and keeps account data fresh around it.
 * Lifecycle callbacks start the server work: onCreate checks teacher status, uploads device info,
 * loads course packages, asks for storage access and subscribes to login changes. onStart checks
 * the order count and onResume renews the auth token. Most responses are written to AccountUtils
 * rather than this activity. The one piece of state this class holds is the version data from a
 * sticky update event, which is handed on when the personal center is opened.
 */
package com.melsanor.zikao.xintiku.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.LiveStateHolder;
import com.zenvetia.core.VersionUpdateEvent;
import com.zenvetia.core.device.ApiConfig;
import com.zenvetia.core.device.DeviceUtils;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.JsonObjectCallback;
import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Analytics;
import com.zenvetia.core.utils.AppUtils;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.ChannelManager;
import com.zenvetia.core.utils.FileUriUtils;
import com.zenvetia.core.utils.IpAddressUtil;
import com.zenvetia.core.utils.LocationHelper;
import com.melsanor.zikao.xintiku.ui.NewWelfareActivity;
import com.melsanor.zikao.xintiku.ui.web.ZenvetiaWebActivity;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

@Route(path = "/app/XtkHomeActivity")
public class XtkHomeActivity extends ZenvetiaWebActivity {
    private static final String TAG = XtkHomeActivity.class.getSimpleName();

    /**
     * Both fields stay null until onUpdateEvent runs, and openPersonalCenter reads them.
     */
    private String versionUrl, versionName;

    /**
     * Opens the personal center by class name string. The update bundle is attached only when both
     * version fields are non-empty, so before any update event the intent carries no
     * "updateBundle" extra.
     */
    private void openPersonalCenter() {
        Analytics.trackEvent(getApplicationContext(), "click_mypage", "homepage");
        Intent intent = new Intent().setClassName(this, "com.melsanor.zikao.xintiku.ui.main.PersonalCenterActivity");

        if (!TextUtils.isEmpty(versionUrl) && !TextUtils.isEmpty(versionName)) {
            Bundle bundle = new Bundle();
            bundle.putString("versionUrl", versionUrl);
            bundle.putString("versionName", versionName);
            intent.putExtra("updateBundle", bundle);
        }
        startActivity(intent);
    }

    /**
     * Posts the channel code, then opens the welfare screen with the QR image field from the
     * reply. Nothing opens when the reply is null or "info" is missing or JSON null.
     */
    private void fetchNewGiftInfo() {
        Analytics.trackEvent(getApplicationContext(), "click_newgift", "homepage");
        JsonObjectCallback jsonObjectCallback = new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null || !response.has("info") || response.isNull("info")) {
                    return;
                }
                // optJSONObject returns null when "info" is present but not an object, so the next
                // line would fail in that case.
                JSONObject infoObject = response.optJSONObject("info");
                String zkxtkImgQrcode = infoObject.optString("zkxtkImgQrcode");
                // The channel is stored before the welfare screen starts. A missing "zkxtkSiteid"
                // stores the empty string that optString returns.
                ChannelManager.INSTANCE.setChannel(infoObject.optString("zkxtkSiteid"));
                NewWelfareActivity.Companion.start(XtkHomeActivity.this, zkxtkImgQrcode);
            }
        };
        JsonPostBuilder jsonPostBuilder = RequestBuilders.newJsonBuilder();
        jsonPostBuilder.setResolvedUrl("/login/util/getInfo");
        jsonPostBuilder.addParam("appChannelCode", AppUtils.getChannel(this));
        jsonPostBuilder.putObject("1", "1");
        jsonPostBuilder.build().execute(jsonObjectCallback);
    }

    /**
     * Stores the user's teacher flag and identity from the server. Replies that are null or have
     * no keys are skipped.
     */
    private void checkTeacherStatus() {
        String userId = AccountUtils.getUserId(this);
        JsonPostBuilder jsonPostBuilder = RequestBuilders.newJsonBuilder();
        jsonPostBuilder.setResolvedUrl("mobile_uc/my_lesson/queryIsTeacherByUserId");
        jsonPostBuilder.putObject("userId", userId);
        jsonPostBuilder.build().execute(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null || response.length() < 1) {
                    return;
                }
                try {
                    // Only a value of 1 sets the flag. Any other value leaves the stored flag as
                    // it was rather than clearing it.
                    if (response.getInt("isTeacher") == 1) {
                        AccountUtils.setIsTeacher(XtkHomeActivity.this, true);
                    }
                    // getInt throws when the key is absent. A reply without "isTeacher" therefore
                    // skips this line too, and the exception is only printed.
                    int identity = response.getInt("identity");
                    AccountUtils.setIdentity(XtkHomeActivity.this, identity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failure is ignored.
            }
        });
    }


    /**
     * Bound to this activity's lifecycle, so updates arrive only while it is active. A state value
     * of 1 repeats the device upload and the package load that onCreate already ran.
     */
    private void observeUserLogin() {
        LiveStateHolder.INSTANCE.getLiveState().observe(this, integer -> {
            // The finishing and destroyed checks stop network work from starting for an activity
            // that is going away.
            if (integer == 1 && !isFinishing() && !isDestroyed()) {
                uploadUserDeviceInfo();
                loadUserPackages();
            }
        });
    }

    /**
     * 延长用户认证。
     */
    private void extendUserAuth() {
        // Runs on every onResume. It sends the current token together with the app version and
        // device UUID.
        JsonPostBuilder jsonPostBuilder = RequestBuilders.newJsonBuilder();
        jsonPostBuilder.setResolvedUrl("login/userManage/extendUserAuth.action");
        jsonPostBuilder.putObject("version", AppUtils.getAppVersion(this));
        jsonPostBuilder.putObject("userAuth", AccountUtils.getUserAuth(this));
        jsonPostBuilder.putObject("deviceUUID", AccountUtils.getDeviceUuid(this));
        jsonPostBuilder.addAppInfo(this);
        jsonPostBuilder.build().execute(new PlainJsonObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "{extendUserAuth} onError: " + e.getMessage());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null || response.length() < 1) {
                    return;
                }
                // 1: 成功
                int result = response.optInt("rs");
                if (result == 1) {
                    JSONObject resultMessage = response.optJSONObject("resultMessage");
                    if (resultMessage != null) {
                        String userAuth = resultMessage.optString("userAuth");
                        // The stored token is replaced only by a non-empty one, so a success reply
                        // without "userAuth" keeps the old token.
                        if (!TextUtils.isEmpty(userAuth)) {
                            AccountUtils.setUserAuth(XtkHomeActivity.this, userAuth);
                        }
                    }
                }
            }
        });
    }

    /**
     * The reply is ignored; the request only reports device, location and network data.
     */
    private void uploadUserDeviceInfo() {
        String latLng = AccountUtils.getLatLng(this);
        // Expects "lon;lat". For "120.1;30.2" lon is "120.1" and lat is "30.2". A value with no
        // ";" splits into one element, so both are sent as empty strings.
        String[] locArray = latLng.split(";");
        String lon = "";
        String lat = "";
        if (locArray.length > 1) {
            lon = locArray[0];
            lat = locArray[1];
        }
        JsonPostBuilder jsonPostBuilder = RequestBuilders.newJsonBuilder();
        jsonPostBuilder.setResolvedUrl(ApiConfig.getDeviceInfoUrl());
        jsonPostBuilder.putObject("device_no", AppUtils.getDeviceNo(this));
        jsonPostBuilder.putObject("user_id", AccountUtils.getUserId(this));
        jsonPostBuilder.putObject("oaid", DeviceUtils.INSTANCE.getStoredOaid(this));
        jsonPostBuilder.putObject("device_model", AppUtils.getBrand() + " " + AppUtils.getModel());
        jsonPostBuilder.putObject("system_info", "Android-" + AppUtils.getOsVersion());
        jsonPostBuilder.putObject("longitude", lon);
        jsonPostBuilder.putObject("latitude", lat);
        jsonPostBuilder.putObject("province", AccountUtils.getProvinceName(this));
        jsonPostBuilder.putObject("city", AccountUtils.getCityName(this));
        jsonPostBuilder.putObject("net_status", IpAddressUtil.getNetworkStatus(this));
        jsonPostBuilder.putObject("ip", IpAddressUtil.getIpAddress(this));
        jsonPostBuilder.build().execute(new PlainJsonObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(JSONObject response, int id) {
            }
        });
    }

    /**
     * Only url and headerImg can be set here. title, tokenType and the flags go out as their
     * defaults: null, false and 0.
     */
    public static class IntentBuilder {
        private String url;
        private String title;
        private String tokenType;
        private boolean dontAppend;
        private int isShowTitle;
        private boolean showLoading;
        private String headerImg;

        private IntentBuilder(String url) {
            this.url = url;
        }

        public static IntentBuilder create(String url) {
            return new IntentBuilder(url);
        }

        public IntentBuilder setHeaderImg(String headerImg) {
            this.headerImg = headerImg;
            return this;
        }


        /**
         * Returns null when the context is null or the url is empty, so callers of createWebIntent
         * must handle a null intent.
         */
        public Intent build(Context context) {
            if (context == null || TextUtils.isEmpty(url)) {
                return null;
            }
            Intent intent = new Intent();
            intent.setClass(context, XtkHomeActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("tokenType", tokenType);
            intent.putExtra("showLoading", showLoading);
            intent.putExtra("dontAppend", dontAppend);
            intent.putExtra("isShowTitle", isShowTitle);
            intent.putExtra("headerImg", headerImg);
            return intent;
        }
    }

    /**
     * Points the page at the short-video path under the configured base URL. The header value is
     * derived from the integer user id.
     */
    public static Intent createHomeIntent(Context context) {
        int userId = AccountUtils.getUserIdInt(context);
        return createWebIntent(context, ApiConfig.getBaseUrl() + "/h5/short-video-class/", AccountUtils.buildUrlWithUserIdInt(userId));
    }

    public static Intent createWebIntent(Context context, String url, String headerImg) {
        return IntentBuilder.create(url)
                .setHeaderImg(headerImg)
                .build(context);
    }


    public void checkStoragePermission() {
        XtkStoragePermissionHelper.requestStoragePermission(this);
    }

    /**
     * Runs on every onStart. A reply without "orderSum" stores 0, because optInt falls back to 0.
     */
    public void checkZeroOrder() {
        JsonPostBuilder jsonPostBuilder = RequestBuilders.newJsonBuilder();
        jsonPostBuilder.setResolvedUrl("login/util/checkZeroOrder");
        jsonPostBuilder.putObject("userId", AccountUtils.getUserId(this));
        jsonPostBuilder.addAppInfo(this);
        jsonPostBuilder.build().execute(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }
                int orderSum = response.optInt("orderSum");

                AccountUtils.setOrderSum(XtkHomeActivity.this, orderSum);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters here: the account requests and the permission prompt start before the
        // login observer is registered.
        checkTeacherStatus();

        AccountUtils.getUserIdInt(this);
        uploadUserDeviceInfo();
        loadUserPackages();

        checkStoragePermission();
        observeUserLogin();

        // The new-user dialog needs both the new-user flag and a logged-in account.
        if (AccountUtils.isNewUserFlag(this) && AccountUtils.hasLogin(this)) {
            showNewUserPackageDialog();
        }

        // These views are inherited fields, so super.onCreate must have run first to create them.
        newUserPackageIcon.setOnClickListener(v -> fetchNewGiftInfo());
        headerImageView.setOnClickListener(v -> openPersonalCenter());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing sticky events from the default bus keeps a retained update event from being
        // delivered again to a later subscriber.
        EventBus.getDefault().removeAllStickyEvents();

        // Drops every observer this activity registered on the shared login state.
        LiveStateHolder.INSTANCE.getLiveState().removeObservers(this);

        if (AccountUtils.hasLogin(this)) {
            // Location updates are stopped only for a logged-in user.
            LocationHelper.getInstance().stop();
        }
    }

    void onStoragePermissionGranted() {
    }

    /**
     * A denial asks again right away, so the prompt keeps returning until access is granted or
     * blocked for good.
     */
    void onStoragePermissionDenied() {
        checkStoragePermission();
    }

    /**
     * The rationale dialog has only a confirm button, and confirming calls proceed so the system
     * request continues.
     */
    void showStoragePermissionRationale(PermissionRequest callback) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setTitle("请允许获取存储空间");
        builder.setContent("我们需要获取存储空间，为您存储个人信息；否则您将无法正常使用示例学堂");
        builder.setGravity(Gravity.START);
        builder.setRightText("确定");
        builder.setRightListener(v -> {
            callback.proceed();
        });
        builder.build().show();
    }


    /**
     * Sends the user to the app's settings with request code 1001. Cancel has no listener and only
     * closes the dialog.
     */
    void showStoragePermissionNeverAsk() {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setTitle("请允许获取存储空间");
        builder.setContent("由于示例学堂无法获取存储空间的权限，不能正常运行，请开启权限后再使用示例学堂。\n设置路径：系统设置->自考新题库-权限");
        builder.setGravity(Gravity.START);
        builder.setRightText("确定");
        builder.setRightListener(v -> {
            startActivityForResult(FileUriUtils.INSTANCE.getAppSettingsIntent(this), 1001);
        });
        builder.setLeftText("取消");
        builder.build().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded to the helper, which then calls one of the permission methods
        // above.
        XtkStoragePermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * 加载用户课程包
     */
    public void loadUserPackages() {
        JsonPostBuilder jsonPostBuilder = RequestBuilders.newJsonBuilder();
        jsonPostBuilder.setResolvedUrl("mobile_uc/my_lesson/getUserPackages.action");
        jsonPostBuilder.putObject("userId", AccountUtils.getUserId(this));

        jsonPostBuilder.build().execute(new PlainJsonObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AccountUtils.setHasPackage(XtkHomeActivity.this, false);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null || response.length() < 1) {
                    AccountUtils.setHasPackage(XtkHomeActivity.this, false);
                    return;
                }

                // 1: 成功
                int result = response.optInt("rs");
                if (result == 1) {
                    // optString returns "" when the key is missing, so the equals call below
                    // cannot hit null.
                    String isHave = response.optString("isHavedCourse");
                    // 1 表示有课程
                    if (isHave.equals("1")) {
                        AccountUtils.setHasPackage(XtkHomeActivity.this, true);
                    } else {
                        AccountUtils.setHasPackage(XtkHomeActivity.this, false);
                    }
                } else {
                    AccountUtils.setHasPackage(XtkHomeActivity.this, false);
                }
            }
        });
    }

    public void showNewUserPackageDialog() {
        // The fragment tag "newUserPackage" lets the fragment manager find this dialog later.
        new NewUserPackage().show(getSupportFragmentManager(), "newUserPackage");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.trackSession(this);
        // Because this runs on every onStart, the stored order count is refreshed each time the
        // home page becomes visible.
        checkZeroOrder();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Sticky, so an update posted before registration is still delivered, on the main thread
     * because it shows a dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(VersionUpdateEvent event) {
        VersionUpdateEvent.showUpdateDialog(this, event);
        // Saved so that a later tap on the header can pass the update to the personal center.
        this.versionUrl = event.getApkUrl();
        this.versionName = event.getVersionName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 marks a return from app settings, and the storage check runs again in case access
        // was granted there.
        if (requestCode == 1001) {
            checkStoragePermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Renewing here means the token is refreshed each time the user comes back to this screen.
        extendUserAuth();

        Analytics.trackEvent(this, "start_homepage", "home_page");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
