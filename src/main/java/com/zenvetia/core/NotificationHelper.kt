/*
 * Checks whether the app may post notifications and, when it may not, shows a NotificationDialog
 * for the calling page; it also opens the system screen where notifications can be turned on.
 * checkNotificationEnabled is the entry point: it returns on a null context and goes on to
 * showPermissionDialog and shouldPrompt only when notifications are off. The singleton's
 * firstPrompt flag is the only shared state and lasts for the process.
 */
package com.zenvetia.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.zenvetia.core.ui.NotificationDialog

/**
 * 描述：通知权限
 */
object NotificationHelper {
    /**
     * LEARN and MESSAGE share this one flag, so whichever of them prompts first clears it for
     * both.
     */
    private var firstPrompt = true

    private fun showPermissionDialog(context: Context, page: PageType) {
        if (shouldPrompt(page)) {
            val dialog = NotificationDialog(context,page)
            dialog.show()
        }
    }

    fun checkNotificationEnabled(context: Context?, page: PageType) {
        if (context == null) return

        val notificationCompat = NotificationManagerCompat.from(context)
        if (!notificationCompat.areNotificationsEnabled()) {
            showPermissionDialog(context, page)
        }
    }

    /**
     * The flag is cleared only here, so it changes only once notifications are found to be off.
     * Example: LEARN, MESSAGE, LEARN gives true, false, false, while COURSE or VLIVEROOM gives
     * true every time.
     */
    private fun shouldPrompt(page: PageType): Boolean {
        return when (page) {
            PageType.LEARN, PageType.MESSAGE -> {
                if (firstPrompt) {
                    firstPrompt = false
                    true
                } else {
                    false
                }
            }
            else -> true
        }
    }

    /**
     * Picks the intent by API level. If building or starting it throws, the same intent is
     * switched to the general settings screen, and a failure there is not caught.
     */
    fun openNotificationSettings(context: Context) {
        val intent = Intent()
        try {
            when {
                // Android 8.0 (API 26) 及以上
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.applicationInfo.uid)
                }
                // Android 5.0 (API 21) 到 7.1 (API 25)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                }
                // 其他版本
                else -> {
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", context.packageName, null)
                }
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // 兜底方案：跳转系统设置页
            intent.action = Settings.ACTION_SETTINGS
            context.startActivity(intent)
        }
    }
}
