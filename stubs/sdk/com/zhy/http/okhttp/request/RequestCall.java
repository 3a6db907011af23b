/*
 * Stand-in for the okhttputils library (com.zhy:okhttputils), which no registry serves:
 * runs a built request on the shared OkHttp client. execute(Callback) is asynchronous
 * (OkHttp's enqueue); the callback's onBefore/onResponse/onError/onAfter run on the
 * Android main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final OkHttpRequest okHttpRequest;
    private Request request;
    private Call call;

    public RequestCall(OkHttpRequest okHttpRequest) {
        this.okHttpRequest = okHttpRequest;
    }

    private Call buildCall() {
        request = okHttpRequest.generateRequest();
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        return call;
    }

    /** The OkHttp call; built on first use, so it can be cancelled before or after execute. */
    public Call getCall() {
        if (call == null) {
            buildCall();
        }
        return call;
    }

    public void execute(Callback<?> callback) {
        start(callback);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    private <T> void start(final Callback<T> callback) {
        final int id = okHttpRequest.getId();
        final Call okCall;
        try {
            okCall = getCall();
        } catch (RuntimeException e) {
            sendError(null, e, callback, id);
            return;
        }
        if (callback != null) {
            final Request req = request;
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onBefore(req, id);
                }
            });
        }
        okCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendError(c, e, callback, id);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        sendError(c, new IOException("Canceled!"), callback, id);
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    if (!callback.validateReponse(response, id)) {
                        sendError(c, new IOException("request failed, response code is: " + response.code()), callback, id);
                        return;
                    }
                    T result = callback.parseNetworkResponse(response, id);
                    sendResponse(result, callback, id);
                } catch (Exception e) {
                    sendError(c, e, callback, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void sendError(final Call c, final Exception e, final Callback<?> callback, final int id) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(c, e, id);
                callback.onAfter(id);
            }
        });
    }

    private static <T> void sendResponse(final T result, final Callback<T> callback, final int id) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, id);
                callback.onAfter(id);
            }
        });
    }

    private static void runOnMain(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (Looper.myLooper() == main) {
            r.run();
            return;
        }
        new Handler(main).post(r);
    }
}
