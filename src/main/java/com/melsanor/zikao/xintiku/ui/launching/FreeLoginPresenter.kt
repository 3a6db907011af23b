/*
 * Runs the login flows for SMS codes, one-key tokens and WeChat codes against a login endpoint,
 * and reports each result to the nullable view. For SMS, sendVerifyCode sends the code, and
 * checkSmsCode turns it into an smsToken. checkAccount then tells the view through showResult
 * whether the number is new, and the view calls loginWithSmsToken or bindWechatAndLogin with that
 * isNew flag. Every successful login passes its resultMessage to onLoginSuccess, which stores the
 * account and starts the follow-up requests. Every handler except checkSmsCode passes the
 * response's rs to registerDeviceUuid, which registers the device again only when rs is 1101.
 */
package com.melsanor.zikao.xintiku.ui.launching

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.zenvetia.core.device.DeviceUtils
import com.zenvetia.core.network.request.RequestBuilders
import com.zenvetia.core.network.request.callback.JsonObjectCallback
import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback
import com.zenvetia.core.push.PushManager
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.ChannelManager
import com.zenvetia.core.utils.IpAddressUtil
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.VipStatusManager
import com.tencent.bugly.crashreport.CrashReport
import java.net.SocketTimeoutException
import okhttp3.Call
import org.json.JSONObject

/**
 * All results go through view. Calls made with ?. are dropped when it is null, but the context
 * getter and showError dereference it directly.
 */
class FreeLoginPresenter(private var view: WxPhoneView?) : WxLoginCallback {

    /**
     * Sends mobile and type to the SMS endpoint. rs 1 shows the loading indicator; any other rs
     * shows the server's errMsg, or the default text when errMsg is absent.
     */
    override fun sendVerifyCode(mobile: String, type: Int) {
        RequestBuilders.newJsonBuilder()
                .setResolvedUrl("login/util/sendSMS.action")
                .putObject("mobile", mobile)
                .putInt("type", type)
                .build()
                .execute(object : PlainJsonObjectCallback() {
                    override fun onResponse(json: JSONObject?, code: Int) {
                        // A null or empty body returns silently, with no message and no device
                        // registration check.
                        if (json == null || json.length() < 1)
                            return

                        val rs = json.optInt("rs")

                        if (rs == 1)
                            this@FreeLoginPresenter.view?.showLoading()
                        else
                            this@FreeLoginPresenter.view?.showMessage(json.optString("errMsg", "发送失败"))
                        // Runs after both success and failure, so that a 1101 result in either
                        // case triggers device registration.
                        registerDeviceUuid(rs)
                    }

                    override fun onError(call: Call?, e: Exception?, code: Int) {
                        showError(e, "发送失败")
                    }
                })
    }

    /**
     * Logs in with the caller's token sent as oneKeyToken. Unlike the SMS flow, the mobile stored
     * on success comes from the server's resultMessage, not from the caller.
     */
    fun loginWithOneKey(token: String) {
        RequestBuilders.newJsonBuilder()
                .setResolvedUrl("login/userManage/userLoginNew.action")
                .putObject("loginMethod", "oneKeyLogin")
                .putObject("oneKeyToken", token)
                .putObject("appSiteId", ChannelManager.getChannel(context))
                .putObject("channel", "android_app")
                .addAppInfo(context)
                .addLocation(context)
                .build()
                .execute(object : PlainJsonObjectCallback() {
                    override fun onResponse(json: JSONObject?, code: Int) {
                        if (json == null || json.length() < 1) {
                            view?.showMessage("登录失败")
                            return
                        }

                        val rs = json.optInt("rs")
                        if (rs == 1) {
                            // If rs is 1 but resultMessage is missing, the method returns here
                            // without a message and without calling registerDeviceUuid.
                            val loginJson = json.optJSONObject("resultMessage") ?: return
                            val mobile1 = loginJson.optString("mobile")
                            onLoginSuccess(loginJson, mobile1)
                        } else
                            view?.showMessage(json.optString("errMsg", "登录失败"))
                        registerDeviceUuid(rs)
                    }

                    override fun onError(call: Call?, e: Exception?, code: Int) {
                        showError(e, "登录失败")
                    }
                })
    }

