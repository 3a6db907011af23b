/*
 * Builds FileProvider content URIs under the package name plus .fileprovider authority, an intent
 * for this package's system app-details screen, and read and write URI grants for every activity
 * that resolves a given intent.
 */
package com.zenvetia.core.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import java.io.File

/**
 *
 * 文件路径转成Uri，并授予临时读写权限
 */
object FileUriUtils {
    fun getFileUri(context: Context?, file: File?): Uri? {
        if (file != null && context != null) {
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths.
            return FileProvider.getUriForFile(context, getAuthority(context), file)
        }
        return null
    }

    fun getAuthority(context: Context?): String {
        return if (context == null) "" else context.packageName + ".fileprovider"
    }

    fun getAppSettingsIntent(context: Context?): Intent {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", context?.packageName, null)
        return intent
    }

    fun grantUriPermissions(
        context: Context?,
        mIntent: Intent
    ): Intent {
        // Flags are added first, so the returned intent carries them even when the context is null
        // or nothing resolves.
        mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        mIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        if (context != null) {
            val resInfoList = context.packageManager
                .queryIntentActivities(mIntent, PackageManager.MATCH_DEFAULT_ONLY)
            val uri = mIntent.data
            // Per-package grants are skipped when no activity matches or the intent has no data
            // URI; for example, two matching activities receive two grants.
            val needDo = resInfoList.isNullOrEmpty() || uri == null
            if (!needDo) {
                for (resolveInfo in resInfoList) {
                    context.grantUriPermission(
                        resolveInfo.activityInfo.packageName, uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }
            }
        }
        return mIntent
    }
}
