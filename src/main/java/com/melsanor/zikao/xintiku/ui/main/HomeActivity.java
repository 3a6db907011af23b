/*
 * Home screen activity, opened through an ARouter route, that runs a set of independent account
 * and device requests whose results go into AccountUtils or PreferenceStore rather than into
 * views. onCreate registers with EventBus, sends the teacher-status, device-info and VIP-course
 * requests, starts the storage-permission check and observes a shared login state that sends
 * device info and courses again when it becomes 1. Each onResume handles a pending deep link,
 * first from the public static fields and then from the stored "deeplinkUri" preference, then
 * resends an earlier failed mlink report, refreshes the userAuth token and logs an analytics
 * event. The mlink upload and its resend share the "mlinkSuccess", "updata" and "regTime"
 * preferences: a failed upload writes them and a later resume reads them. onDestroy undoes the
 * EventBus registration and the LiveData observer.
 */
package com.melsanor.zikao.xintiku.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.BbsRouter;
import com.zenvetia.core.LiveStateHolder;
import com.zenvetia.core.VersionUpdateEvent;
import com.zenvetia.core.device.ApiConfig;
import com.zenvetia.core.device.DeviceUtils;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.JsonObjectCallback;
import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Analytics;
import com.zenvetia.core.utils.AppUtils;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.FileUriUtils;
import com.zenvetia.core.utils.IpAddressUtil;
import com.zenvetia.core.utils.LocationHelper;
import com.zenvetia.core.utils.LogUtils;
import com.zenvetia.core.utils.PreferenceStore;
import com.zenvetia.router.messageservice.MessageDoubleTapService;
import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ui.web.ZenvetiaWebActivity;
import permissions.dispatcher.PermissionRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ARouter opens this activity by this exact path string, so navigation by path has to use the same
 * value.
 */
@Route(path = "/app/homeactivity")
public class HomeActivity extends BaseActivity {

    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Pending deep link held in static state, so it outlives any one activity instance in the
     * process; handleDeeplink acts on it only when the flag is true and the Uri is non-null.
     */
    public static boolean hasPendingDeeplink = false;
    public static Uri pendingDeeplinkUri = null;

    /**
     * ARouter service that handles messages and double-tap logic; wired in {@link HomeActivity$$ARouter$$Autowired}
     */
    @Autowired
    public MessageDoubleTapService messageDoubleTapService;

    /**
     * reset deep link pending state
     */
    private void resetDeeplinkState() {
        // Both fields are cleared together so the pair never describes half a link; every exit of
        // handleDeeplinkParams calls this after removing the stored preference.
        hasPendingDeeplink = false;
        pendingDeeplinkUri = null;
    }


    // Empty hook, called from onCreate
    private void setupViews() {
    }

    // Empty hook
    void initData() {
    }

