/*
 * Dialog fragment that shows a web page in a WebView and records analytics events when it starts
 * and when it is closed. The host activity is captured in onAttach and used for analytics and
 * account lookups. The URL is either set through setUrl before showing or built in onStart from a
 * default address plus the logged-in user's id. The WebView is configured and loaded in each
 * onStart, and onPause pauses it through reflection.
 */
package com.melsanor.usercenter.ui.homepage;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.zenvetia.core.net.AnalyticsSdk;
import com.zenvetia.core.utils.AnalyticsUtils;
import com.zenvetia.core.utils.AccountUtil;
import com.melsanor.usercenter.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HomeTeacherDialog extends DialogFragment {

    public WebView webView;
    public Button btnCancel;
    public String url;
    public Activity activity;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the context to be an Activity; the cast fails otherwise.
        activity = (Activity) context;
    }

    public void onClick() {
        dismiss();
        AnalyticsUtils.recordEvent(activity,"close_popupwindow","homepage",-1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.shareDialogTheme);

        // The flag is both added and set under the same mask on the host activity's window, not on
        // the dialog's window.
        final int flag_hardware_accelerated = 0x01000000;
        getActivity().getWindow().addFlags(flag_hardware_accelerated);
        getActivity().getWindow().setFlags(flag_hardware_accelerated, flag_hardware_accelerated);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_teacher, container, false);
        ButterKnife.bind(this, view);
        // Color 0 is fully transparent, leaving the root view without a background of its own.
        view.setBackgroundColor(0);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // 通过反射调用 WebView 的 onPause
        try {
            Method methodPause = webView.getClass().getMethod("onPause");
            methodPause.invoke(webView);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient());
        // Once built, the URL is kept in the field, so later onStart calls reuse it and do not
        // append the userId again.
        if (url == null) {
            url = AnalyticsSdk.getHomeTeacherUrl();
            if (AccountUtil.isLogin(activity)) {
                url += "?userId=" + AccountUtil.getUserId(activity);
            }
        }
        webView.loadUrl(url);
        // Recorded on every onStart, not only the first.
        AnalyticsUtils.recordEvent(activity,"click_popupwindow","homepage",-1);
    }

}
