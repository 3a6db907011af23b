/*
 * Signs outgoing OkHttp requests that carry the header gateway with value 1 by adding an x-date
 * header, a SHA-256 digest header when a body is present, and a proxy-authorization header.
 * intercept calls sign, which reads the body as UTF-8. buildHeaders then computes the date and
 * digest and passes them to buildSignature, which computes an HMAC-SHA256 over them keyed with
 * ApiConfig.getAppSecret(). The header names in the authorization value are listed in the same
 * order as they were signed, so the signed text can be rebuilt from them.
 */
package com.zenvetia.core.bodytype

import android.text.TextUtils
import com.zenvetia.core.device.ApiConfig
import java.io.IOException
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Interceptor
import okhttp3.Request
import okio.Buffer
import org.apache.commons.codec.binary.Base64
import org.apache.commons.codec.digest.DigestUtils
import org.apache.commons.codec.digest.HmacAlgorithms
import org.apache.commons.codec.digest.HmacUtils

class SignInterceptor : Interceptor {
    private val space = " " // 空格
    private val newLine = "\n" // 换行符

    private val dateHeader = "x-date" // 时间
    private val authHeader = "proxy-authorization" // 授权
    private val digestHeader = "digest" // digest

    private val colon = ":" // 分隔符
    //签名字符串格式，如果请求中有body，x-date和digest需要参与签名
    private val signatureFormat =
        "hmac username=\"%s\", algorithm=\"hmac-sha256\", headers=\"%s\", signature=\"%s\""

    /**
     * 获取单个 Request 的 body 字符串数据
     */
    private fun bodyToString(request: Request?): String {
        try {
            // An absent body yields an empty string, which makes buildHeaders skip the digest.
            if (request == null || request.body() == null) return ""
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            copy.body()!!.writeTo(buffer)
            return buffer.readUtf8()
        } catch (e: IOException) {
            return "requestBodyToString throws IOException"
        } catch (e: Exception) {
            return "requestBodyToString throws Exception"
        }

    }


    /**
     * 对当前请求签名
     */
    fun sign(originRequest: Request): okhttp3.Request {
        val request = originRequest.newBuilder()
        // 构建签名串
        val body = bodyToString(request.build())
        val headers = buildHeaders(body)
        addHeaders(headers, request)
        return request.build()
    }

    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        var request = chain.request()
        // TextUtils.equals treats a missing header as not equal, so requests without gateway pass
        // through unchanged.
        if (TextUtils.equals(request.header("gateway"), "1")) {
            request = sign(request)
        }

        return chain.proceed(request)
    }

    // 请求上添加header
    private fun addHeaders(headers: Map<String, String>, request: okhttp3.Request.Builder) {
        if (headers.isEmpty()) return
        for ((key, value) in headers) {
            // addHeader appends a value instead of replacing an existing header of the same name.
            request.addHeader(key, value)
        }
    }

    //计算body的digest
    private fun sha256Digest(body: String): String {
        val bytes = DigestUtils("SHA-256").digest(body)
        // The value has the form SHA-256= followed by the Base64 of the 32-byte hash of the UTF-8
        // body.
        return "SHA-256=" + base64Encode(bytes)
    }

    //生成签名串
    fun buildHeaders(body: String?): Map<String, String> {
        val headers = HashMap<String, String>(2)
        val xDate = GmtDateUtils.getGmtTime(Date())
        val signHeaders = HashMap<String, String>(2)
        signHeaders[dateHeader] = xDate
        headers[dateHeader] = xDate
        // x-date is always signed, but digest only for a non-empty body; both maps hold the same
        // values, so the headers sent match the ones signed.
        if (body != null && body != "") {
            val digest = sha256Digest(body)
            signHeaders[digestHeader] = digest
            headers[digestHeader] = digest
        }
        val authorization = buildSignature(signHeaders)
        headers[authHeader] = authorization
        return headers
    }

    //生成proxy-authorization的签名值
    private fun buildSignature(signHeaders: Map<String, String>?): String {
        // Cannot be reached through buildHeaders, which always adds x-date.
        if (signHeaders == null || signHeaders.isEmpty()) {
            throw IllegalArgumentException("签名header不能为空！")
        }
        val signBuilder = StringBuilder()
        val headerBuilder = StringBuilder()
        val counter = AtomicInteger(1)
        var key: String
        var value: String
        for (entry in signHeaders) {
            key = entry.key
            value = entry.value
            signBuilder.append(key).append(colon).append(space).append(value)
            // Lines are joined by newline with none after the last, so with both headers the
            // signed text is "x-date: <time>" and "digest: SHA-256=..." on two lines in the map's
            // iteration order. headerBuilder collects the two names in that same order.
            if (counter.get() < signHeaders.size) {
                signBuilder.append(newLine)
            }
            counter.getAndIncrement()
            headerBuilder.append(key).append(space)
        }

        val appId = ApiConfig.getAppKey()
        val signature: ByteArray = HmacUtils(HmacAlgorithms.HMAC_SHA_256, ApiConfig.getAppSecret()).hmac(signBuilder.toString())
        val base64Encoded = base64Encode(signature)

        return String.format(
            signatureFormat,
            appId,
            headerBuilder.toString().trim { it <= ' ' },
            base64Encoded
        )
    }

    private fun base64Encode(bytes: ByteArray): String {
        val base64Data = Base64.encodeBase64(bytes)
        return String(base64Data)
    }


}
