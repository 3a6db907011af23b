/*
 * Shows a feedback form whose text field drives a live character counter, checks the text on
 * submit, and posts it as multipart form data along with the user id and common parameters. Each
 * request is added to pendingCalls before it runs and removed in its own success or error
 * callback. That list is cancelled before a new post and when the activity is destroyed. The
 * result handler hides the loading dialog, shows a toast with the outcome, and closes the page
 * only on success.
 */
package com.melsanor.usercenter.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.core.app.net.NetEnv
import com.core.app.net.http.callback.JsonResponseCallback
import com.core.app.net.request.ParamFormat
import com.core.app.net.request.RequestManager
import com.core.app.utils.AccountUtils
import com.core.app.utils.AnalyticsUtils
import com.core.app.utils.ToastUtil
import com.zenvetia.core.ui.base.BaseActivity
import com.usercenter.app.R
import com.zhy.http.okhttp.request.RequestCall

import java.lang.ref.WeakReference

import okhttp3.Call

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColorResource
import org.json.JSONObject

/**
 * 用户反馈页
 */
class FeedbackSuggestActivity : BaseActivity() {

    /**
     * Holds requests that have started and whose callback has not yet removed them; postFeedback
     * adds to it and its callbacks remove from it.
     */
    private val pendingCalls = ArrayList<RequestCall>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.xtk_activity_feedback_suggestion)
        super.onCreate(savedInstanceState)
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels requests still tracked, so none stays in flight after the page is gone.
        cancelPendingCalls()
    }

    private fun cancelPendingCalls() {
        while (pendingCalls.isNotEmpty()) {
            val call = pendingCalls[0]
            val innerCall = call.call
            if (!innerCall.isCanceled) {
                innerCall.cancel()
                pendingCalls.remove(call)
            }
        }
    }

    private fun setupViews() {
        setActionbarTitle("用户反馈")
        // The back button comes from the base activity's action bar view and may be absent, hence
        // the null check before its icon is swapped.
        val backButton = actionBarView.findViewById<ImageView>(R.id.actionbarButtonBack)
        if (backButton != null) {
            backButton.imageResource = R.drawable.back_black
        }

        val editText = findViewById<EditText>(R.id.editText)
        val textView = findViewById<TextView>(R.id.currentLengthTv)
        val submitButton = findViewById<Button>(R.id.submit)

        // The watcher only updates the counter label; the length rules that block sending are
        // enforced again in the click handler below.
        editText.addTextChangedListener(CounterWatcher(textView, submitButton))

        findViewById<Button>(R.id.submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AnalyticsUtils.trackEvent(this@FeedbackSuggestActivity, "click_submit", "feedback_page")
                val contentEditText = findViewById<EditText>(R.id.editText)
                val contentStr = contentEditText.getText().toString()
                val length = contentStr.length

                // Whitespace-only input is rejected first, so "   " gets the "too little" toast
                // even though its length is 3.
                if (contentStr.trim().isEmpty()) {
                    ToastUtil.showToast(applicationContext, "内容太少了")
                    return
                }

                // The limit counts the untrimmed text: 200 characters pass and 201 show the
                // over-limit toast, and nothing is sent in either case.
                if (1 > length || 200 < length) {
                    if (length > 200) {
                        ToastUtil.showToast(applicationContext, "字数超过限制")
                    } else {
                        ToastUtil.showToast(applicationContext, "没有输入内容")
                    }
                    return
                }
                // The text is posted exactly as typed, with surrounding whitespace kept.
                postFeedback(contentStr)
            }
        })

    }

    private fun postFeedback(content: String) {
        // The loading dialog stays up until handlePostResult hides it.
        showLoadingDialog()
        // Requests still tracked from an earlier tap are cancelled before this one starts.
        cancelPendingCalls()
        val builder  = RequestManager.instance.newRequest()
        val apiHost = NetEnv.getApiHost()
        builder.url(apiHost, "/bit16/ko/example/app/feedbackAdd")
        val accountId = AccountUtils.getUserId(applicationContext)
        builder.putParam("zenvetiaUserId", accountId)
        builder.putParam("content", content)
        builder.putCommonParams()
        builder.contentType(ParamFormat.Type.MultipartFormType)
        val eRequest = builder.build()
        // The request is tracked before execute, so onDestroy or a later submit can cancel it.
        pendingCalls.add(eRequest)
        eRequest.execute(object : JsonResponseCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                pendingCalls.remove(eRequest)
                handlePostResult(true)
            }

            override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
                // The base callback's error handling runs first, then the request is untracked and
                // the failure is reported.
                super.onError(call, e, id)
                pendingCalls.remove(eRequest)
                handlePostResult(false)
            }
        })
    }

    private fun handlePostResult(successful: Boolean) {
        // A callback can arrive after the user has left the page, so this returns early instead of
        // touching the dialog or showing a toast for a closing page.
        if (isFinishing || isDestroyed) {
            return
        }
        hideLoadingDialog()
        if (successful) {
            ToastUtil.showToast(applicationContext, "提交成功，感谢您的反馈")
            // Only success closes the page; on failure the typed text stays so the user can try
            // again.
            finish()
        } else {
            ToastUtil.showToast(applicationContext, "网络错误，请稍后再试")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsUtils.trackEvent(this, "click_back", "feedback_page")
    }

    @SuppressLint("SetTextI18n")
    private class CounterWatcher(textView: TextView, submitButton: Button) : TextWatcher {
        private val maxTextLength = 200
        private val textViewRef = WeakReference(textView)
        private val submitButtonRef = WeakReference(submitButton)

        init {
            textViewRef.get()?.apply {
                // The label reads "0/200" before any typing.
                text = "0/$maxTextLength"
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // A null Editable counts as zero characters.
            val inputLength = s?.length ?: 0

            val textView = textViewRef.get()
            textView?.apply {
                text = "${inputLength}/${maxTextLength}"
            }
            textView?.let {
                it.textColorResource = if (inputLength > maxTextLength) R.color.color_value_e62e2e else R.color.color_black_333333
            }

            val submitButton = submitButtonRef.get()

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }
}
