/*
 * Reports a client error code and message. It logs the report locally and also sends it to the
 * server in a JSON POST that carries the user id, the device model and the app info.
 */
package com.zenvetia.core.network;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.utils.AccountUtils;

/**
 * 把客户端错误上报到服务器的错误日志
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    /** 错误日志接口（相对路径，由 UrlResolver 补全） */
    public static final String ERROR_LOG_URL = "login/util/uploadErrorLog.action";

    public static void report(Context context, String code, String message) {
        // The report is logged before the request is built, so it stays visible in the log even if
        // the upload fails.
        Log.e(TAG, "code=" + code + " message=" + message);
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl(ERROR_LOG_URL);
        builder.putObject("userId", AccountUtils.getUserId(context));
        builder.putObject("code", code);
        builder.putObject("message", message);
        builder.putObject("osModel", Build.MODEL);
        builder.addAppInfo(context);
        // No callback is passed, so the outcome of the upload is not reported to the caller.
        builder.build().execute(null);
    }
}
