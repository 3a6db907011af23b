/*
 * Binds a dialog's views from a source view. It finds the web view and the cancel button by ID and
 * stores them in the target's fields. Debounced clicks on the cancel button go to the target's
 * no-argument onClick. It is meant to run on the UI thread.
 */
package com.melsanor.usercenter.ui.homepage;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsanor.usercenter.R;

public class HomeTeacherDialog_ViewBinding implements Unbinder {

    @SuppressWarnings("all")
    @UiThread
    public HomeTeacherDialog_ViewBinding(HomeTeacherDialog target, View source) {
        target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_home_teacher_webview, "field 'webView'", WebView.class);
        // The view is looked up once and used for both the typed field and the listener. If the ID
        // is missing, this throws, and the message names the field and the method.
        View btnCancelView = Utils.findRequiredView(source, R.id.fragment_home_teacher_btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(btnCancelView, R.id.fragment_home_teacher_btn_cancel, "field 'btnCancel'", Button.class);
        btnCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    /**
     * Empty, so the fields set in the constructor stay set and the listener stays attached after
     * unbinding.
     */
    @Override
    public void unbind() {
    }
}
