/*
 * Downloads a URL to a file through OkHttpUtils, asks the media scanner to index the result, and
 * reports the outcome with the target file. With no file given, it writes a timestamp-named .jpg
 * into an ExampleOrg folder at the external storage root.
 */
package com.zenvetia.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import okhttp3.Call
import java.io.File

/**
 * Description:图片下载工具类
 */
object ImageDownloader {
    fun download(
        context: Context?,
        url: String?,
        file: File? = null,
        callback: ((Boolean, File?) -> Unit)? = null
    ) {
        var path = file
        // Empty or null URLs return before any callback is invoked.
        if (TextUtils.isEmpty(url)) return
        //文件保存的位置，默认手机根目录，下载图片命名为当前时间戳
        if (path == null) {
            val rootFile = Environment.getExternalStorageDirectory()
            val dirFile = File(rootFile, "ExampleOrg")
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            path = File(dirFile, System.currentTimeMillis().toString() + ".jpg")
        }

        // FileCallBack takes the directory and the name separately, so the target path is split
        // into its parent and its file name.
        OkHttpUtils.get().url(url).build().execute(object : FileCallBack(path.getParentFile().absolutePath, path.getName()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                callback?.invoke(false, path)
            }

            override fun onResponse(response: File, id: Int) {
                if (context != null) {
                    val uri = Uri.fromFile(response)
                    context.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            uri
                        )
                    )
                }
                // Success is reported with the requested target file rather than the response
                // argument.
                callback?.invoke(true, path)
            }
        })
    }
}
