/*
 * Runs the splash screen. It starts token-extension and device-registration requests, shows the
 * splash layout, and counts down before checking the location and phone-state permissions. Once
 * the permissions are granted, or after the user cancels the denial dialog, it opens either major
 * selection or the home screen and finishes itself. PermissionHelper drives the permission prompts
 * and calls back into the rationale, denial and retry methods. The Settings screen is launched
 * with request code 11, and onActivityResult reruns the check when it returns. The countdown timer
 * is shared with onDestroy, which cancels it.
 */
package com.melsanor.usercenter.ui.launching;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.zenvetia.core.utils.BaseDialog;
import com.melsanor.usercenter.ui.main.HomeActivity;
import com.melsanor.usercenter.ui.major.ChooseMajorActivity;
import com.melsanor.usercenter.util.qastatistics.QaStatisticsService;

import com.zenvetia.core.VersionUpdateEvent;
import com.zenvetia.core.VipStatusManager;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.JsonObjectCallback;
import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Analytics;
import com.zenvetia.core.utils.AppUtils;
import com.zenvetia.core.utils.FileUriUtils;
import com.zenvetia.core.utils.LogUtils;
import com.zenvetia.core.utils.cache.MemoryCache;
import com.melsanor.usercenter.R;
import com.melsanor.zikao.xintiku.ui.launching.FreeLoginPresenter;
import com.melsanor.zikao.xintiku.ui.launching.PermissionHelper;
import com.melsanor.zikao.xintiku.ui.launching.VisitorLoader;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import org.json.JSONObject;

