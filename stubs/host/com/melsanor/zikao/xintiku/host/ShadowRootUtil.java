/*
 * Stand-in for the device's missing `su`: the phone that Robolectric stands in for is not rooted, so starting `su`
 * fails there and RootUtil finds no root, runs no command and reads nothing. Under Robolectric RootUtil would start
 * the `su` of the machine that runs the build; this shadow answers as the unrooted phone does instead.
 */
package com.melsanor.zikao.xintiku.host;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.melsanor.zikao.xintiku.util.qastatistics.RootUtil", isInAndroidSdk = false)
public class ShadowRootUtil {

    @Implementation
    protected static boolean isRootAvailable() {
        return false;
    }

    @Implementation
    protected static List<String> execCommand(String command) {
        return null;
    }
}
