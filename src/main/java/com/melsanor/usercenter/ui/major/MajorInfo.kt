/*
 * Process-wide singleton that reads the current selection through AccountUtils with the
 * application context on every call; nothing is cached.
 */
package com.melsanor.usercenter.ui.major

import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.AppInfo
import org.json.JSONObject

/**
 * 已选的学历层次（引导页保存的 majorCodeId）与专业类型（已选专业信息中的 type）
 */
class MajorInfo private constructor() {

    fun majorCode(): Int = AccountUtils.getMajorCode(AppInfo.getInstance().application)

    fun majorType(): String {
        val majorInfo = AccountUtils.getMajorInfo(AppInfo.getInstance().application)
        // Returns "" when nothing is stored or the JSON has no type key; malformed JSON throws
        // JSONException.
        return if (majorInfo.isNullOrEmpty()) "" else JSONObject(majorInfo).optString("type")
    }

    companion object {
        @JvmStatic
        val instance = MajorInfo()
    }
}
