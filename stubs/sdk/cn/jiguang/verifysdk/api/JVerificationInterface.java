/*
 * Stand-in for the JVerification one-click-login SDK (cn.jiguang.sdk:jverification + jcore),
 * which no registry serves. It never grants a login by itself: it hands back what the user's
 * choice on the carrier's page would be, and only a test's own call sets that choice
 * (setUserChoice). init reports success (8000) so the app's init path runs. With no choice set
 * (no carrier network here) checkVerifyEnable is false, preLogin answers 7001 and loginAuth 6001
 * with no token; with one, they are true, 7000 and the chosen code and carrier token. Results are
 * delivered on the Android main thread, after the call returns, as the SDK does.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JVerificationInterface {
    private static final String TAG = "JVerification";

    private static final int CODE_INIT_SUCCESS = 8000;
    private static final int CODE_PRELOGIN_SUCCESS = 7000;
    private static final int CODE_PRELOGIN_FAILED = 7001;
    private static final int CODE_LOGIN_FAILED = 6001;
    private static final String NO_NETWORK = "no carrier network";

    private static boolean debugMode;
    private static boolean initSuccess;
    private static JVerifyUIConfig uiConfig;
    private static Integer choiceCode;
    private static String choiceToken;

    /** The user's answer on the carrier's page (6000 + the carrier's token: log in; 6002: cancel); null: no carrier network. */
    public static void setUserChoice(Integer code, String token) {
        choiceCode = code;
        choiceToken = token;
    }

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
        return choiceCode != null;
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        final boolean enabled = checkVerifyEnable(context);
        log("preLogin -> " + (enabled ? CODE_PRELOGIN_SUCCESS : CODE_PRELOGIN_FAILED));
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(enabled ? CODE_PRELOGIN_SUCCESS : CODE_PRELOGIN_FAILED, enabled ? "" : NO_NETWORK);
                }
            });
        }
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        loginAuth(context, autoFinish, listener, null);
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        final int code = choiceCode == null ? CODE_LOGIN_FAILED : choiceCode;
        final String content = choiceCode == null ? NO_NETWORK : choiceToken;
        log("loginAuth -> " + code);
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(code, content, null);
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
