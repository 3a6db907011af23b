/*
 * Delayed task that counts one more user-auth extension attempt and then sends the request again
 * with the given callback.
 */
package com.melsanor.usercenter.ui.launching;

import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback;

public class ExtendUserAuthRetry implements Runnable {
    public final ExtendUserAuthCallback outer;
    public final PlainJsonObjectCallback callback;

    public ExtendUserAuthRetry(ExtendUserAuthCallback outer, PlainJsonObjectCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The counter is raised before the call, so a later onError uses a longer delay.
        outer.attempts[0]++;
        LaunchingActivity.retryExtendUserAuth(outer.activity, callback);
    }
}