    /**
     * Checks the code and does not log in. A non-empty smsToken leads to checkAccount. This
     * handler alone never calls registerDeviceUuid, and its onError runs the base
     * JsonObjectCallback handling before showing the message.
     */
    override fun checkSmsCode(mobile: String, code: String) {
        RequestBuilders.newJsonBuilder()
                .setResolvedUrl("login/util/checkSMS.action")
                .putObject("mobile", mobile)
                .putObject("code", code)
                .build()
                .execute(object : JsonObjectCallback() {
                    override fun onResponse(json: JSONObject?, code: Int) {
                        if (json == null || json.length() < 1) {
                            view?.showMessage("验证码输入错误")
                            return
                        }

                        // The token is read from the top level of the response, not from
                        // resultMessage. A missing key gives an empty string, so it shows the same
                        // message as a wrong code.
                        val token = json.optString("smsToken") ?: ""

                        if (!TextUtils.isEmpty(token))
                            checkAccount(mobile, token)
                        else
                            view?.showMessage("验证码输入错误")
                    }

                    override fun onError(call: Call?, e: Exception?, code: Int) {
                        super.onError(call, e, code)

                        showError(e, "验证码输入错误")
                    }
                })


    }

    /**
     * isNew is sent as buildAccount. On success, the mobile the caller passed, not one from the
     * response, is stored by onLoginSuccess.
     */
    override fun loginWithSmsToken(mobile: String, smsToken: String, isNew: Boolean) {
        val builder = RequestBuilders.newJsonBuilder()
                .setResolvedUrl("login/userManage/userLoginNew.action")
                .putObject("loginAccount", mobile)
                .putObject("loginMethod", "code")
                .putObject("loginSMSToken", smsToken)
                .putBoolean("buildAccount", isNew)
                .putObject("appSiteId", ChannelManager.getChannel(context))
                .putObject("channel", "android_app")
                .addAppInfo(context)
                .addLocation(context)

        builder.build().execute(object : PlainJsonObjectCallback() {
            override fun onResponse(json: JSONObject?, code: Int) {
                if (json == null || json.length() < 1) {
                    view?.showMessage("登录失败")
                    return
                }

                val rs = json.optInt("rs")
                if (rs == 1) {
                    val loginJson = json.optJSONObject("resultMessage") ?: return
                    onLoginSuccess(loginJson, mobile)
                } else
                    view?.showMessage(json.optString("errMsg", "登录失败"))
                registerDeviceUuid(rs)
            }

            override fun onError(call: Call?, e: Exception?, code: Int) {
                showError(e, "登录失败")
            }
        })
    }

    /**
     * Logs in with only the WeChat code. If the server knows the WeChat account but has no user
     * for it, the view is moved to the phone step, and bindWechatAndLogin later sends the same
     * code.
     */
    override fun loginWithWechat(wechatCode: String) {
        val builder = RequestBuilders.newJsonBuilder()
                .setResolvedUrl("login/userManage/userLoginNew.action")
                .putObject("wechatCode", wechatCode)
                .putObject("loginMethod", "wechat")
                .putObject("appSiteId", ChannelManager.getChannel(context))
                .putObject("channel", "android_app")
                .addAppInfo(context)
                .addLocation(context)

        builder.build().execute(object : PlainJsonObjectCallback() {
            override fun onResponse(json: JSONObject?, code: Int) {
                /* *
                 * 结果有3个：
                 * 1、登录成功（rs = 1, userId != -1）
                 * 2、登录失败（rs != 1）
                 * 3、需绑定手机（rs = 1, userId = -1）
                 */

                if (json == null || json.length() < 1) {
                    view?.showMessage("微信登录失败")
                    return
                }

                val rs = json.optInt("rs")
                if (rs != 1) {
                    view?.showMessage(json.optString("errMsg"))
                } else {
                    val resultMessage = json.optJSONObject("resultMessage") ?: return

                    // The default of "-1" means a missing userId is treated as needing a phone
                    // binding. For example, resultMessage {"userId":"-1"} leads to onSmsSent,
                    // while {"userId":123} reads as "123" and logs in.
                    val userId = resultMessage.optString("userId", "-1")
                    if (userId != "-1") {
                        val mobile = resultMessage.optString("mobile")
                        onLoginSuccess(resultMessage, mobile)
                    } else {
                        view?.onSmsSent()
                    }
                }
                registerDeviceUuid(rs)
            }

            override fun onError(call: Call?, e: Exception?, code: Int) {
                showError(e, "微信登录失败")
            }
        })
    }

