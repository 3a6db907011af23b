/*
 * Screen where the user types a mobile number and asks for an SMS code. As the text changes, the
 * clear button appears when there is text, and the code button is enabled only at exactly 11
 * characters. On click, the trimmed number is checked with AppUtils.isMobileNumber; a failure
 * shows a warning toast, otherwise VerificationCodeActivity is opened. While the activity lives,
 * it also watches the shared LiveStateHolder state and closes itself when that state becomes 1.
 */
package com.melsanor.zikao.xintiku.ui.launching

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View

import androidx.lifecycle.Observer

import com.zenvetia.core.LiveStateHolder
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.Analytics
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.zikao.xintiku.R
import kotlinx.android.synthetic.main.activity_wx_phone.*

class WxPhoneActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_wx_phone)
        super.onCreate(savedInstanceState)
        shrinkHintText()
        bindListeners()
        observeFinishEvent()
    }

    /**
     * 缩小 hint 文字
     */
    private fun shrinkHintText() {
        // Wraps the layout's existing hint so the 14 dip size span styles only the hint, not text
        // the user types.
        val spannableString = SpannableString(et_phone.hint)
        spannableString.setSpan(AbsoluteSizeSpan(14, true), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        et_phone.hint = spannableString
    }

    /**
     * 绑定事件
     */
    private fun bindListeners() {
        iv_back.setOnClickListener(this)
        ib_clear.setOnClickListener(this)
        btn_sms_code.setOnClickListener(this)
        et_phone.addTextChangedListener(createTextWatcher())
        et_phone.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    Analytics.trackEvent(this@WxPhoneActivity, "click_input_moblie", "bind_mobile_page")
                }
            }
        }
    }

    private fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button is gone for null or empty text, so it is never offered when
                // there is nothing to clear.
                ib_clear.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                // 启用/禁用按钮
                btn_sms_code.isEnabled = s != null && s.length == 11
            }

            override fun afterTextChanged(s: Editable?) {}
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.ib_clear -> et_phone.text.clear()
            R.id.btn_sms_code -> {
                Analytics.trackEvent(this@WxPhoneActivity, "click_get_code", "bind_mobile_page")
                // A length of 11 only enables the button; the number's format is checked here,
                // after trimming surrounding whitespace.
                val phoneString = et_phone.text.toString().trim()
                if (!AppUtils.isMobileNumber(phoneString)) {
                    ToastUtils.showLoginToast(
                        this@WxPhoneActivity,
                        R.drawable.toast_warning, getString(R.string.free_login_phone_error_tips)
                    )
                } else {
                    // Falls back to false when the extra or the launching intent is missing;
                    // inside this branch the local intent below shadows the activity's own intent.
                    val isTourist = intent?.getBooleanExtra("beforeLoginIsTourist", false) ?: false
                    // Passes the validated number and the fixed value 2, then forwards the tourist
                    // flag read above to the next screen.
                    val intent = VerificationCodeActivity.createIntent(this, phoneString, 2)
                        .apply {
                            putExtra("beforeLoginIsTourist", isTourist)
                        }
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * 监听全局状态，值为 1 时关闭页面
     */
    private fun observeFinishEvent() {
        // Bound to this activity's lifecycle; values other than 1 are ignored.
        LiveStateHolder.getLiveState().observe(this, Observer {
            if (it == 1) {
                // Skips finish when the activity is already closing, so a repeated value of 1 has
                // no further effect.
                if (!isFinishing && !isDestroyed) {
                    finish()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches every observer this activity registered on the shared state.
        LiveStateHolder.getLiveState().removeObservers(this)
    }
}
