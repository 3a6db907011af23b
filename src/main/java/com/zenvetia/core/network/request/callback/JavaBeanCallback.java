/*
 * Converts the response JSON into type T using the inherited gson instance, parseResult and
 * resolveResultType. Errors are only logged.
 */
package com.zenvetia.core.network.request.callback;

import android.util.Log;

import com.google.gson.JsonElement;

import okhttp3.Call;
import okhttp3.Response;

public abstract class JavaBeanCallback<T> extends GsonCallback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        JsonElement resultMessage = parseResult(response);
        T t = gson.fromJson(resultMessage, resolveResultType());
        // A conversion that yields null, e.g. for a JSON null result, raises an exception instead
        // of returning null.
        if (t == null) {
            throw new IllegalAccessException("gson convert result is null");
        }
        return t;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Logs only the message, not the stack trace, and nothing else is done with the error.
        Log.e("JavaBeanCallback", "JavaBeanCallback onError : " + e.getMessage());
    }


}
