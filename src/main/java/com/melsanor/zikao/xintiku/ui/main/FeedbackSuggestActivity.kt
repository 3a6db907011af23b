/*
 * Lets the user type feedback and posts it to a backend as a multipart form, along with the user
 * id and the app key. The submit click checks the text first, then sendFeedback starts a request
 * and records it in calls. That list is shared with cancelPendingCalls, which each new send and
 * onDestroy use to cancel unfinished requests. LengthWatcher keeps a live "n/200" counter under
 * the input. Each callback removes its own call from the list and passes the outcome to
 * showSubmitResult, which closes the page on success.
 */
package com.melsanor.zikao.xintiku.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.bodytype.PostRequest
import com.zenvetia.core.bodytype.RequestFactory
import com.zenvetia.core.network.request.callback.JsonObjectCallback
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.Analytics
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.zikao.xintiku.R
import com.zhy.http.okhttp.request.RequestCall
import okhttp3.Call
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColorResource
import org.json.JSONObject
import java.lang.ref.WeakReference

class FeedbackSuggestActivity: BaseActivity() {

    /**
     * Requests started by sendFeedback that have not finished yet; each callback removes its own
     * entry, and cancelPendingCalls empties the list.
     */
    private val calls = ArrayList<RequestCall>()

    private fun sendFeedback(contentStr: String) {
        showLoading()
        // Cancelling first means repeated taps never leave two submissions in flight; only the
        // newest request stays in calls.
        cancelPendingCalls()

        val builder = RequestFactory.newRequestBuilder()
        builder.appendPath(ApiConfig.getZenvetiaApi(), "/bit16/ko/sunland/app/feedbackAdd")
        val zenvetiaUserId = AccountUtils.getUserId(applicationContext)
        builder.addObjectParam("zenvetiaUserId", zenvetiaUserId)
        builder.addObjectParam("content", contentStr)
        builder.addAppKey()
        builder.setBodyType(PostRequest.BodyType.MultipartFormType)
        val call = builder.buildWithData()

        // Added before execute so cancelPendingCalls can reach the request while it is still
        // running.
        calls.add(call)

        call.execute(object : JsonObjectCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                calls.remove(call)
                showSubmitResult(true)
            }

            override fun onError(okCall: Call?, e: Exception?, id: Int) {
                // The base callback's error handling runs first, then the entry is dropped so a
                // later cancel skips this finished request.
                super.onError(okCall, e, id)
                calls.remove(call)
                showSubmitResult(false)
            }
        })
    }

    private fun cancelPendingCalls() {
        // Always takes and removes the first entry, so the loop ends once the list is empty, even
        // when an entry was already cancelled.
        while (calls.isNotEmpty()) {
            val call = calls[0]
            if (!call.call.isCanceled) {
                call.call.cancel()
            }
            calls.remove(call)
        }
    }

    private fun initPageViews() {
        setToolBarTitle("用户反馈")
        actionBarView.findViewById<ImageView>(R.id.actionbarButtonBack)?.also { it.imageResource = R.drawable.back_black }
        findViewById<EditText>(R.id.editText).also {
            it.addTextChangedListener(LengthWatcher(findViewById(R.id.currentLengthTv), findViewById(R.id.submit)))
        }

        this.findViewById<Button>(R.id.submit).setOnClickListener {
            Analytics.trackEvent(this, "click_submit", "feedback_page")
            val contentStr = findViewById<EditText>(R.id.editText).text.toString()
            val length = contentStr.length
            // Checks run in order: whitespace-only text first, then length outside 1..200 on the
            // untrimmed string. For example, 201 characters shows the over-limit toast, while
            // exactly 200 characters is sent.
            if (contentStr.trim().isEmpty()) {
                ToastUtils.showToast(applicationContext, "内容太少了")
            } else if (1 > length || 200 < length){
                if (length > 200) {
                    ToastUtils.showToast(applicationContext, "字数超过限制")
                } else {
                    ToastUtils.showToast(applicationContext, "没有输入内容")
                }
            } else {
                sendFeedback(contentStr)
            }
        }
    }

    /**
     * Holds the counter and button only through weak references, so this listener, which stays
     * attached to the EditText, does not keep those views reachable; the counter starts at 0/200.
     */
    @SuppressLint("SetTextI18n")
    private class LengthWatcher(textView: TextView, submit: Button) : TextWatcher {

        //对textView的弱引用
        private val textViewRef: WeakReference<TextView>
        private val buttonRef: WeakReference<Button>

        init {
            this.textViewRef = WeakReference(textView)
            this.buttonRef = WeakReference(submit)
            val textView = this.textViewRef.get()
            textView?.text = "0/200"
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int) { }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int) { }

        override fun afterTextChanged(editable: Editable?) {
            // A null editable counts as length 0. For example, 205 characters shows 205/200 in the
            // red colour, while 200 keeps the dark colour.
            val length = if (editable == null) 0 else editable.length
            val textView = this.textViewRef.get()
            textView?.text = "$length/200"
            textView?.textColorResource = if (length > 200) R.color.color_value_e62e2e else R.color.color_black_333333
        }
    }

    private fun showSubmitResult(isSuccess: Boolean) {
        // A callback can arrive after the user has left the page, so the result is dropped once
        // the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) {
            return
        }
        hideLoading()
        if (isSuccess) {
            ToastUtils.showToast(applicationContext, "提交成功，感谢您的反馈")
            finish()
        } else {
            ToastUtils.showToast(applicationContext, "网络错误，请稍后再试")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.xtk_activity_feedback_suggestion)
        super.onCreate(savedInstanceState)
        initPageViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any submission still running when the page goes away, so no callback is left to
        // report its result.
        cancelPendingCalls()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Analytics.trackEvent(this, "click_back", "feedback_page")
    }

}
