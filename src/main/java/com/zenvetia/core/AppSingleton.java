/*
 * Lazily created single instance; registerCallbacks adds a ListenerRegistry change listener that
 * overrides no methods.
 */
package com.zenvetia.core;

import android.content.Context;

import com.zenvetia.core.utils.ListenerRegistry;

public class AppSingleton {


    private static AppSingleton instance;
    private AppSingleton (Context context) {
    }

    public static final AppSingleton getInstance(Context context) {
        // The constructor ignores its Context, so later calls return the first instance whatever
        // context they pass.
        if (instance == null) {
            instance = new AppSingleton(context);
        }
        return instance;
    }

    public void registerCallbacks() {

        ListenerRegistry.INSTANCE.addListener(new ListenerRegistry.ChangeListener() {
        });

    }

}
