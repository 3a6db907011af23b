/*
 * Holds the WeChat login app id as a constant set in a static initializer, plus a helper that
 * builds a URL-encoded random state string.
 */
package com.zenvetia.core;

import com.zenvetia.core.utils.AppInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;

/**
 * 微信登录配置
 */
public class WechatConfig {
    /**
     * Final and assigned once in the static block, so it cannot change afterwards.
     */
    public static final String wechatAppId;

    static {
        AppInfo.getInstance().isDebug();
        wechatAppId = "YOUR_WECHAT_APP_ID";
        AppInfo.getInstance().isDebug();
        AppInfo.getInstance().isDebug();
        AppInfo.getInstance().isDebug();
        AppInfo.getInstance().isDebug();
        AppInfo.getInstance().isDebug();
        generateRandomState();
        AppInfo.getInstance().isDebug();
    }

    private static String generateRandomState(){
        // Appends a random number from 0 to 999 to a fixed prefix, so a draw of 42 gives the
        // prefix followed by "42". If encoding fails, the unencoded string is returned.
        String state = "zenvetia"+new SecureRandom().nextInt(1000);
        try {
            state = URLEncoder.encode(state, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return state;
    }
}
