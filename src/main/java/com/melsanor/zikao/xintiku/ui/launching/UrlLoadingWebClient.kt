/*
 * Keeps link navigation inside the WebView that uses this client.
 */
package com.melsanor.zikao.xintiku.ui.launching

import android.webkit.WebView
import android.webkit.WebViewClient

//通过重写shouldOverrideUrlLoading(WebView view, String url)方法
//在当前WebView中加载新链接：
class UrlLoadingWebClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        // Returning true marks the URL as handled, so only the loadUrl above navigates.
        return true
    }
}