public class LaunchingActivity extends AppCompatActivity implements View.OnClickListener, PermissionHelper.Host {
    public VisitorLoader visitorLoader;
    /**
     * This field is static, so a QA-mode override set in onCreate stays in effect for later
     * launches in the same process.
     */
    public static long splashDurationMs = 1000L;
    public CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppUtils.isQaMode(this)) {
            splashDurationMs = 3000;
        }

        // Both network calls start before the task-root check, so they run even when this instance
        // finishes at once. extendUserAuth reads the stored device uuid now, so it can send the
        // value stored before this launch's registration response arrives.
        extendUserAuthIfNeeded();
        registerDeviceWithRetry();
        // The splash is shown only when the activity was opened with a data URI or starts a new
        // task. A duplicate launch into an existing task closes itself and leaves the current
        // screen in front.
        if (getIntent().getData() != null || isTaskRoot()) {
            // requestWindowFeature has to come before setContentView, or Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(getLayoutId());
            initViews();
            startSplashCountdown();
            // visitorLoader is created only if no loader is already set.
            if (visitorLoader == null) {
                visitorLoader = new VisitorLoader(this);
            }
            initSdk();

            // VIP status is refreshed only for a signed-in account.
            if (AccountUtils.hasLogin(this)) {
                VipStatusManager.getInstance(this).refresh();
            }
            startQaStatisticsService();

            Analytics.trackEvent(getApplicationContext(), "make_run_app", "start_app_page");
        } else {
            finish();
            return;
        }
    }

    public final void startQaStatisticsService() {
        try {
            // This runs only when the app is in QA mode and the account has QA statistics enabled.
            // Any exception from starting the service is caught and logged, so launching goes on.
            if (AppUtils.isQaMode(this) && AccountUtils.isQaStatisticsEnabled(this)) {
                Intent intent = new Intent(this, QaStatisticsService.class);
                startService(intent);
            }
        } catch (Exception e) {
            LogUtils.log("LaunchingActivity", "qa statistics info service start fail");
        }
    }

    public void initViews() {

    }

    public void startSplashCountdown() {
        // The countdown ticks every 200 ms, but onTick does nothing, so only onFinish matters. For
        // example, in QA mode the permission check starts after 3000 ms.
        timer = new CountDownTimer(splashDurationMs, 200) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                checkPermissionsAndProceed();
            }
        };
        timer.start();
    }

    @Override
    public void onClick(View v) {

    }

    public int getLayoutId() {
        return R.layout.activity_main_launching;
    }

    public final void initSdk() {
        VersionUpdateEvent.checkNewVersion(this, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 matches the Settings intent started from the denial dialog. When the user comes
        // back, permissions are checked again.
        if (requestCode == 11) {
            checkPermissionsAndProceed();
        }
    }

    /**
     * 检查权限
     */
    public void checkPermissionsAndProceed() {
        // All three permissions must be held to go straight on. If any one is missing,
        // PermissionHelper handles the request.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)) {
            navigateToNextPage();
        } else {
            PermissionHelper.checkPermissions(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer stays null when onCreate finished early. Cancelling it stops onFinish from
        // navigating from an activity that is already destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 显示权限提示和拒绝跳转
     */
    public void showPermissionDeniedDialog() {
        String title = null;
        String message = null;
        // Location is checked before phone state, so the dialog names only one missing group. The
        // dialog is shown whether or not either branch matches; if neither matches, title and
        // message stay null.
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                && !PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            title = "请允许获取定位信息";
            message = "由于示例学堂无法获取定位信息的权限，不能正常运行，请开启权限后再使用示例学堂。\n设置路径：系统设置->自考新题库-> 权限";
        } else if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_PHONE_STATE)
                && !PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            title = "请允许获取设备信息";
            message = "由于示例学堂无法获取设备信息的权限，不能正常运行，请开启权限后再使用示例学堂。\n设置路径：系统设置->自考新题库->权限";
        }
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setTitle(title);
        builder.setContent(message);
        builder.setGravity(Gravity.START);
        builder.setRightText("确定");
        // Opens this app's system settings. The result comes back through onActivityResult with
        // code 11.
        builder.setRightListener(view -> startActivityForResult(FileUriUtils.INSTANCE.getAppSettingsIntent(this), 11));
        builder.setLeftText("取消");
        // Cancel does not stop the launch: it clears the cache, registers the device and navigates
        // on anyway.
        builder.setLeftListener(view -> proceedAfterPermissions());
        builder.build().show();
    }

    /**
     * 显示权限说明弹窗
     */
    public void showPermissionRationale(final PermissionRequest rationale) {
        String title = null;
        String message = null;
        // Location again takes priority over phone state. The confirm button lets the pending
        // permission request go ahead through rationale.proceed().
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            title = "请允许获取定位信息";
            message = "我们需要获取定位信息，为您推荐精准信息；否则您将无法正常使用示例学堂";
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            title = "请允许获取设备信息";
            message = "我们需要获取设备信息，为您进行设备识别；否则您将无法正常使用示例学堂";
        }
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setTitle(title);
        builder.setContent(message);
        builder.setGravity(Gravity.START);
        builder.setRightText("确定");
        builder.setRightListener(view -> rationale.proceed());
        builder.build().show();
    }

    /**
     * 重新校验所需权限
     */
    public void retryPermissions() {
        this.checkPermissionsAndProceed();
    }

    /**
     * 跳转下一页
     */
    public void navigateToNextPage() {
        Intent intent;
        // A user with no stored major goes to major selection, opened with -1; anyone else goes to
        // HomeActivity.
        if (!AccountUtils.hasMajor(this)) {
            intent = ChooseMajorActivity.createIntent(this, -1);
        } else {
            intent = new Intent(this, HomeActivity.class);
        }
        startActivity(intent);
        // Finishing takes the splash off the back stack, so Back does not return to it.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are handed to PermissionHelper, which decides whether to proceed, show
        // a rationale or show the denial dialog.
        PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    public void proceedAfterPermissions() {
        clearLocalData();
        LogUtils.log("LocationHelper", "启动页同意定位权限");
        registerDevice();
        navigateToNextPage();
        preLoginJVerify();
    }

    public final void clearLocalData() {
        MemoryCache.getDefault().clear();
    }

    public final void preLoginJVerify() {
        if (JVerificationInterface.isInitSuccess() && JVerificationInterface.checkVerifyEnable(this)) {
            // JVerification pre-login gets a 5-second timeout. Only result code 7000 marks fast
            // login as available; any other code clears that flag.
            JVerificationInterface.preLogin(this, 5 * 1000, (code, msg) -> {
                LogUtils.log("initJVerify", code + "msg=" + msg);
                AccountUtils.setCanLoginFast(getApplicationContext(), code == 7000);
            });
        }
    }

    public final void registerDevice() {
        requestRegisterDevice(new JsonObjectCallback() {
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
                // If data has no uuid field, -1 is stored.
                long uuid = data.optLong("uuid", -1);
                AccountUtils.setDeviceUuid(LaunchingActivity.this, uuid);
            }
        });
    }

    public final void registerDeviceWithRetry() {
        // The no-argument Handler binds to the current thread's looper, the main thread here since
        // this is called from onCreate. Retries are posted through it.
        Handler handler = new Handler();
        // A one-element array holds the attempt count, so the callback and its retry tasks can
        // share and change one counter by reference.
        int[] attempts = new int[]{0};
        requestRegisterDevice(new RegisterDeviceCallback(this, attempts, handler));
    }

    /**
     * 请求设备注册，返回uuid
     */
    public final void requestRegisterDevice(JsonObjectCallback callback) {
        FreeLoginPresenter.Companion.registerDevice(this, callback);
    }

    /**
     * This static helper lets retry code that holds only the activity resend the same registration
     * request.
     */
    public static void retryRegisterDevice(LaunchingActivity activity, JsonObjectCallback callback) {
        activity.requestRegisterDevice(callback);
    }

    public final void extendUserAuthIfNeeded() {
        // Extending the token only makes sense for a stored login, so signed-out users skip the
        // request.
        if (!AccountUtils.hasLogin(this)) {
            return;
        }

        extendUserAuthWithRetry();
    }

    public final void extendUserAuthWithRetry() {
        Handler handler = new Handler();
        int[] attempts = new int[]{0};
        requestExtendUserAuth(new ExtendUserAuthCallback(this, attempts, handler));
    }

    public final void requestExtendUserAuth(PlainJsonObjectCallback callback) {
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        // The request sends the app version, the stored user auth and the stored device uuid, and
        // it is tagged with this activity.
        builder.setResolvedUrl("login/userManage/extendUserAuth.action");
        builder.putObject("version", AppUtils.getAppVersion(this));
        builder.putObject("userAuth", AccountUtils.getUserAuth(this));
        builder.putLong("deviceUUID", AccountUtils.getDeviceUuid(this));
        builder.tag(this);
        builder.build().execute(callback);
    }

    /**
     * Static counterpart of retryRegisterDevice, for retrying the auth extension with the same
     * callback.
     */
    public static void retryExtendUserAuth(LaunchingActivity activity, PlainJsonObjectCallback callback) {
        activity.requestExtendUserAuth(callback);
    }
}
