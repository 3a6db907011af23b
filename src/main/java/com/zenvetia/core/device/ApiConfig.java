/*
 * Resolves backend addresses. Each of the four service hosts is the value stored by the debug
 * switcher or, when none is stored, the base from a system property, normalised to end in '/'.
 * init loads the stored choices from SharedPreferences and refreshes the first entry of each
 * switcher list. Setters update memory at once and persist only after init has run. The base URL
 * and every path-based URL are derived from the user-center host, so switching that host moves
 * them all.
 */
package com.zenvetia.core.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Hosts and keys of the backend. The base address is a setting: the system property {@code zikao.api.base}
 * (default {@code http://127.0.0.1:8080/api/}); the debug switcher's choices are kept in SharedPreferences.
 */
public class ApiConfig {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/api/";
    private static final String PREFS_NAME = "api_config";
    private static final String KEY_USERCENTER_HOST = "usercenter_host";
    private static final String KEY_COMMUNITY_HOST = "community_host";
    private static final String KEY_IM_HOST = "im_host";
    private static final String KEY_TIKU_HOST = "tiku_host";

    private static final String APP_CHANNEL_CODE = "MELSANOR_ZIKAOXINTIKU";
    private static final String APP_KEY = "YOUR_GATEWAY_APP_KEY";
    private static final String APP_SECRET = "YOUR_GATEWAY_APP_SECRET";

    private static final String DEVICE_INFO_PATH = "login/util/uploadDeviceInfo.action";
    private static final String USER_PAGE_PATH = "login/um/getUserAvatar";
    private static final String HOME_TEACHER_PATH = "h5/home-teacher/";

    /**
     * Index 0 is filled from the system property when the class loads and filled again by init. A
     * property set after class loading therefore reaches these lists once init runs.
     */
    public static final String[] USERCENTER_DEBUG_HOSTS = {configuredBaseUrl(), "http://localhost:8080/api/"};
    public static final String[] COMMUNITY_DEBUG_HOSTS = {configuredBaseUrl(), "http://localhost:8080/api/"};
    public static final String[] IM_DEBUG_HOSTS = {configuredBaseUrl(), "http://localhost:8080/api/"};
    public static final String[] TIKU_DEBUG_HOSTS = {configuredBaseUrl(), "http://localhost:8080/api/"};

    /**
     * Stays null until init runs; persist checks for that, so setters called earlier change memory
     * only.
     */
    private static SharedPreferences preferences;
    /**
     * Null or empty means no choice is stored, and the matching getter falls back to the
     * configured base.
     */
    private static String usercenterHost;
    private static String communityHost;
    private static String imHost;
    private static String tikuHost;

    /** Loads the hosts chosen in the debug switcher; call once with the application context. */
    public static synchronized void init(Context context) {
        // Takes the application context, so the stored preferences do not keep a reference to the
        // caller's context.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A key that was never written reads as null, which orDefault turns into the configured
        // base.
        usercenterHost = preferences.getString(KEY_USERCENTER_HOST, null);
        communityHost = preferences.getString(KEY_COMMUNITY_HOST, null);
        imHost = preferences.getString(KEY_IM_HOST, null);
        tikuHost = preferences.getString(KEY_TIKU_HOST, null);
        // the switcher's first choice is always the configured base, as set for this run
        USERCENTER_DEBUG_HOSTS[0] = COMMUNITY_DEBUG_HOSTS[0] = IM_DEBUG_HOSTS[0] = TIKU_DEBUG_HOSTS[0] = configuredBaseUrl();
    }

    private static String configuredBaseUrl() {
        String base = System.getProperty("zikao.api.base", DEFAULT_BASE_URL);
        // A base set without a trailing slash gets one, so "…/api" becomes "…/api/" and relative
        // paths can be appended directly.
        return base.endsWith("/") ? base : base + "/";
    }

    private static String orDefault(String host) {
        // An empty string counts as unset, so passing "" to a setter brings back the configured
        // base.
        return host == null || host.isEmpty() ? configuredBaseUrl() : host;
    }

    private static String withoutTrailingSlash(String url) {
        // Removes at most one trailing '/'.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static void persist(String key, String value) {
        if (preferences != null) {
            // apply writes in the background; the in-memory field has already been set by the
            // calling setter.
            preferences.edit().putString(key, value).apply();
        }
    }

    /** The legacy API base, ending in '/'. */
    public static String getBaseUrl() {
        // The base is the user-center host, so choosing another user-center host in the switcher
        // changes every URL built from the base.
        return getUsercenterHost();
    }

    public static String baseUrl() {
        return getBaseUrl();
    }

    /** The gateway host ({@code /bit16/...}), without a trailing '/'. */
    public static String getZenvetiaApi() {
        // Returns the same value as getWebHost: the base with one trailing slash removed.
        return withoutTrailingSlash(getBaseUrl());
    }

    /** The H5 host ({@code /h5/...}), without a trailing '/'. */
    public static String getWebHost() {
        return withoutTrailingSlash(getBaseUrl());
    }

    public static String getDeviceInfoUrl() {
        // The paths have no leading '/', so a base ending in '/' gives exactly one separator.
        return getBaseUrl() + DEVICE_INFO_PATH;
    }

    public static String getUserPageUrl() {
        return getBaseUrl() + USER_PAGE_PATH;
    }

    public static String getHomeTeacherUrl() {
        return getBaseUrl() + HOME_TEACHER_PATH;
    }

    /** The QA performance collector: system property {@code zikao.qa.collect}, default the API base + {@code terminal/gt/collect}. */
    public static String getQaCollectUrl() {
        // A set property is returned as it is; otherwise the collect path is appended to the base.
        return System.getProperty("zikao.qa.collect", getBaseUrl() + "terminal/gt/collect");
    }

    public static String getAppChannelCode() {
        return APP_CHANNEL_CODE;
    }

    public static String getAppKey() {
        return APP_KEY;
    }

    public static String getAppSecret() {
        return APP_SECRET;
    }

    public static String getUsercenterHost() {
        return orDefault(usercenterHost);
    }

    public static void setUsercenterHost(String host) {
        // Memory is updated even when persist skips writing because init has not run.
        usercenterHost = host;
        persist(KEY_USERCENTER_HOST, host);
    }

    public static String getCommunityHost() {
        return orDefault(communityHost);
    }

    public static void setCommunityHost(String host) {
        communityHost = host;
        persist(KEY_COMMUNITY_HOST, host);
    }

    public static String getImHost() {
        return orDefault(imHost);
    }

    public static void setImHost(String host) {
        imHost = host;
        persist(KEY_IM_HOST, host);
    }

    public static String getTikuHost() {
        return orDefault(tikuHost);
    }

    public static void setTikuHost(String host) {
        tikuHost = host;
        persist(KEY_TIKU_HOST, host);
    }
}
