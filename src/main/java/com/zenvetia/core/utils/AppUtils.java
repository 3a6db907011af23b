/*
 * Static helpers for unit and screen metrics, build and package information, channel checks, input
 * validation, text and score formatting, bitmaps, dialogs and file paths. Most of them read only
 * their arguments or system services. Two static fields are shared by every caller: isClickAllowed
 * reads and moves lastClickTime, and setTopActivity writes topActivity, which getTopActivity
 * reads. getChannel feeds isZkApp and isQaMode, and both isZkApp and getRootPath read the
 * Application held by AppInfo.
 */
package com.zenvetia.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.zenvetia.core.device.ApiConfig;
import com.zenvetia.core.device.DeviceUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

/**
 * 应用与设备的通用工具：尺寸换算、屏幕、设备、版本、渠道、调试状态、输入校验等
 */
public class AppUtils {
    /** 渠道号在 AndroidManifest 中 meta-data 的键 */
    private static final String CHANNEL_META_KEY = "CHANNEL";
    /**
     * In milliseconds. Because lastClickTime is a single static value, this one window is shared
     * by every caller of isClickAllowed.
     */
    private static final long CLICK_INTERVAL = 500;
    /**
     * Matches the whole string of 11 digits: a 1, then a digit from 3 to 9, then nine more. So
     * 13812345678 passes and 12812345678 fails.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * At least one character is required, so an empty nickname fails; spaces and other punctuation
     * fail too.
     */
    private static final Pattern NICKNAME_PATTERN = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9_\\-]+$");

    private static WeakReference<Activity> topActivity;
    private static long lastClickTime;

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int sp(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * 屏幕尺寸，[宽, 高]（像素）
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getDeviceNo(Context context) {
        return DeviceUtils.INSTANCE.getDeviceId2(context);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 应用版本名（versionName），取不到返回空字符串
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 渠道号，取自 AndroidManifest 中的 meta-data "CHANNEL"，没有时返回空字符串
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // String.valueOf also covers a value the manifest stored as a number, turning it into
            // its text.
            if (metaData != null && metaData.get(CHANNEL_META_KEY) != null) {
                return String.valueOf(metaData.get(CHANNEL_META_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 自考（ZK）渠道的应用：首页学习页用自考版本
     */
    public static boolean isZkApp() {
        Context app = AppInfo.getInstance().getApplication();
        // The prefix test is case-sensitive. When AppInfo holds no Application yet, this returns
        // false without reading the channel.
        return app != null && getChannel(app).startsWith("ZK");
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 测试（QA）渠道
     */
    public static boolean isQaMode(Context context) {
        String channel = getChannel(context);
        return "qa".equalsIgnoreCase(channel) || "test".equalsIgnoreCase(channel);
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 中国大陆手机号
     */
    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE_PATTERN.matcher(phone).matches();
    }

    /**
     * 昵称只允许中文、字母、数字、下划线和中划线
     */
    public static boolean isLegalNickname(String nickname) {
        return nickname != null && NICKNAME_PATTERN.matcher(nickname).matches();
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * 去掉题目/选项 html 外层的段落标签（如 "<p>…</p>"），其余内容原样保留
     */
    public static String replaceParagraphTags(String html, String open, String close) {
        if (html == null) {
            return "";
        }
        String text = html.trim();
        // The length check keeps open and close from overlapping. With open "ab", close "ba" and
        // text "aba", both prefix and suffix tests pass, but 3 < 4, so the text comes back
        // unchanged instead of substring(2, 1) throwing.
        if (text.startsWith(open) && text.endsWith(close) && text.length() >= open.length() + close.length()) {
            return text.substring(open.length(), text.length() - close.length());
        }
        return text;
    }

    /**
     * 分数文字：整数不带小数（2.0 → "2"），否则最多一位小数（1.5 → "1.5"）
     */
    public static String formatScore(double score) {
        // Rounds half up to one decimal before choosing the form. For example, 2.04 becomes 20 and
        // then 2.0, which equals its rint, giving "2"; 1.46 becomes 15 and then 1.5, giving "1.5".
        double rounded = Math.round(score * 10) / 10.0;
        return rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }

    /**
     * 防止快速重复点击：距上次允许的点击不足 500ms 时返回 false
     */
    public static boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        // Only allowed clicks move the window. Clicks 300 ms and 600 ms after an allowed one
        // return false and then true, because the rejected click does not reset the timestamp.
        lastClickTime = now;
        return true;
    }

    public static void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    public static Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    /**
     * H5 页面名对应的地址
     */
    public static String getWebUrl(Context context, String pageName) {
        // The page name goes in as given, between "/h5/" and a trailing slash: "about" gives the
        // host followed by "/h5/about/".
        return ApiConfig.getWebHost() + "/h5/" + pageName + "/";
    }

    /**
     * 应用文件的根目录（外部缓存目录，不可用时为内部缓存目录）
     */
    public static String getRootPath() {
        // Unlike isZkApp, there is no null check here, so this throws NullPointerException if
        // AppInfo has no Application yet.
        Context context = AppInfo.getInstance().getApplication();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 把 url 或路径转成可作文件名的字符串
     */
    public static String toFileName(String path) {
        if (path == null) {
            return "";
        }
        return path.replaceAll("[^a-zA-Z0-9._-]", "_");
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below 1, so
        // each side is clamped to at least 1 pixel. The drawable is then stretched to fill the
        // bitmap's bounds.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap decodeBase64(String base64) {
        String data = base64;
        // A data URI such as "data:image/png;base64,..." is cut after its first comma; any other
        // string is decoded whole. A null argument throws NullPointerException here.
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma >= 0) {
            data = data.substring(comma + 1);
        }
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 保存图片到系统相册
     */
    public static boolean saveImageToPhotos(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        // insertImage returns the new content URI as a string, or null when the insert fails. The
        // title is "IMG_" plus the current time in milliseconds.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
        return url != null;
    }

    public static Dialog createProgressDialog(Context context, String message, boolean cancelable, int themeResId) {
        // A theme id of 0 selects the constructor that uses the context's default dialog theme.
        ProgressDialog dialog = themeResId == 0 ? new ProgressDialog(context) : new ProgressDialog(context, themeResId);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
