/*
 * Collects options for a web page screen and turns them into an ARouter postcard for
 * /app/ZenvetiaWebActivity. Setters return the builder itself, so calls chain. buildPostcard adds
 * url and title only when they are non-empty and always adds showLoading. It adds the remaining
 * options only when they differ from their defaults. open builds the postcard and navigates in one
 * step.
 */
package com.zenvetia.core

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

class WebPageBuilder {
    private var title = ""
    private var url = ""
    private var showLoading = true
    private var clickBackToHome = false
    private var newTask = false
    private var showShareButton = false
    private var showTitle = 0

    fun setUrl(url: String) = apply {
        this.url = url
    }


    fun setTitle(title: String) = apply {
        this.title = title
    }

    @SuppressLint("WrongConstant")
    fun buildPostcard(): Postcard {
        val postcard = ARouter.getInstance().build("/app/ZenvetiaWebActivity")
        if (!TextUtils.isEmpty(url)) {
            postcard.withString("url", url)
        }

        if (!TextUtils.isEmpty(title)) {
            postcard.withString("title", title)
        }

        postcard.withBoolean("showLoading", showLoading)

        if (clickBackToHome) {
            postcard.withBoolean("clickBackToHome", clickBackToHome)
        }

        if (newTask) {
            // NEW_TASK lets the activity start from a context without a task of its own, and
            // CLEAR_TOP finishes any activities above an existing instance of the target in that
            // task.
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        if (showShareButton) {
            postcard.withBoolean("isShowShareBtn", showShareButton)
        }

        // Zero means unset, so isShowTitle is sent only for nonzero values; for example, 1 is sent
        // and 0 is omitted.
        if (showTitle != 0) {
            postcard.withInt("isShowTitle", showTitle)
        }

        return postcard
    }

    fun open() {
        buildPostcard().navigation()
    }
}