    /**
     * Sends the WeChat code together with the phone number and smsToken from the SMS check, and
     * sets bindWxAccount so the server links the two accounts. isNew again becomes buildAccount.
     */
    override fun bindWechatAndLogin(wechatCode: String, mobile: String, smsToken: String, isNew: Boolean) {
        val builder = RequestBuilders.newJsonBuilder()
                .setResolvedUrl("login/userManage/userLoginNew.action")
                .putObject("wechatCode", wechatCode)
                .putObject("loginAccount", mobile)
                .putObject("loginSMSToken", smsToken)
                .putBoolean("buildAccount", isNew)
                .putBoolean("bindWxAccount", true)
                .putObject("loginMethod", "wechat")
                .putObject("appSiteId", ChannelManager.getChannel(context))
                .putObject("channel", "android_app")
                .addAppInfo(context)
                .addLocation(context)

        builder.build().execute(object : PlainJsonObjectCallback() {
            override fun onResponse(json: JSONObject?, code: Int) {
                if (json == null || json.length() < 1) {
                    view?.showMessage("微信登录失败")
                    return
                }

                val rs = json.optInt("rs")
                if (rs == 1) {
                    val resultMessage = json.optJSONObject("resultMessage") ?: return
                    onLoginSuccess(resultMessage, mobile)
                } else
                    view?.showMessage(json.optString("errMsg", "微信登录失败"))
                registerDeviceUuid(rs)
            }

            override fun onError(call: Call?, e: Exception?, code: Int) {
                showError(e, "微信登录失败")
            }
        })
    }

    /**
     * 检查手机号是否已有账号
     */
    fun checkAccount(mobile: String, smsToken: String) {
        // loginMethod "check" only asks whether an account exists for the number; no session or
        // account data is stored.
        RequestBuilders.newJsonBuilder()
                .setResolvedUrl("login/userManage/userLoginNew.action")
                .putObject("loginAccount", mobile)
                .putObject("loginMethod", "check")
                .putObject("channel", "android_app")
                .build()
                .execute(object : PlainJsonObjectCallback() {
                    override fun onResponse(json: JSONObject?, code: Int) {
                        if (json == null || json.length() < 1) {
                            view?.showMessage("校验手机号失败")
                            return
                        }

                        val rs = json.optInt("rs")
                        if (rs == 1) {
                            // A missing resultMessage and a missing userId both become "-1". So a
                            // response of {"rs":1} calls showResult(true, smsToken) and treats the
                            // number as a new account.
                            val userId = json.optJSONObject("resultMessage")?.optString("userId", "-1") ?: "-1"
                            view?.showResult(userId == "-1", smsToken)
                        } else
                            view?.showMessage(json.optString("errMsg"))
                        registerDeviceUuid(rs)
                    }

                    override fun onError(call: Call?, e: Exception?, code: Int) {
                        showError(e, "校验手机号失败")
                    }
                })
    }

    /**
     * A positive orderSum only shows a toast and records the sum; no account is stored and no
     * follow-up request is made. Otherwise it stores the account, binds push with the stored
     * registration id, tags crash reports with the userId, and queries the teacher identity. It
     * then refreshes the VIP status. The loading indicator is hidden on both paths.
     */
    private fun onLoginSuccess(loginJson: JSONObject, mobile: String) {
        // optInt yields 0 when userId is absent, so 0 is what gets bound and reported in that
        // case.
        val userId = loginJson.optInt("userId")

        // Reads the view's context once, so every call below uses the same instance instead of
        // going through the getter again.
        val context = context
        val orderSum = loginJson.optInt("orderSum")
        if (orderSum > 0) {
            ToastUtils.showToast(context, "您是尊敬的VIP用户，请到示例学堂APP体验我们的服务")
            AccountUtils.setOrderSum(context, loginJson.optInt("orderSum"))
        } else {
            AccountUtils.loginFromJson(context, loginJson, mobile)
            PushManager.bindUser(context, AccountUtils.getPushRegId(context), userId, null)
            CrashReport.setUserId(userId.toString())
            queryTeacherIdentity(userId)
            VipStatusManager.getInstance(context).refresh()
        }
        view?.hideLoading()
    }

    /**
     * A timeout takes priority over the connectivity check. For example, a SocketTimeoutException
     * shows the timeout text even when the network is down, and any other error with a connected
     * network shows defaultMessage.
     */
    private fun showError(e: Exception?, defaultMessage: String) {

        var defaultMessage = defaultMessage

        if (e is SocketTimeoutException)
            defaultMessage = "网络超时"
        else if (!view!!.isNetworkConnected)
            defaultMessage = "网络未连接"

        view?.showMessage(defaultMessage)

    }

