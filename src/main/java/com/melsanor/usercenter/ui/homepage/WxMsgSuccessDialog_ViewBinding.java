/*
 * Binds the dialog's ll_wx and iv_close views to one shared onClick handler through debouncing
 * listeners. It keeps no view references, so unbind has nothing to release.
 */
package com.melsanor.usercenter.ui.homepage;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsanor.usercenter.R;

public class WxMsgSuccessDialog_ViewBinding implements Unbinder {
    @UiThread
    public WxMsgSuccessDialog_ViewBinding(WxMsgSuccessDialog target, View source) {
        View view;
        // findRequiredView fails if source lacks this id, so the dialog layout must contain both
        // views. The string labels the failing binding in that error.
        view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
        // The debouncing listener drops a second click that arrives right after the first, so one
        // tap cannot run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
