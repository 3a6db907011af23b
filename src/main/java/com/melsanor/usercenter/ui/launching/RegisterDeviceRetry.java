/*
 * Delayed task that counts one more device registration attempt and then sends the registration
 * again with the given callback.
 */
package com.melsanor.usercenter.ui.launching;

import com.zenvetia.core.network.request.callback.JsonObjectCallback;

public class RegisterDeviceRetry implements Runnable {
    public final RegisterDeviceCallback outer;
    public final JsonObjectCallback callback;

    public RegisterDeviceRetry(RegisterDeviceCallback outer, JsonObjectCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The counter is raised before the call, so the callback sees this retry already counted.
        outer.attempts[0]++;
        LaunchingActivity.retryRegisterDevice(outer.activity, callback);
    }
}
