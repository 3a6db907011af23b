/*
 * Collects POST parameters in its own bodyParams map and copies them into the inherited form
 * params only when build or buildWithData runs, then hands everything to a PostRequest with the
 * chosen body type. Both build paths add the header gateway with value "1", which SignInterceptor
 * uses to decide whether to sign a request.
 */
package com.zenvetia.core.bodytype

import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.utils.GsonUtils
import com.zhy.http.okhttp.builder.PostFormBuilder
import com.zhy.http.okhttp.request.RequestCall
import org.json.JSONObject

class RequestBuilder : PostFormBuilder() {

    private var bodyParams = hashMapOf<String, String>()
    /**
     * Defaults to multipart, unlike PostRequest's own CommonType default, and is always passed on
     * at build time.
     */
    private var bodyType = PostRequest.BodyType.MultipartFormType
    // file param
    private val fileParts = arrayListOf<PostFormBuilder.FileInput>()

    override fun url(url: String): RequestBuilder {
        super.url(url)
        return this
    }

    override fun addHeader(key: String, value: String): RequestBuilder {
        super.addHeader(key, value)
        return this
    }

    fun addParamsFromObject(value: Any): RequestBuilder {
        // Entries from the returned map overwrite any params already stored under the same keys.
        bodyParams.putAll(GsonUtils.toMap(value))
        return this
    }
    fun putIntParam(key: String, value: Int): RequestBuilder {
        bodyParams[key] = value.toString()
        return this
    }

    fun addIntParam(key: String, value: Int): RequestBuilder {
        bodyParams[key] = value.toString()
        return this
    }

    fun addAppKey(): RequestBuilder {
        val appKey = ApiConfig.getAppKey()
        // Stores the value from ApiConfig.getAppKey() under channelAppId, converted with toString.
        addObjectParam("channelAppId", appKey)
        return this
    }

    fun addObjectParam(key: String, value: Any): RequestBuilder {
        bodyParams[key] = value.toString()
        return this
    }

    /**
     * 追加到path 后面
     */
    fun appendPath(baseUrl: String, path: String): RequestBuilder {
        // Concatenates the two strings as they are, so the caller must supply exactly one
        // separator between them.
        super.url(baseUrl + path)
        return this
    }
    
    fun setUnsafe(): RequestBuilder {
        super.addHeader("Unsafe", "True")
        return this
    }

    override fun build(): RequestCall {
        addHeader("gateway", "1")
        // Each stored param goes into the inherited params on its own, so with TextBodyType each
        // key becomes a top-level JSON field.
        if (bodyParams.isNotEmpty()) {
            for ((key, value) in bodyParams) {
                super.addParams(key, value)
            }
        }
        return PostRequest(url, tag, params, headers, fileParts, id).apply {
            setBodyType(this@RequestBuilder.bodyType)
        }.build()
    }

    fun setBodyType(type: PostRequest.BodyType): RequestBuilder {
        bodyType = type
        return this
    }

    fun buildWithData(): RequestCall {
        // Wraps all stored params into one JSON string under the key data; with TextBodyType,
        // a="1" ends up as {"data":{"a":"1"}} because PostRequest parses the data value back into
        // an object. Values are put as strings, so "1" stays quoted. If bodyParams is empty, no
        // data param is added.
        if (bodyParams.isNotEmpty()) {
            val jo = JSONObject()
            for ((key, value) in bodyParams) {
                jo.put(key, value)
            }
            super.addParams("data", jo.toString())
        }
        addHeader("gateway", "1")
        return PostRequest(url, tag, params, headers, fileParts, id).apply {
            setBodyType(this@RequestBuilder.bodyType)
        }.build()
    }



}
