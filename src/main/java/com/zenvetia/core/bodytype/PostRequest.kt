/*
 * Turns the params map of a PostFormRequest into one of three OkHttp request bodies, chosen by the
 * BodyType held in bodyType. buildRequestBody dispatches on that field to a URL-encoded form, a
 * multipart form or a JSON text body. setBodyType must therefore be called before the body is
 * built, or the CommonType default applies.
 */
package com.zenvetia.core.bodytype

import com.zhy.http.okhttp.builder.PostFormBuilder
import com.zhy.http.okhttp.request.PostFormRequest
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject

class PostRequest(url: String?, tag: Any?, params: Map<String, String>?,
                  headers: Map<String, String>?, list: List<PostFormBuilder.FileInput>?, id: Int) :
        PostFormRequest(url, tag, params, headers, list, id) {

    private val mediaType = "application/json;charset=UTF-8"
    /**
     * Defaults to CommonType; RequestBuilder overwrites it through setBodyType before building.
     */
    private var bodyType = BodyType.CommonType

    private fun buildFormBody(params: Map<String, String>?): RequestBody {
        val builder = FormBody.Builder()
        // A null or empty map yields an empty form body rather than an error.
        if (params != null && !params.isEmpty()) {
            for ((key, value) in params) {
                builder.add(key, value)
            }
        }
        return builder.build()
    }

    private fun buildMultipartBody(params: Map<String, String>?): RequestBody {
        val multipartBody = MultipartBody.Builder()
        // FORM makes the body multipart/form-data, and each param becomes a plain text part with
        // no file name.
        multipartBody.setType(MultipartBody.FORM)
        //追加参数
        if (params != null && !params.isEmpty()) {
            for ((key, value) in params) {
                multipartBody.addFormDataPart(key, value)
            }
        }
        return multipartBody.build()
    }

    override fun buildRequestBody(): RequestBody {
        when(bodyType) {
            BodyType.CommonType -> {
                return buildFormBody(params)
            }
            BodyType.MultipartFormType -> {
                return buildMultipartBody(params)
            }
            BodyType.TextBodyType -> {
                val jsonStr = toJsonString(params)
                return createJsonBody(jsonStr)
            }
        }
    }

    /**
     * Values that parse as a JSON object are nested as objects; anything else, including numbers
     * and arrays, stays a string, so "a" to "{\"b\":1}" and "c" to "5" give {"a":{"b":1},"c":"5"}.
     */
    private fun toJsonString(params: Map<String, String>?): String {
        val jo = JSONObject()
        if (params != null && !params.isEmpty()) {
            for ((key, value) in params) {
                try {
                    val subJo = JSONObject(value)
                    jo.put(key, subJo)
                } catch (e: Exception) {
                    jo.put(key, value)
                }
            }
        }
        return jo.toString()
    }

    private fun createJsonBody(jsonStr: String?): RequestBody {
        val mediaType = MediaType.parse(this.mediaType)
        // A null string is sent as an empty body that still carries the JSON media type.
        return RequestBody.create(mediaType, jsonStr ?: "")
    }

    /**
     * 设置请求体类型
     * @param bodyType
     */
    fun setBodyType(bodyType: BodyType) {
        this.bodyType = bodyType
    }

    enum class BodyType {
        CommonType,//普通form body
        MultipartFormType,//multi part
        TextBodyType//json
    }
}
