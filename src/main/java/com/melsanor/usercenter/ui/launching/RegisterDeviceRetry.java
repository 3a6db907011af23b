package com.melsanor.usercenter.ui.launching;

import common.core.lib.net.http.callback.JsonResponseCallback;

public class RegisterDeviceRetry implements Runnable {
    public final RegisterDeviceCallback outer;
    public final JsonResponseCallback callback;

    public RegisterDeviceRetry(RegisterDeviceCallback outer, JsonResponseCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void run() {
        outer.attempts[0]++;
        LaunchingActivity.retryRegisterDevice(outer.activity, callback);
    }
}