    /**
     * Check whether current user is a teacher
     */
    private void checkTeacherStatus() {
        // The result arrives only through the callback. An isTeacher of 1 sets the teacher flag,
        // but any other value leaves the stored flag as it was instead of clearing it. Identity is
        // stored as returned.
        String userId = AccountUtils.getUserId(this);
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_uc/my_lesson/queryIsTeacherByUserId");
        builder.putObject("userId", userId);

        builder.build().execute(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject object, int reqId) {
                // A missing isTeacher or identity key throws JSONException and is caught. If
                // isTeacher is missing, identity is not stored either, because getInt throws
                // before that line.
                if (object != null && object.length() >= 1) {
                    try {
                        int isTeacher = object.getInt("isTeacher");
                        if (isTeacher == 1) {
                            AccountUtils.setIsTeacher(HomeActivity.this, true);
                        }
                        int identity = object.getInt("identity");
                        AccountUtils.setIdentity(HomeActivity.this, identity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, @Nullable Exception e, int reqId) {
                // Errors are dropped, so the stored teacher flag and identity keep their previous
                // values.
                if (e == null) {
                    return;
                }
            }

        });
    }

    /**
     * Handle a pending deep link, first from the static fields, then from the stored preference
     */
    private void handleDeeplink() {
        // Static branch. A link whose getPath() is non-empty, such as "/open", is treated as an
        // mlink wake-up and is only reported, not navigated. A link with an empty path goes to
        // handleDeeplinkParams for in-app navigation.
        if (hasPendingDeeplink && pendingDeeplinkUri != null) {
            Uri deeplinkUri = pendingDeeplinkUri;
            if (deeplinkUri.getPath() != null && !deeplinkUri.getPath().equals("")) {
                uploadMlinkData(deeplinkUri);
                PreferenceStore.getInstance(this).remove("deeplinkUri");
                resetDeeplinkState();
                return;
            }
            try {
                handleDeeplinkParams(deeplinkUri);
            } catch (NumberFormatException e) {
                PreferenceStore.getInstance(this).remove("deeplinkUri");
                resetDeeplinkState();
            }
        }
        // This read also runs after the static branch, but every path of handleDeeplinkParams
        // removes "deeplinkUri" first, so in that case it finds null. A stored link is reported
        // only when it has a path, and it is removed either way, so a stored link without a path
        // is dropped without navigation.
        String deeplinkString = PreferenceStore.getInstance(this).getString("deeplinkUri", null);
        if (deeplinkString != null && !deeplinkString.equals("")) {
            Uri uri = Uri.parse(deeplinkString);
            if (uri.getPath() != null && !uri.getPath().equals("")) {
                uploadMlinkData(uri);
            }
            PreferenceStore.getInstance(this).remove("deeplinkUri");
        }
    }

    /**
     * when the observed state turns to 1, upload device info and reload VIP courses
     */
    private void observeLoginState() {
        // The observer is bound to this activity's lifecycle, so it fires only while the activity
        // is started and is removed at destroy. LiveData also hands a new observer its current
        // value on first activation, so a value already set to 1 repeats the requests that
        // onCreate just sent.
        LiveStateHolder.INSTANCE.getLiveState().observe(this, integer -> {
            if (integer == 1) {
                if (!isFinishing() && !isDestroyed()) {
                    uploadUserDeviceNo();
                    loadVipCourses();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_main);
        super.onCreate(savedInstanceState);
        // onUpdateEvent is sticky, so a VersionUpdateEvent posted before this registration is
        // still delivered as soon as it happens.
        EventBus.getDefault().register(this);
        checkTeacherStatus();
        AccountUtils.getUserIdInt(this);
        setupViews();

        // These two requests run here and again whenever the login state becomes 1, so a user who
        // logs in later in the session also gets them.
        uploadUserDeviceNo();
        loadVipCourses();
        // Starts the storage-permission flow through HomeStoragePermissionHelper; the system's
        // answer comes back through onRequestPermissionsResult.
        checkStoragePermission();
        observeLoginState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so a link stored while the activity sat in
        // the background is handled when the user returns. The resend that follows only reads
        // flags that an earlier failed upload left in PreferenceStore.
        handleDeeplink();

        uploadMlinkRecord();
        extendUserAuth();
        Analytics.trackEvent(this, "start_homepage", "home_page");
    }

    /**
     * 重传之前上传失败的mlink数据
     *
     */
    private void uploadMlinkRecord() {
        // mlinkSuccess defaults to true, so nothing is resent until uploadMlinkData has recorded a
        // failure. A failed resend writes false again, so it is retried on each resume until the
        // server answers rs 1.
        PreferenceStore store = PreferenceStore.getInstance(this);
        boolean isSuccess = store.getBoolean("mlinkSuccess", true);
        if (!isSuccess) {
            // updata and regTime are the values uploadMlinkData saved on failure. userId, mobile,
            // device id and oaid are read fresh, so they reflect the current account rather than
            // the one at the time of the failure.
            String updata = store.getString("updata", null);

            JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
            builder.setResolvedUrl("activity/mlink_upgrade/addAppReportRecord");
            builder.addAppInfo(this);
            builder.putObject("updata", updata);
            builder.putObject("userId", AccountUtils.getUserId(this));
            builder.putObject("mobile",AccountUtils.getPhoneNum(this));
            builder.putObject("regTime", store.getString("regTime", null));
            builder.putObject("deviceId", DeviceUtils.INSTANCE.getDeviceId2(this));
            builder.putObject("oaid", DeviceUtils.INSTANCE.getStoredOaid(this));
            builder.build().execute(new PlainJsonObjectCallback() {
                @Override
                public void onError(Call call, @Nullable Exception e, int reqId) {
                    store.put("mlinkSuccess", false);
                    LogUtils.log("wxbnb", "重传数据失败");
                }

                @Override
                public void onResponse(JSONObject object, int reqId) {
                    // Only rs 1 counts as success. Any other value, including a missing rs (optInt
                    // gives 0), keeps the retry pending.
                    if (object.optInt("rs") == 1) {
                        store.put("mlinkSuccess", true);
                        LogUtils.log("wxbnb", "重传数据成功");
                    } else {
                        //上传失败，回到首页下次重连
                        store.put("mlinkSuccess", false);
                        LogUtils.log("wxbnb", "重传数据失败");
                    }
                }
            });
        }
    }

    /**
     * Extend user authentication (refresh userAuth token)
     */
    private void extendUserAuth() {
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("login/userManage/extendUserAuth.action");
        builder.putObject("version", AppUtils.getAppVersion(this));
        builder.putObject("userAuth", AccountUtils.getUserAuth(this));
        builder.putLong("deviceUUID", AccountUtils.getDeviceUuid(this));
        builder.addAppInfo(this);
        builder.build().execute(new PlainJsonObjectCallback() {
            @Override
            public void onError(Call call, @Nullable Exception e, int reqId) {
                Log.e(TAG, "{extendUserAuth} onError: " + (e == null ? null : e.getMessage()));
            }

            @Override
            public void onResponse(JSONObject object, int reqId) {
                if (object != null && object.length() >= 1) {

                    // The stored token is replaced only when rs is 1 and resultMessage.userAuth is
                    // non-empty. A failed or partial reply leaves the old token in place.
                    if (object.optInt("rs") == 1) {
                        JSONObject respObject = object.optJSONObject("resultMessage");
                        if (respObject != null) {
                            String userAuth = respObject.optString("userAuth");
                            if (!TextUtils.isEmpty(userAuth)) {
                                AccountUtils.setUserAuth(HomeActivity.this, userAuth);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * upload user device info
     */
    private void uploadUserDeviceNo(){
        String deviceNo = AppUtils.getDeviceNo(this);
        String model = AppUtils.getModel();
        String manufacturer = AppUtils.getManufacturer();
        String userId = AccountUtils.getUserId(this);
        String latlng = AccountUtils.getLatLng(this);
        String longitude = "";
        String latitude = "";
        // The stored location is expected as "longitude;latitude": "116.4;39.9" gives longitude
        // 116.4 and latitude 39.9. A value without ';' leaves both as empty strings.
        String[] latlngArr = latlng.split(";");
        if(latlngArr.length > 1){
            longitude = latlngArr[0];
            latitude = latlngArr[1];
        }

        String net_status = IpAddressUtil.getNetStatus(this);
        String ip = IpAddressUtil.getIpAddress(this);
        String province = AccountUtils.getProvinceName(this);
        String city = AccountUtils.getCityName(this);
        String oaid = DeviceUtils.INSTANCE.getStoredOaid(this);

        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl(ApiConfig.getDeviceInfoUrl());
        builder.putObject("device_no", deviceNo);
        builder.putObject("user_id", userId);
        builder.putObject("oaid", oaid);
        // device_model joins manufacturer and model with a space; system_info puts "Android-" in
        // front of the OS version.
        builder.putObject("device_model", manufacturer + " " + model);
        builder.putObject("system_info", "Android-" + AppUtils.getOsVersion());
        builder.putObject("longitude", longitude);
        builder.putObject("latitude", latitude);
        builder.putObject("province", province);
        builder.putObject("city", city);
        builder.putObject("net_status", net_status);
        builder.putObject("ip", ip);

        builder.build().execute(new PlainJsonObjectCallback() {
            @Override
            public void onError(Call call, @Nullable Exception e, int reqId) {
                // result is not used
            }

            @Override
            public void onResponse(JSONObject object, int reqId) {
                // result is not used
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the order total is refreshed each time the activity comes back
        // to the foreground, not only at creation.
        Analytics.trackSession(this);
        //请求接口获取充值大于0所有订单
        queryZeroOrderSum();

    }

    /**
     * 请求充值大于0元的订单接口
     */
    public void queryZeroOrderSum(){
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("login/util/checkZeroOrder");
        builder.putObject("userId", AccountUtils.getUserId(this));
        builder.addAppInfo(this);
        builder.build().execute(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int reqId) {
                if (response == null) {
                    return;
                }

                // optInt yields 0 when orderSum is absent or not numeric, so such a reply stores 0
                // instead of keeping the old count.
                int orderSum = response.optInt("orderSum");
                AccountUtils.setOrderSum(HomeActivity.this, orderSum);
            }

            @Override
            public void onError(Call call, @Nullable Exception e, int reqId) {
                super.onError(call, e, reqId);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeAllStickyEvents works on the default EventBus, so sticky events are cleared for
        // every subscriber in the process, not only for this activity. A VersionUpdateEvent
        // already received is therefore not redelivered to a later HomeActivity.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);

        // The login-state observer is removed explicitly. Location updates are stopped only when
        // the user is logged in.
        LiveStateHolder.INSTANCE.getLiveState().removeObservers(this);
        if(AccountUtils.hasLogin(HomeActivity.this)) {
            LocationHelper.getInstance().stop();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back sends the whole task to the background instead of finishing this activity, so
            // the home screen stays alive. The default back handling is used only if that call
            // throws.
            moveTaskToBack(true);
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(VersionUpdateEvent event){
        // ThreadMode.MAIN delivers the event on the UI thread, where the dialog has to be shown.
        VersionUpdateEvent.showUpdateDialog(this,event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1001 is the request code used when showStoragePermissionDialog opens the app
            // settings. The permission is checked again because the user may have changed it
            // there.
            case 1001:
                //从设置界面返回重新检查权限
                checkStoragePermission();
                break;
        }
    }

    /**
     * 检测存储权限
     */
    public void checkStoragePermission(){
        HomeStoragePermissionHelper.requestStoragePermission(this);
    }

    /**
     * Package-private, so other classes in this package can restart the permission check.
     */
    void recheckPermissions() {
        checkStoragePermission();
    }

    void showStoragePermissionDialog() {
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder(this);
        dialogBuilder.setTitle("请允许获取存储空间");
        dialogBuilder.setContent("由于示例学院无法获取存储空间的权限，不能正常运行，请开启权限后再使用示例学院。\n" +
                "设置路径：系统设置->自考新题库-权限");
        dialogBuilder.setGravity(Gravity.START);
        dialogBuilder.setRightText("确定");
        // Opening the settings screen with code 1001 makes its return come back through
        // onActivityResult, which checks the permission again.
        dialogBuilder.setRightListener(v -> startActivityForResult(FileUriUtils.INSTANCE.getAppSettingsIntent(HomeActivity.this), 1001));
        dialogBuilder.setLeftText("取消");
        dialogBuilder.build().show();
    }

    void showPermissionRationale(PermissionRequest request) {
        BaseDialog.DialogBuilder rationaleDialog = new BaseDialog.DialogBuilder(this);
        rationaleDialog.setTitle("请允许获取存储空间");
        rationaleDialog.setContent("我们需要获取存储空间，为您存储个人信息；否则您将无法正常使用示例学院");
        rationaleDialog.setGravity(Gravity.START);
        rationaleDialog.setRightText("确定");
        // proceed() lets PermissionsDispatcher continue to the system permission prompt; this
        // dialog offers no other button.
        rationaleDialog.setRightListener(v -> request.proceed());
        rationaleDialog.build().show();
    }

    /**
     * Deep link 参数处理
     *
     */
    private void handleDeeplinkParams(Uri deeplinkUri) {

        // Parameters are checked in a fixed order: postid, topicid, questionid, answerid, then
        // webview. The first non-empty one wins, so ?postid=12&topicid=5 opens post 12 only. Every
        // exit removes the stored link and resets the static state.
        String postid = deeplinkUri.getQueryParameter("postid");
        if (postid != null && !postid.isEmpty()) {
            BbsRouter.openPostDetail(Integer.parseInt(postid));
            PreferenceStore.getInstance(this).remove("deeplinkUri");
            resetDeeplinkState();
            return;
        }

        String topicid = deeplinkUri.getQueryParameter("topicid");
        if (topicid != null && !topicid.isEmpty()) {
            // A topicid of -1 is consumed without opening anything, and it is cleared the same way
            // as a handled link.
            if (Integer.parseInt(topicid) == -1) {
                //topicid为-1时不跳转
                PreferenceStore.getInstance(this).remove("deeplinkUri");
                resetDeeplinkState();
                return;
            }
            BbsRouter.openTopicDetailFrom(Integer.parseInt(topicid), "");
            PreferenceStore.getInstance(this).remove("deeplinkUri");
            resetDeeplinkState();
            return;
        }

        String questionid = deeplinkUri.getQueryParameter("questionid");
        if (questionid != null && !questionid.isEmpty()) {
            BbsRouter.openQuestionDetail(Integer.parseInt(questionid));
            PreferenceStore.getInstance(this).remove("deeplinkUri");
            resetDeeplinkState();
            return;
        }

        String answerid = deeplinkUri.getQueryParameter("answerid");
        if (answerid != null && !answerid.isEmpty()) {
            BbsRouter.openAnswerDetail(Integer.parseInt(answerid));
            PreferenceStore.getInstance(this).remove("deeplinkUri");
            resetDeeplinkState();
            return;
        }

        //只有webview特殊处理
        String webview = deeplinkUri.getQueryParameter("webview");
        if (webview != null && !webview.equals("")) {
            startActivity(ZenvetiaWebActivity.createWithTitle(this, webview, ""));
            PreferenceStore.getInstance(this).remove("deeplinkUri");
            resetDeeplinkState();
            return;
        }

        //都不跳转走一遍
        PreferenceStore.getInstance(this).remove("deeplinkUri");
        resetDeeplinkState();
    }

    /**
     * 唤醒，上传数据
     *
     * @param uri
     */
    private void uploadMlinkData(final Uri uri) {
        // regTime is formatted once, before the request, in the device's default time zone, so a
        // failed upload stores the time of the original attempt rather than the time of the retry.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String regTime = sDateFormat.format(new Date(System.currentTimeMillis()));

        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("activity/mlink_upgrade/addAppReportRecord");
        builder.addAppInfo(this);
        builder.putObject("updata", uri.getQueryParameter("updata"));
        builder.putObject("userId", AccountUtils.getUserId(this));
        builder.putObject("mobile",AccountUtils.getPhoneNum(this));
        builder.putObject("regTime", regTime);
        builder.putObject("deviceId", DeviceUtils.INSTANCE.getDeviceId2(this));
        builder.putObject("oaid", DeviceUtils.INSTANCE.getStoredOaid(this));
        builder.build().execute(new PlainJsonObjectCallback() {
            @Override
            public void onError(Call call, @Nullable Exception e, int reqId) {
                // On a network error the upload's inputs are saved, so that uploadMlinkRecord can
                // resend updata with the original regTime on a later resume.
                PreferenceStore store = PreferenceStore.getInstance(HomeActivity.this);
                store.put("updata", uri.getQueryParameter("updata"));
                store.put("pageDetail", uri.getQueryParameter("pagedetail"));
                store.put("param", uri.getQueryParameter("param"));
                store.put("regTime", regTime);
                store.put("mlinkSuccess", false);
                LogUtils.log("wxbnb", "首页上传失败，回到首页下次重连");
            }

            @Override
            public void onResponse(JSONObject object, int reqId) {
                // Any rs other than 1 is handled like a network error and saves the same retry
                // data.
                if (object.optInt("rs") != 1) {
                    //上传失败，回到首页下次重连
                    PreferenceStore store = PreferenceStore.getInstance(HomeActivity.this);
                    store.put("updata", uri.getQueryParameter("updata"));
                    store.put("pageDetail", uri.getQueryParameter("pagedetail"));
                    store.put("param", uri.getQueryParameter("param"));
                    store.put("regTime", regTime);
                    store.put("mlinkSuccess", false);
                    LogUtils.log("wxbnb", "首页上传失败，回到首页下次重连");
                } else {
                    PreferenceStore.getInstance(HomeActivity.this).put("mlinkSuccess", true);
                    LogUtils.log("wxbnb", "首页上传成功");
                }
            }
        });
    }

    /**
     * 请求会员课程
     */
    public void loadVipCourses() {
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_uc/my_lesson/getUserPackages.action");
        builder.putObject("userId", AccountUtils.getUserId(this));
        builder.build().execute(new PlainJsonObjectCallback() {
            @Override
            public void onError(Call call, @Nullable Exception e, int reqId) {
                AccountUtils.setHasPackage(HomeActivity.this, false);
            }

            @Override
            public void onResponse(JSONObject object, int reqId) {
                if (object == null || object.length() < 1) {
                    AccountUtils.setHasPackage(HomeActivity.this, false);
                    return;
                }
                // hasPackage becomes true only when rs is 1 and isHavedCourse is the string "1".
                // Every other outcome, including errors and empty replies, sets it to false, so a
                // failed request clears an earlier true.
                if (object.optInt("rs") == 1) {
                    if (object.optString("isHavedCourse").equals("1")) {
                        AccountUtils.setHasPackage(HomeActivity.this, true);
                    } else {
                        AccountUtils.setHasPackage(HomeActivity.this, false);
                    }
                } else {
                    AccountUtils.setHasPackage(HomeActivity.this, false);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only requestCode and grantResults are forwarded to the helper; the permissions array is
        // not passed on.
        HomeStoragePermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }
}
