/*
 * Stand-in for the okhttputils library (com.zhy:okhttputils), which no registry serves:
 * the callback of RequestCall.execute. parseNetworkResponse runs on OkHttp's thread; the
 * other methods run on the Android main thread. A response that is not 2xx is an error.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** True when the response may be parsed; otherwise onError gets an IOException. */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
