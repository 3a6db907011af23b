/*
 * Stand-in for the JVerification one-click-login SDK (cn.jiguang.sdk:jverification + jcore),
 * which no registry serves. It never grants a login by itself: init reports success (8000)
 * so the app's init path runs, checkVerifyEnable is false (no carrier network here),
 * preLogin answers 7001 and loginAuth answers 6001 with no token. Results are delivered
 * on the Android main thread, after the call returns, as the SDK does.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JVerificationInterface {
    private static final String TAG = "JVerification";

    private static final int CODE_INIT_SUCCESS = 8000;
    private static final int CODE_PRELOGIN_FAILED = 7001;
    private static final int CODE_LOGIN_FAILED = 6001;
    private static final String NO_NETWORK = "no carrier network";

    private static boolean debugMode;
    private static boolean initSuccess;
    private static JVerifyUIConfig uiConfig;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context, final RequestCallback<String> callback) {
        initSuccess = true;
        log("init");
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(CODE_INIT_SUCCESS, "init success");
                }
            });
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        log("preLogin -> " + CODE_PRELOGIN_FAILED);
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(CODE_PRELOGIN_FAILED, NO_NETWORK);
                }
            });
        }
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        loginAuth(context, autoFinish, listener, null);
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        log("loginAuth -> " + CODE_LOGIN_FAILED);
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(CODE_LOGIN_FAILED, NO_NETWORK, null);
                }
            });
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    /** No authorization page is ever shown, so there is nothing to close. */
    public static void dismissLoginAuthActivity() {
        log("dismissLoginAuthActivity");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}
