/*
 * Turns a JSON envelope response into a typed result: the subclass's isSuccess judges the code,
 * failures throw with errorMsg or msg, and Gson converts data into the subclass's type argument.
 */
package com.zenvetia.core.bodytype

import android.util.Log
import com.zenvetia.core.network.request.callback.GsonCallback
import com.zhy.http.okhttp.callback.Callback
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject

// 使用场景：普通的接口回调
abstract class JsonObjectCallback<T> : Callback<T>() {

    override fun parseNetworkResponse(response: Response?, id: Int): T {
        val body = response?.body()!!

        val result = body.string()

        val jsonObject = JSONObject(result)
        val code = jsonObject.optString("code")
        val msg = jsonObject.optString("msg")
        val dataObject = jsonObject.optJSONObject("data")

        // The null fallback lets a missing errorMsg fall back to msg in the thrown exception.
        val errorMsg = jsonObject.optString("errorMsg", null)

        if (!isSuccess(code)) {
            throw Exception(errorMsg ?: msg)
        }

        // entityType needs a subclass that names its type argument directly; a result Gson reports
        // as null is thrown rather than returned.
        return GsonCallback.gson.fromJson(dataObject.toString(), entityType)
                ?: throw IllegalAccessException("gson convert result is null")
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        Log.e("JSONObjectCallback", "JSONObjectCallback onError : ${e.message}")

    }

    abstract fun isSuccess(code: String): Boolean

    //根据子类的泛型指定, 获取到泛型的类型
    protected val entityType: Type
        get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
