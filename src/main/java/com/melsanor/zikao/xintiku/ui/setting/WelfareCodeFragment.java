/*
 * Lets the user type a welfare code and redeem it for the signed-in user, with this fragment
 * handling the text, focus and click events itself. Each text change enables the receive button
 * only when the field is non-empty. A click first logs an analytics event, then checks that the
 * text is exactly six digits, then posts the code with the user id. When the server replies with
 * rs "1", the host activity switches to its welfare list; any other reply shows the server's
 * message as a toast. The host activity, captured in onAttach, is the context for every toast,
 * request and analytics call.
 */
package com.melsanor.zikao.xintiku.ui.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Analytics;
import com.zenvetia.core.utils.ToastUtils;
import com.melsanor.zikao.xintiku.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the text, click and focus listener interfaces itself, so bindListeners can register
 * this one object for all three views.
 */
public class WelfareCodeFragment extends Fragment implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Set by the onAttach overloads below and used as the context for toasts, requests and
     * analytics.
     */
    private MyWelfareActivity activity;

    @BindView(R.id.etCode)
    EditText etCode;

    @BindView(R.id.btnReceive)
    Button btnReceive;

    /**
     * Written only by isCodeValid and read by submitWelfareCode, so validation must run before a
     * submit or a stale or null code would be sent.
     */
    private String code;

    /**
     * Uses matches(), so the whole text must be six digits: "123456" passes, while "12345",
     * "1234567" and "12 3456" fail.
     */
    private boolean isCodeValid() {
        code = etCode.getText().toString();
        Pattern p = Pattern.compile("\\d{6}");
        Matcher m = p.matcher(code);
        return m.matches();
    }

    /**
     * Must run after both views are assigned in onCreateView, or these calls would hit null
     * fields.
     */
    private void bindListeners() {
        etCode.addTextChangedListener(this);
        etCode.setOnFocusChangeListener(this);
        btnReceive.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MyWelfareActivity) {
            activity = (MyWelfareActivity) context;
        }
    }

    @Override
    public void onClick(View v) {
        // Logged before validation, so every tap is counted, including taps with a malformed code.
        Analytics.trackEvent(activity, "click_recieve", "Welfarepage", AccountUtils.getUserId(activity));
        if (isCodeValid()) {
            submitWelfareCode();
        } else {
            ToastUtils.showToast(
                    activity, activity.getString(R.string.welfare_code_error_tips));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welfare_code, container, false);
        ButterKnife.bind(this, rootView);
        etCode = rootView.findViewById(R.id.etCode);
        btnReceive = rootView.findViewById(R.id.btnReceive);
        bindListeners();
        return rootView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            Analytics.trackEvent(activity, "input_welfarecode", "Welfarepage", AccountUtils.getUserId(activity));
        }
    }

    /**
     * Only checks for non-empty text, so a partial code still enables the button and is rejected
     * later by isCodeValid on click.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.length() > 0) {
            btnReceive.setBackgroundResource(R.drawable.welfare_btn_bg_enable);
            btnReceive.setEnabled(true);
        } else {
            btnReceive.setBackgroundResource(R.drawable.welfare_btn_bg_unenable);
            btnReceive.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void submitWelfareCode() {

        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_uc/welfare/addWelfareRecord");
        // The user id goes in as an int, while the analytics calls above use the getUserId
        // variant.
        builder.putObject("userId", AccountUtils.getUserIdInt(activity));
        builder.putObject("welfareCode", code);

        builder.build().execute(new PlainJsonObjectCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(activity, "请求失败，请稍后重试");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // A null response ends the callback with no message to the user.
                if (response == null) return;
                try {
                    String rs = response.getString("rs");
                    // Android's JSONObject.getString coerces non-string values, so a numeric rs of
                    // 1 also matches "1".
                    if ("1".equals(rs)) {
                        activity.showWelfareList();
                    } else {

                        // If resultMessage is missing, getString throws and the catch below shows
                        // the generic failure toast instead.
                        String resultMessage = response.getString("resultMessage");
                        ToastUtils.showToast(activity, resultMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(activity, "请求失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Unlike the Context overload, this one casts without a type check, so the host must be a
     * MyWelfareActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MyWelfareActivity) activity;
    }
}
