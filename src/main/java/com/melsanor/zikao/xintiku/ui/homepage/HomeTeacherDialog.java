/*
 * Shows a dialog fragment whose content is a web page in a WebView. onAttach keeps the host
 * Activity, and onCreate sets the dialog style and turns on hardware acceleration for the host
 * window. onCreateView inflates the layout and finds the WebView. Each onStart turns on JavaScript
 * and loads either the URL given through setUrl or a default one, which gets the user id when
 * someone is logged in. onPause pauses the WebView through reflection, so the page stops while the
 * dialog is hidden.
 */
package com.melsanor.zikao.xintiku.ui.homepage;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.zenvetia.core.device.ApiConfig;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Analytics;
import com.melsanor.zikao.xintiku.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 首页模型窗口
 */
public class HomeTeacherDialog extends DialogFragment {

    /**
     * Assigned only in onCreateView, and both onStart and onPause use it without a null check, so
     * those callbacks depend on the view having been created.
     */
    WebView webView;

    private Activity activity;
    /**
     * setUrl must be called before the dialog starts to take effect; once onStart has built the
     * default address it is stored here, so later starts reuse it unchanged.
     */
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the context to be an Activity, or it throws ClassCastException; the kept
        // reference serves AccountUtils and Analytics in onStart.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.shareDialogTheme);
        // These flags go on the host activity's window, not on the dialog's own window; the
        // setFlags call below sets the same bit again through a mask.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_teacher, container, false);
        ButterKnife.bind(this, view);
        webView = view.findViewById(R.id.fragment_home_teacher_webview);
        // The root is made transparent, so only the dialog theme and the page decide what shows
        // around the content.
        view.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }

    @Override
    public void onPause() {
        //使用反射调用webView的onPause
        super.onPause();
        try {
            // If the lookup or the call fails, the stack trace is printed and the fragment still
            // pauses normally.
            Method onPause = webView.getClass().getMethod("onPause");
            onPause.invoke(webView, (Object[]) null);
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

        //允许使用 JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient());
        //加载服务器地址
        if(url == null){
            // The query string is added with "?", so the configured base URL is expected to carry
            // no query of its own; for a logged-in user 42 the result is base plus "?userId=42".
            url = ApiConfig.getHomeTeacherUrl();
            if(AccountUtils.hasLogin(activity)) {
                url += "?userId=" + AccountUtils.getUserId(activity);
            }
        }
        webView.loadUrl(url);

        // onStart runs every time the fragment becomes visible, so this event and the page load
        // above repeat on each return.
        Analytics.trackEvent(activity, "click_popupwindow", "homepage", -1);

    }
}
