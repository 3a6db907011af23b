/*
 * Splash screen that fades in an icon, counts down for a moment, then makes sure location and
 * phone-state permissions are granted before handing off to the home screen. onCreate starts
 * background work first: it extends the login token if the user is logged in and registers the
 * device, with retries. It then builds the full-screen UI and starts the countdown, visitor-id
 * loading, version check, VIP refresh and QA statistics. When the countdown ends, or the user taps
 * skip, requestLoginPermissions either runs startLoginFlow directly or goes through
 * PermissionHelper, which calls back through the Host methods implemented here. Returning from the
 * settings page with request code 11 runs the permission check again, and a one-click-login event
 * closes the screen.
 */
package com.melsanor.zikao.xintiku.ui.launching;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.LiveStateHolder;
import com.zenvetia.core.OneClickLoginEvent;
import com.zenvetia.core.VersionUpdateEvent;
import com.zenvetia.core.VipStatusManager;
import com.zenvetia.core.network.ErrorReporter;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.JsonObjectCallback;
import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Analytics;
import com.zenvetia.core.utils.AppUtils;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.FileUriUtils;
import com.melsanor.zikao.xintiku.R;
import com.melsanor.usercenter.util.qastatistics.QaStatisticsService;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Route(path = "/app/LaunchingActivity")
/**
 * 启动页
 */
public class LaunchingActivity extends AppCompatActivity implements View.OnClickListener, PermissionHelper.Host {

    //启动页停留时间
    private static long countdownMillis = 1000L;

    //跳转时间文字
    private TextView timerText;

    //定时器
    private CountDownTimer countDownTimer;

    //访客登录
    private VisitorLoader visitorLoader;

    //开启答题统计信息服务
    private void startQaStatisticsService() {
        // Any exception while starting the service is only logged, so a failure here never blocks
        // the launch.
        try {
            if (AppUtils.isQaMode(this)) {
                if (AccountUtils.isQaStatisticsEnabled(this)) {
                    Intent intent = new Intent(this, QaStatisticsService.class);
                    startService(intent);
                }
            }
        } catch (Exception e) {
            Log.e("LaunchingActivity", "qa statistics info service start fail");
        }
    }

