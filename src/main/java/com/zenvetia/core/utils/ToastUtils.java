/*
 * Shows short, centred toasts with a custom view, either text only or an icon with text taken from
 * one of two layouts. Each public method returns early for a null context or for a finishing or
 * destroyed activity. It then posts the toast's creation to the main looper, so callers may be on
 * any thread, and inflates the toast from the application context.
 */
package com.zenvetia.core.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.zenvetia.core.R;

/**
 * description： toast显示
 */
public class ToastUtils {

    /**
     * 显示toast
     */
    public static void showToastRes(final Context context, @StringRes final int content) {
        if(context == null){
            return;
        }
        // Resolves the string here on the caller's thread; showToast then repeats the null check
        // and adds the activity check.
        showToast(context,context.getString(content));
    }
    /**
     * 显示toast
     */
    public static void showToast(final Context context, final String content) {
        if(context == null){
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Checked at call time only; the activity can still finish before the posted runnable
            // runs, and the runnable does not check again.
            if (activity.isFinishing() ||
                    activity.isDestroyed()) {
                return;
            }
        }

        // Toast creation needs a Looper thread, so the work is posted to the main one even when
        // the caller is already on it, which delays the toast to a later message.
        new Handler(Looper.getMainLooper()).post(() -> {
            Context appContext = context.getApplicationContext();
            Toast toast = new Toast(appContext);
            // With a null root, the layout_ attributes on the layout's root element are ignored.
            View view = LayoutInflater.from(appContext).inflate(R.layout.toast_text, null);
            TextView textView = view.findViewById(R.id.tv_tips);
            textView.setText(content);
            toast.setView(view);
            // Centres the toast with zero offsets in place of the default bottom placement.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    /**
     * 显示图片＋文字toast
     *
     * @param context    上下文
     * @param resourceId 图片资源
     * @param content    文字
     */
    public static void showLoginToast(final Context context, final int resourceId, final String content) {
        if(context == null){
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() ||
                    activity.isDestroyed()) {
                return;
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Context appContext = context.getApplicationContext();
            Toast toast = new Toast(appContext);
            // Same flow as showToast but with the login layout, which holds an icon as well as
            // text.
            View view = LayoutInflater.from(appContext).inflate(R.layout.login_toast_icon, null);
            TextView tvTips = view.findViewById(R.id.tv_tips);
            ImageView imageView = view.findViewById(R.id.iv_icon);
            tvTips.setText(content);
            imageView.setImageResource(resourceId);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    /**
     * 显示图片＋文字toast
     *
     * @param context    上下文
     * @param resourceId 图片资源
     * @param content    文字
     */
    public static void showIconToast(final Context context, final int resourceId, final String content) {
        if(context == null){
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() ||
                    activity.isDestroyed()) {
                return;
            }
        }

        new Handler(Looper.getMainLooper()).post(() -> {
            Context appContext = context.getApplicationContext();
            Toast toast = new Toast(appContext);
            // Differs from showLoginToast only in the layout inflated; the icon and text views are
            // looked up by the same ids.
            View view = LayoutInflater.from(appContext).inflate(R.layout.toast_icon, null);
            ImageView imageView = view.findViewById(R.id.iv_icon);
            TextView textView = view.findViewById(R.id.tv_tips);
            imageView.setImageResource(resourceId);
            textView.setText(content);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        });
    }
}
