/*
 * Lets the user type feedback and send it to the server from the action bar's "发送" button. A text
 * watcher shows how many of 500 characters remain. Tapping send trims the text and rejects it if
 * it is empty or holds characters the check doesn't accept. It then hides the keyboard and posts
 * the text, the account and device info as JSON. A response whose "rs" field is 1 replaces the
 * form with a thank-you panel; any other outcome shows a toast or is only logged.
 */
package com.melsanor.zikao.xintiku.ui.setting;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.core.device.ApiConstants;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.melsanor.zikao.xintiku.R;
import com.tencent.stat.StatService;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {

    /**
     * ButterKnife.bind is called, but these fields are assigned by findViewById in
     * initFeedbackViews.
     */
    EditText etFeedback;
    TextView tvLimitLength;
    RelativeLayout rlFeedback;
    LinearLayout llFeedbackSuccess;

    private TextView titleView;
    /**
     * Set by the send handler just before submitFeedback, which reads it for the "content" field.
     */
    private String feedbackContent;
    private InputMethodManager inputMethodManager;
    private TextView rightTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feed_back);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initFeedbackViews();
        setListeners();
    }

    private void setListeners() {
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is tracked on every tap of send, before any validation.
                StatService.trackCustomEvent(FeedBackActivity.this, "feedback-send");
                // Trimming means whitespace-only input counts as empty and gets the no-content
                // toast.
                feedbackContent = etFeedback.getText().toString().trim();
                if (!TextUtils.isEmpty(feedbackContent)) {
                    if (hasUnsupportedChars(feedbackContent)) {
                        ToastUtils.showToast(FeedBackActivity.this, "输入的内容不能包含表情~");
                        return;
                    }
                    inputMethodManager.hideSoftInputFromWindow(etFeedback.getWindowToken(), 0);
                    submitFeedback();
                } else {
                    ToastUtils.showToast(FeedBackActivity.this, getString(R.string.feed_back_non_content));
                }
            }
        });

        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows remaining characters. For example, 120 typed characters show 380, and
                // anything past 500 shows 0. The watcher only updates the label and does not
                // shorten the text.
                if (s.length() <= 500) {
                    tvLimitLength.setText(getString(R.string.feed_back_limit_length, 500 - s.length()));
                } else {
                    tvLimitLength.setText(getString(R.string.feed_back_limit_length, 0));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Accepts tab, LF, CR, 0x0, 0x20–0xD7FF and 0xE000–0xFFFD. Surrogate chars 0xD800–0xDFFF fall
     * outside every range, so a character outside the Basic Multilingual Plane fails, because Java
     * stores it as two surrogate chars. Most emoji are stored this way, which is what the toast
     * refers to.
     */
    private static boolean isValidChar(char c) {
        return (0x0 == c) || (0x9 == c) ||
                (0xA == c) || (0xD == c) ||
                ((c >= 0x20) && (c <= 0xD7FF)) ||
                ((c >= 0xE000) && (c <= 0xFFFD)) ||
                ((c >= 0x10000) && (c <= 0x10FFFF));
    }


    /**
     * Stops at the first char that fails isValidChar; an empty string returns false.
     */
    public static boolean hasUnsupportedChars(String text) {
        for (int i = 0, length = text.length(); i < length; ++i) {
            if (!isValidChar(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }


    private void initFeedbackViews() {
        etFeedback = findViewById(R.id.et_feed_back);
        tvLimitLength = findViewById(R.id.tv_limit_length);
        rlFeedback = findViewById(R.id.rl_feed_back);
        llFeedbackSuccess = findViewById(R.id.ll_feed_back_success);
        titleView = (TextView) actionBarView.findViewById(R.id.actionbarTitle);
        titleView.setText(getString(R.string.mine_feed_back));
        rightTextView = (TextView) actionBarView.findViewById(R.id.headerRightText);
        rightTextView.setText("发送");
        rightTextView.setVisibility(View.VISIBLE);

        // Focus is requested and the keyboard shown implicitly so the user can type at once.
        etFeedback.setFocusableInTouchMode(true);
        etFeedback.setFocusable(true);
        etFeedback.requestFocus();
        inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(etFeedback, InputMethodManager.SHOW_IMPLICIT);
    }

    private void submitFeedback() {
        // The body carries the user id, nickname, app info from addAppInfo, the trimmed content
        // and a device string, for example manufacturer plus a space plus model.
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl(ApiConstants.FEEDBACK_URL);
        builder.putObject("userId", AccountUtils.getUserId(this));
        builder.putObject("userNickname", AccountUtils.getNickName(this));
        builder.addAppInfo(this);
        builder.putObject("content", feedbackContent);
        builder.putObject("deviceType", Build.MANUFACTURER + " " + Build.MODEL);

        builder.build().execute(new PlainJsonObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(FeedBackActivity.this, getString(R.string.feed_back_submit_fail));
            }

            @Override
            public void onResponse(JSONObject json, int id) {
                // A null body ends the callback with no toast and no state change.
                if (json == null) return;
                try {
                    // An "rs" of 1 means success and any other value shows a retry toast. A
                    // missing or non-integer "rs" throws JSONException, which is only printed, so
                    // the user sees nothing.
                    int rs = json.getInt("rs");
                    if (rs == 1) {
                        showSubmitSuccess();
                    } else {
                        ToastUtils.showToast(FeedBackActivity.this, "提交失败，请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Swaps the form for the success panel and blanks the send label's text.
     */
    private void showSubmitSuccess() {
        rlFeedback.setVisibility(View.GONE);
        llFeedbackSuccess.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.feed_back_thanks));
        rightTextView.setText("");
    }
}
