/*
 * Reads device identifiers and properties and falls back to fixed placeholder strings whenever a
 * value cannot be obtained. On API level 29 and above, the telephony-based identifiers return
 * their placeholder at once. Below that level, they query TelephonyManager only when
 * READ_PHONE_STATE is granted and ignore any exception from the lookup.
 */
package com.zenvetia.core.device

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.zenvetia.core.utils.PreferenceStore
import com.zenvetia.core.utils.VersionUtils

object DeviceUtils {

    /**
     * 检查权限
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        // Checks the permission for this app's own package through PackageManager.
        return context.packageManager.checkPermission(permission, context.packageName) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 获取设备id，如果获取不到返回默认值"noDeviceId"，如果需要自定义默认值使用[getDeviceIdOrDefault]
     */
    fun getDeviceId2(context: Context): String {
        return getDeviceIdOrDefault(context)
    }

    /**
     * 获取本地存储的OAID
     */
    fun getStoredOaid(context: Context): String {
        // Returns an empty string if nothing is stored under devices_ids_oaid.
        return PreferenceStore.getInstance(context).getString("devices_ids_oaid", "")
    }

    /**
     * SIM卡序列号
     * API Level 29及以上、没有READ_PHONE_STATE权限或获取失败时返回"noSerialNumber"
     */
    fun getSimSerialNumber2(context: Context): String {
        var result = "noSerialNumber"
        // From API level 29 the version check alone decides, so the permission is never consulted
        // there.
        if (VersionUtils.isApiLevelAtLeast(Build.VERSION_CODES.Q)) {
            return result
        }
        if (hasReadPhoneStatePermission(context)) {
            try {
                val tm =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Any exception keeps the noSerialNumber placeholder.
                result = tm.simSerialNumber
            } catch (e: Exception) {
            }
        }
        return result
    }


    /**
     * 获取Android ID，获取不到返回空字符串
     *
     * @return Android ID
     */
    @SuppressLint("MissingPermission")
    fun getAndroidId(context: Context): String {
        var androidId = ""
        try {
            val id = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // A null setting is turned into an empty string.
            androidId = id ?: ""
        } catch (e: Exception) {
        }
        return androidId
    }

    /**
     * 检查在API Level 29以下才使用
     */
    private fun hasReadPhoneStatePermission(context: Context): Boolean {
        return hasPermission(context, Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * 获取设备id，如果获取不到返回默认值
     * @param context 上下文
     * @param default 如果取不到的返回的默认值
     */
    fun getDeviceIdOrDefault(context: Context, default: String = "noDeviceId"): String {
        var result: String? = null
        // Returns the default before the permission check, so on these versions TelephonyManager
        // is never queried.
        if (VersionUtils.isApiLevelAtLeast(Build.VERSION_CODES.Q)) {
            return default
        }
        try {
            if (hasReadPhoneStatePermission(context)) {
                val tm =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                result = tm.deviceId
            }
        } catch (e: Exception) {

        }
        // Both a null and an empty ID fall back to default, so an empty string is returned only if
        // the caller passes one as default.
        return result?.takeIf { !it.isEmpty() } ?: default
    }

    /**
     * 返回设备型号
     */
    val deviceModel: String
        get() = Build.MANUFACTURER + " " + Build.MODEL
}
