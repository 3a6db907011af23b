package com.melsanor.usercenter.ui.launching;

import common.core.lib.net.http.callback.BaseJsonCallback;

public class ExtendUserAuthRetry implements Runnable {
    public final ExtendUserAuthCallback outer;
    public final BaseJsonCallback callback;

    public ExtendUserAuthRetry(ExtendUserAuthCallback outer, BaseJsonCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void run() {
        outer.attempts[0]++;
        LaunchingActivity.retryExtendUserAuth(outer.activity, callback);
    }
}