    //入场动画
    private void animateIn(View view) {
        ObjectAnimator viewAlpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1f);
        // Both ends are derived from the current getY(), so the icon travels 78dp upward in total
        // (from +58dp to -20dp) while fading in.
        ObjectAnimator viewTranslationY = ObjectAnimator.ofFloat(view, "translationY",
                view.getY() + AppUtils.dpToPx(this, 58), view.getY() - AppUtils.dpToPx(this, 20));
        AnimatorSet btnAnimatorSet = new AnimatorSet();
        btnAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        btnAnimatorSet.playTogether(viewAlpha, viewTranslationY);
        btnAnimatorSet.setDuration(900);
        btnAnimatorSet.start();
    }

    private void extendUserAuthIfLoggedIn() {
        // The token is extended only for users who already have login data; visitors skip the
        // request entirely.
        boolean loggedIn = AccountUtils.hasLogin(this);
        if (!loggedIn) {
            return;
        }
        extendUserAuth();
    }

    //启动页跳转倒计时
    private void startCountdown() {
        // A one-element array lets the anonymous timer mutate the last shown second; it starts at
        // 1 for the 1000ms default and at 5 in QA mode.
        final int[] lastSecond = {(int) (countdownMillis / 1000)};
        // Ticks every 200ms, but the label changes only when the whole-second value changes.
        countDownTimer = new CountDownTimer(countdownMillis, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                int newSecond = (int) (millisUntilFinished / 1000);
                if (newSecond != lastSecond[0]) {
                    lastSecond[0] = newSecond;
                    // The +1 shows a rounded-up count: with 1000ms, a tick at about 800ms gives
                    // newSecond 0, which differs from 1, so the label reads 1.
                    timerText.setText(getString(R.string.launch_page_skip, newSecond + 1));
                }
            }

            @Override
            public void onFinish() {
                // When time runs out, the screen moves on to the permission gate rather than
                // straight to login.
                requestLoginPermissions();
            }
        };
        countDownTimer.start();
    }

    //检查更新
    private void initCore() {
        VersionUpdateEvent.checkNewVersion(this, null);
    }

    //UI控件初始化
    private void initViews() {
        timerText = findViewById(R.id.tv_timer_launching_act);
        // The skip label starts hidden, but its click listener is attached anyway so onClick can
        // cancel the timer.
        timerText.setVisibility(View.GONE);
        timerText.setOnClickListener(this);
        //启动动画
        ImageView iconView = findViewById(R.id.anim_icon);
        animateIn(iconView);
    }

    //主页启动工具
    private void startLoginFlow() {
        //判断用户是否登录，此处判断用户是否有登录的过往信息
        if (!AccountUtils.hasLogin(this)) {  //没有登录过往信息
            // The callback only records an analytics event when the visitor entry is shown; it
            // does not affect navigation.
            VisitorModeHelper.requestVisitorMode(new VisitorModeHelper.VisitorModeCallback() {
                @Override
                public void onResult(boolean show) {
                    if (show) {
                        //发送游客入口展示统计数据
                        Analytics.trackEvent(getApplicationContext(), "sp_guest_show", "signup_page");
                    }
                }
            });
            //发送游客统计数据
            Analytics.trackEvent(getApplicationContext(), "click_guest", "signup_page");
            LiveStateHolder.INSTANCE.getLiveState().postValue(0);
        }
        // The home screen is started whether or not the user is logged in.
        HomeLauncher.start(this);
        //已登录、不支持本机号码一键登录或不能快速登录时，结束启动页
        if (AccountUtils.hasLogin(this) || !JVerificationInterface.checkVerifyEnable(this) || !AccountUtils.isCanLoginFast(this)) {
            // The screen stays open only for a logged-out user whose device supports one-click
            // verification and fast login; in that case OneClickLoginEventMakeFinish closes it
            // later.
            finish();
        }
    }

    //注册上传deviceUUID
    private void registerDeviceUuid() {
        // Created on the main thread in onCreate, so delayed retries are posted back to the main
        // looper.
        final Handler handler = new Handler();
        // The counter lives in an array so the callback can increment it across retries; the same
        // callback instance is reused, so the count is shared.
        final int[] defaultRetryCount = {0};
        postDeviceRegistration(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }
                JSONObject dataObject = response.optJSONObject("data");
                if (dataObject == null) {
                    return;
                }

                // A missing uuid is stored as -1, and postExtendUserAuth later sends whatever
                // value is stored.
                long deviceUUID = dataObject.optLong("uuid", -1L);
                AccountUtils.setDeviceUuid(LaunchingActivity.this, deviceUUID);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("LaunchingActivity", "{registerDeviceUUID} onError: " + e.getMessage());
                // The delay uses the count before it is incremented, giving retries after 0, 5,
                // 10, 15 and 20 seconds; the sixth error sees 5 and stops.
                if (defaultRetryCount[0] < 5) {
                    final JsonObjectCallback self = this;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            defaultRetryCount[0]++;
                            postDeviceRegistration(self);
                        }
                    }, defaultRetryCount[0] * 5 * 1000L);
                }
            }
        });
    }

    //请求deviceUUID
    private void requestDeviceUuid() {
        // A single attempt with no retry, made after permissions are handled; it writes the same
        // stored uuid as registerDeviceUuid.
        postDeviceRegistration(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }
                JSONObject dataObject = response.optJSONObject("data");
                if (dataObject == null) {
                    return;
                }

                long deviceUUID = dataObject.optLong("uuid", -1L);
                AccountUtils.setDeviceUuid(LaunchingActivity.this, deviceUUID);
            }
        });
    }

    //刷新userAuth，即延续登录态过期时间
    private void extendUserAuth() {
        final Handler handler = new Handler();
        final int[] defaultRetryCount = {0};
        postExtendUserAuth(new PlainJsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // Null or empty JSON objects are ignored and leave the stored userAuth unchanged.
                if (response == null || response.length() < 1) {
                    return;
                }

                // Only rs == 1 counts as success (optInt gives 0 when the key is missing), and an
                // empty userAuth never overwrites the stored one.
                int errCode = response.optInt("rs");
                if (errCode == 1) {
                    JSONObject resultMessage = response.optJSONObject("resultMessage");
                    if (resultMessage != null) {
                        String userAuth = resultMessage.optString("userAuth");
                        if (!TextUtils.isEmpty(userAuth)) {
                            AccountUtils.setUserAuth(LaunchingActivity.this, userAuth);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("LaunchingActivity", "{extendUserAuth} onError: " + e.getMessage());
                // Each failed attempt is reported with code "-30" before the same
                // 0/5/10/15/20-second retry schedule used for device registration.
                ErrorReporter.report(LaunchingActivity.this, "-30", "extendUserAuth onResponse onerror " + e.getMessage());
                if (defaultRetryCount[0] < 5) {
                    final PlainJsonObjectCallback self = this;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            defaultRetryCount[0]++;
                            postExtendUserAuth(self);
                        }
                    }, defaultRetryCount[0] * 5 * 1000L);
                }
            }
        });
    }

    /**
     * Delivered on the main thread; the guard avoids posting a second finish for an activity that
     * is already closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OneClickLoginEventMakeFinish(OneClickLoginEvent event) {
        //如果这个Activity已经被结束就不需要再关闭了
        if (!isFinishing() && !isDestroyed()) {
            //一键登录时，延迟结束掉LaunchingActivity
            new Handler().postDelayed(this::finish, 300);
        }
    }

    //开启权限请求
    public void requestLoginPermissions() {
        // All three permissions must be held to skip PermissionHelper; this direct path goes to
        // startLoginFlow without calling requestDeviceUuid.
        if (!PermissionUtils.hasSelfPermissions(this, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE})) {
            PermissionHelper.checkPermissions(this);
        } else {
            //如果有这些权限，就登录
            startLoginFlow();
        }
    }

    //从设置页返回后重新检查权限
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code used when the denied dialog opens the app settings page.
        if (requestCode == 11) {
            requestLoginPermissions();
        }
    }

    //点击跳过
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_timer_launching_act) {
            // Cancelling stops onFinish from running the permission check a second time.
            countDownTimer.cancel();
            requestLoginPermissions();
        }
    }

    //初始化资源
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.isQaMode(this)) {
            // The field is static, so the 5-second QA duration persists for later launches in the
            // same process.
            countdownMillis = 5000;
        }
        // These two requests run before the duplicate check, so they are sent even by an instance
        // that finishes right away.
        extendUserAuthIfLoggedIn();
        registerDeviceUuid();

        //不是任务栈根且没有携带数据打开时，直接结束，避免重复创建启动页
        if (getIntent().getData() == null && !isTaskRoot()) {
            // Returning here skips startCountdown, which is why onDestroy null-checks the timer.
            finish();
            return;
        }

        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_launching);
        initViews();
        startCountdown();
        if (visitorLoader==null){
            // The constructor immediately starts loading the visitor id.
            visitorLoader=new VisitorLoader(this);
        }
        initCore();
        if (AccountUtils.hasLogin(this)) {
            VipStatusManager.getInstance(this).refresh();
        }
        startQaStatisticsService();
        //发送启动统计数据
        Analytics.trackEvent(getApplicationContext(), "make_run_app", "start_app_page");
        // Registered last; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    //退出销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    //权限申请结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 from PermissionHelper is acted on there.
        PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    public void proceedAfterPermissions() {
        // Besides the granted path, this also runs when the user cancels the denied dialog, so
        // login continues without the permissions.
        requestDeviceUuid();
        startLoginFlow();
    }

    public void retryPermissions() {
        requestLoginPermissions();
    }

    public void showPermissionDeniedDialog() {
        String summary = null;
        String content = null;
        // Location is checked first; each message is chosen only when the permission is missing
        // and no rationale should be shown. If neither branch matches, title and content stay
        // null.
        if (!PermissionUtils.hasSelfPermissions(this, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}) &&
                !PermissionUtils.shouldShowRequestPermissionRationale(this, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION})) {
            summary = "请允许获取定位信息";
            content = "由于启明学堂无法获取定位信息的权限，不能正常运行，" +
                    "请开启权限后再使用启明学堂。" +
                    "\n" +
                    "设置路径：系统设置->自考新题库-> 权限";
        } else if (!PermissionUtils.hasSelfPermissions(this, new String[]{
                Manifest.permission.READ_PHONE_STATE}) && !PermissionUtils.shouldShowRequestPermissionRationale
                (this, new String[]{
                        Manifest.permission.READ_PHONE_STATE})) {
            summary = "请允许获取设备信息";
            content = "由于启明学堂无法获取设备信息的权限，不能正常运行，" +
                    "请开启权限后再使用启明学堂。" +
                    "\n" +
                    "设置路径：系统设置->自考新题库->权限";
        }
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setTitle(summary);
        builder.setContent(content);
        builder.setGravity(Gravity.START);
        builder.setRightText("确定");
        builder.setRightListener((view) -> {
            Intent intent = FileUriUtils.INSTANCE.getAppSettingsIntent(this);
            // Request code 11 brings control back to onActivityResult, which re-checks the
            // permissions.
            startActivityForResult(intent, 11);
        });
        builder.setLeftText("取消");
        builder.setLeftListener((view -> proceedAfterPermissions()));
        BaseDialog dialog = builder.build();
        dialog.show();
    }

    private void postExtendUserAuth(PlainJsonObjectCallback self) {
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("login/userManage/extendUserAuth.action");
        builder.putObject("version", AppUtils.getAppVersion(this));
        builder.putObject("userAuth", AccountUtils.getUserAuth(this));
        // Sends the stored device uuid, which is -1 if registration returned no uuid.
        builder.putLong("deviceUUID", AccountUtils.getDeviceUuid(this));
        builder.addAppInfo(this);
        builder.build().execute(self);
    }

    private void postDeviceRegistration(JsonObjectCallback self) {
        // Both registration paths send their request through this one call, so the retry callback
        // can simply re-post itself.
        FreeLoginPresenter.Companion.registerDevice(this, self);
    }

    public void showPermissionRationale(final PermissionRequest rationale) {
        String summary = null;
        String content = null;
        // Location is preferred over phone state when both need an explanation; if neither does,
        // the dialog shows null text.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION})) {
            summary = "请允许获取定位信息";
            content = "我们需要获取定位信息，为您推荐精准信息；" +
                    "否则您将无法正常使用启明学堂";
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, new String[]{
                Manifest.permission.READ_PHONE_STATE})) {
            summary = "请允许获取设备信息";
            content = "我们需要获取设备信息，为您进行设备识别；" +
                    "否则您将无法正常使用启明学堂";
        }
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setTitle(summary);
        builder.setContent(content);
        builder.setGravity(Gravity.START);
        builder.setRightText("确定");
        // Confirm re-requests the permissions; the dialog has no cancel button, so
        // rationale.cancel is never called from here.
        builder.setRightListener(view -> rationale.proceed());
        BaseDialog dialog = builder.build();
        dialog.show();
    }
}
