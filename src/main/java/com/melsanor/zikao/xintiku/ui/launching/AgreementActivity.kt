/*
 * Shows the web page whose URL createIntent puts into the intent. onCreate reads that URL back and
 * loads it, and links followed on the page stay inside the WebView.
 */
package com.melsanor.zikao.xintiku.ui.launching

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import com.zenvetia.core.ui.base.BaseActivity
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.ResourceIds

class AgreementActivity : BaseActivity() {
    private var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_agreement)
        super.onCreate(savedInstanceState)
        url = intent.getStringExtra("url")
        setupWebView()
    }

    companion object {
        fun createIntent(context: Context, url: String) = Intent(context, AgreementActivity::class.java)
                .apply {
                    // This key must match the one read in onCreate.
                    putExtra("url", url)
                }
    }

    private fun setupWebView() {
        // The safe calls skip setup without error if the layout lacks a view.
        findViewById<WebView>(ResourceIds.wb_agreement)?.webViewClient = UrlLoadingWebClient()
        findViewById<WebView>(ResourceIds.wb_agreement)?.loadUrl(url)
        findViewById<Button>(ResourceIds.bt_agree)?.setOnClickListener {
            // Agreeing only closes the screen; nothing is saved or returned to the caller.
            finish()
        }
    }
}
