/*
 * Application class that sets up the app's libraries at process start. A static block loads native
 * image libraries, and attachBaseContext installs MultiDex. onCreate then runs a fixed sequence:
 * it registers one lifecycle tracker, starts the router so the core module manager can initialise
 * with build parameters, runs every SDK and utility setup through initComponents, starts app
 * lifecycle dispatch, and registers a second tracker. The router must be initialised before
 * injection fills moduleInitService.
 */
package com.melsanor.zikao.xintiku.ui.base;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.common.soloader.SoLoaderShim;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.ActivityStackTracker;
import com.zenvetia.core.AppLifecycleTracker;
import com.zenvetia.core.AppSingleton;
import com.zenvetia.core.CouponsConfigManager;
import com.zenvetia.core.net.security.EncryptionInterceptor;
import com.zenvetia.core.bodytype.SignInterceptor;
import com.zenvetia.core.utils.Analytics;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.AppUtils;
import com.zenvetia.core.utils.LocationHelper;
import com.melsanor.zikao.xintiku.util.ImageConfig;
import com.zenvetia.router.ParametricModuleInitService;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatCrashReporter;
import com.tencent.stat.StatService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import sj.keyboard.utils.imageloader.ImageLoader;

public class BaseApplication extends MultiDexApplication {

    /**
     * Registered first in onCreate, before any module or SDK setup, so it receives activity
     * callbacks ahead of the other tracker.
     */
    private final AppLifecycleTracker activityTracker = new AppLifecycleTracker();
    /**
     * Registered last in onCreate, after all initialisation and after AppSingleton has registered
     * its callbacks.
     */
    private final ActivityStackTracker foregroundTracker = new ActivityStackTracker();

    /**
     * Stays null until initModules calls ARouter inject, which fills it with the service routed at
     * /core/CoreModuleManager.
     */
    @Autowired(name = "/core/CoreModuleManager")
    ParametricModuleInitService moduleInitService;


    static {
        // Both loads share one try, so if webp fails to link, imagepipeline is not attempted; the
        // error is logged and class loading still completes.
        try {
            // 支持webp
            SoLoaderShim.loadLibrary("webp");
            SoLoaderShim.loadLibrary("imagepipeline");
        } catch (UnsatisfiedLinkError e) {
            Log.e("BaseApplication", "SoLoaderShim.loadLibrary UnsatisfiedLinkError");
        }
    }

    /**
     * initNetwork must come before initFresco, because ImageConfig builds the image pipeline on
     * the OkHttp client that initNetwork installs in OkHttpUtils.
     */
    private void initComponents() {
        initCrashReport();
        initStatistics();
        initCoreUtils();
        initUtils();
        initNetwork();
        initFresco();
        initDebugTools();
        initCoupons();
        initImageLoader();
        initVerification();
        initPush();
    }

    private void initPush() {
        // 小米推送注册，regId 由 XiaomiMessageReceiver 收到后登记到服务器
        MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
    }

    /**
     * Must run before ARouter.getInstance().inject or any navigation, as initModules arranges.
     */
    private void initRouter() {
        //在模块正式使用前初始化Router
        ARouter.init(this);
    }

    private void initCrashReport() {
        // Crash reports carry the channel, the package name and the fixed version string 1.0.0,
        // and setUserId tags them with the current user id.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(AppUtils.getChannel(this));  //设置渠道
        strategy.setAppPackageName(getPackageName());  //App的包名
        strategy.setAppVersion("1.0.0"); //App的版本
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setUserId(AccountUtils.getUserId(this));
    }


    private void initImageLoader() {
        ImageLoader.getInstance().setAppContext(this);
    }

    private void initFresco() {
        Fresco.initialize(this, ImageConfig.buildImagePipelineConfig(this));
    }

    private void initVerification() {
        // 默认不开启
        JVerificationInterface.setDebugMode(false);
        //初始化
        JVerificationInterface.init(this, (code, msg) -> {
            boolean verifySupport = false;
            // Device support is checked only when init reports code 8000; any other code leaves
            // verifySupport false and skips pre-login.
            if (code == 8000) {
                verifySupport = JVerificationInterface.checkVerifyEnable(this);
            }
            // Pre-login runs only for a user who is not logged in on a supported device, with a
            // 5000 ms timeout.
            if (!AccountUtils.hasLogin(this) && verifySupport) {
                int timeOut = 5000;
                JVerificationInterface.preLogin(this, timeOut, (codeInner, msgInner) -> {
                    // Fast login is enabled only when pre-login returns 7000; any other result
                    // stores false, replacing an earlier true.
                    AccountUtils.setCanLoginFast(getApplicationContext(), codeInner == 7000);
                });
            }
        });
    }



    private void initUtils() {
        //定位模块
        LocationHelper.getInstance().start(this);
    }


    private void initModules() {
        //初始化Router
        initRouter();
        //注入
        ARouter.getInstance().inject(this);
        // Any exception while building the parameter map or inside the module manager's init is
        // printed and swallowed, so startup continues even if module setup fails.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("build_type", "release");
            map.put("minSdkVersion", 18);
            map.put("channel_id", AppUtils.getChannel(this));
            moduleInitService.init(getApplicationContext(), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initStatistics() {
        StatService.registerActivityLifecycleCallbacks(this);
        StatConfig.setInstallChannel(AppUtils.getChannel(this)); //设置渠道
        StatConfig.setCustomUserId(this, AccountUtils.getUserId(this));
        //及时发送
        StatCrashReporter.getStatCrashReporter(this).setEnableInstantReporting(true);
        // A failed MTA start is logged but does not stop the rest of initComponents.
        try {
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.0.0");
        } catch (MtaSDkException e) {
            e.printStackTrace();
            Log.e("BaseApplication", "MTA初始化失败" + e);
        }
    }

    private void initNetwork() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false);
        // Stetho and request-logging interceptors are added only in debuggable builds.
        if (AppUtils.isDebuggable(this)) {
            builder.addNetworkInterceptor(new StethoInterceptor());
            builder.addInterceptor(new LoggerInterceptor("okhttp_log"));
        }
        // OkHttp runs network interceptors in the order they were added, so in debug builds Stetho
        // sits outside these two and sees each request before EncryptionInterceptor and
        // SignInterceptor handle it.
        builder.addNetworkInterceptor(new EncryptionInterceptor(this))
                .addNetworkInterceptor(new SignInterceptor());
        // Installs the client in OkHttpUtils; ImageConfig later reads it back from there for image
        // downloads.
        OkHttpUtils.initClient(builder.build());
    }


    private void initDebugTools() {
        if (AppUtils.isDebuggable(this)) {
            Stetho.InitializerBuilder config = Stetho.newInitializerBuilder(this);
            config.enableDumpapp(Stetho.defaultDumperPluginsProvider(this));
            config.enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this));
            Stetho.initialize(config.build());
        }
    }

    private void initCoreUtils() {
        // 初始化失败时忽略
        try {
            // The empty catch discards any exception from Analytics.init, so it cannot abort
            // onCreate.
            Analytics.init();
        } catch (Exception e) {
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time
        // initialisation starts.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(activityTracker);
        //模块化初始化
        initModules();

        // initModules has already run, so the routed core modules are set up before these SDKs and
        // utilities.
        initComponents();

        // 开启App生命周期分发
        AppSingleton.getInstance(this).registerCallbacks();

        registerActivityLifecycleCallbacks(foregroundTracker);

    }

    private void initCoupons() {
        //初始化优惠券配置
        CouponsConfigManager.getInstance().init(getApplicationContext(), AccountUtils.getUserId(getApplicationContext()));
    }
}
