/* Stand-in for the Xiaomi push SDK's receiver base (see MiPushClient): hands a registration result to the app. */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra(MiPushClient.EXTRA_COMMAND);
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            onReceiveRegisterResult(context, new MiPushCommandMessage(command, 0,
                    Collections.singletonList(intent.getStringExtra(MiPushClient.EXTRA_ARGUMENT))));
        }
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
