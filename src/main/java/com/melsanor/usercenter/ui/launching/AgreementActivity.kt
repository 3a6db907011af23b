/*
 * Shows the page at a passed-in URL inside a WebView and closes when the agree button is tapped.
 * createIntent stores the address under the "url" extra, onCreate reads it back into url, and
 * loadAgreement then attaches WebClient before loading.
 */
package com.melsanor.usercenter.ui.launching

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import com.zenvetia.core.ui.base.BaseActivity
import com.melsanor.usercenter.R

class AgreementActivity : BaseActivity() {

    var url = ""

    companion object {
        fun createIntent(context: Context, url: String): Intent {
            return Intent(context, AgreementActivity::class.java).apply {
                // The key must match the one read in onCreate.
                putExtra("url", url)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        setContentView(R.layout.activity_agreement)

        super.onCreate(savedInstanceState)

        // Without the extra, an empty string is loaded.
        url = intent.getStringExtra("url") ?: ""

        loadAgreement()
    }

    private fun loadAgreement() {

        findViewById<WebView>(R.id.wb_agreement)?.webViewClient = WebClient()

        findViewById<WebView>(R.id.wb_agreement)?.loadUrl(url)

        findViewById<Button>(R.id.bt_agree)?.setOnClickListener { view ->

            finish()
        }
    }

    class WebClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            // Loading the link here and returning true keeps navigation inside this WebView.
            view.loadUrl(url)
            return true
        }
    }
}