    /**
     * 获取用户的身份
     */
    private fun queryTeacherIdentity(userId: Int) {

        // The result is only written to AccountUtils; failures are ignored, and nothing is
        // reported to the view.
        val builder = RequestBuilders.newJsonBuilder()
                .setResolvedUrl("mobile_uc/my_lesson/queryIsTeacherByUserId")
                .putInt("userId", userId)

        builder.build()
                .execute(object : JsonObjectCallback() {
                    override fun onResponse(json: JSONObject?, code: Int) {
                        if (json == null || json.length() < 1) return

                        val isTeacher = json.optInt("isTeacher")
                        // Only isTeacher == 1 counts as a teacher; a missing or other value stores
                        // false.
                        AccountUtils.setIsTeacher(context, isTeacher == 1)

                        val identity = json.getInt("identity")
                        AccountUtils.setIdentity(context, identity)
                    }

                    override fun onError(call: Call, e: Exception?, code: Int) {
                    }
                })
    }

    /**
     * The context is read from the current view each time it is used, so it needs a non-null view
     * at that moment.
     */
    private val context: Context
        get() = view!!.context

    /**
     * Only rs 1101 starts device registration. A null rs and any other code do nothing.
     */
    fun registerDeviceUuid(rs: Int?) {
        rs?.let {
            when (rs) {
                1101 -> registerDevice(context = context, callback = object : JsonObjectCallback() {
                    override fun onResponse(json: JSONObject?, code: Int) {
                        json?.let {
                            val data = it.optJSONObject("data")
                            data?.let {
                                // A missing uuid is stored as -1, because that is the default
                                // given here.
                                val uuid = it.optLong("uuid", -1)
                                AccountUtils.setDeviceUuid(context, uuid)
                            }
                        }
                    }

                    override fun onError(call: Call, e: Exception?, code: Int) {
                        Log.e(TAG, "{registerDeviceUUID} onError: " + e?.message)
                    }

                })
                else -> {

                }
            }
        }

    }

    companion object {
        /**
         * Log tag used by the device registration error log.
         */
        private val TAG = FreeLoginPresenter::class.java.simpleName

        /**
         * 注册设备
         *
         * @param context  上下文
         * @param callback 回调
         */
        fun registerDevice(context: Context?, callback: JsonObjectCallback?) {
            // Without a context no request is sent, and the callback is never invoked.
            if (context == null) return

            // The identifier read here is both sent as imei and checked by isValidDeviceId for the
            // firstBoot flag.
            val imei = DeviceUtils.getDeviceIdOrDefault(context)
            val builder = RequestBuilders.newJsonBuilder()
            builder.setResolvedUrl("login/util/registeredDevice.action")
            builder.putObject("imei", imei)
            builder.putObject("androidId", DeviceUtils.getAndroidId(context))
            builder.putObject("macAddress", IpAddressUtil.getMacAddress())
            builder.putObject("serialNumber", DeviceUtils.getSimSerialNumber2(context))
            builder.putObject("deviceModel", AppUtils.getModel())
            builder.putObject("os", "android")
            builder.putObject("oaid", DeviceUtils.getStoredOaid(context))
            builder.putObject("regId", AccountUtils.getPushRegId(context))
            builder.putObject("appSiteId", ChannelManager.getChannel(context))
            // firstBoot is true only while the identifier is valid and the first-valid flag is
            // still set. RegisterDeviceCallback clears that flag on the first response, so later
            // registrations send false.
            builder.putBoolean("firstBoot", isValidDeviceId(imei) && AccountUtils.isFirstValidImei(context))
            builder.addAppInfo(context)
            builder.addLocation(context)
            builder.build().execute(RegisterDeviceCallback(imei, context, callback))
        }

        /**
         * A null, an empty string and the literal "noDeviceId" all count as having no device id.
         */
        fun isValidDeviceId(imei: String?): Boolean {
            return !(imei == null || imei.isEmpty() || imei == "noDeviceId")
        }

        /**
         * Wraps the caller's callback. On any response, even a null body, it clears the
         * first-valid flag before forwarding. An error is only forwarded, so the flag stays set
         * and the next attempt still sends firstBoot true.
         */
        private class RegisterDeviceCallback(private val imei: String?, private val context: Context, private val callback: JsonObjectCallback?) : JsonObjectCallback() {

            override fun onResponse(json: JSONObject?, code: Int) {
                if (isValidDeviceId(imei) && AccountUtils.isFirstValidImei(context)) {
                    AccountUtils.setAppFirstValidImei(context, false)
                }
                callback?.onResponse(json, code)
            }

            override fun onError(call: Call, e: Exception?, code: Int) {
                callback?.onError(call, e, code)
            }
        }

    }
}
