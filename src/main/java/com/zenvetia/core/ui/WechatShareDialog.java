/*
 * A bottom-anchored dialog that offers sharing a course to a WeChat chat or to the timeline. It
 * holds the title, description, url and icon given at construction and passes them unchanged to
 * the listener method that matches the tapped view. Any click, cancel included, first dismisses
 * the dialog.
 */
package com.zenvetia.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.R;

/**
 * Dialog that display course share options
 */

public class WechatShareDialog extends Dialog implements View.OnClickListener {
    /**
     * These are filled by ButterKnife.bind in onCreate, so they stay null until the dialog is
     * first created.
     */
    ImageView ivWechat;
    ImageView ivWxTimeline;
    RelativeLayout dialogShareLayoutItems;
    TextView tvCancel;
    /**
     * Shows the icon bitmap only when one was supplied; otherwise the layout's own content stays.
     */
    SimpleDraweeView ivIcon;

    private final String title;
    private final String desc;
    private final String url;
    private final Bitmap icon;
    private final CourseShareDialogOnClickLister listener;

    public WechatShareDialog(Context context, String title, String desc, String url, Bitmap icon,
                             CourseShareDialogOnClickLister listener) {
        super(context, R.style.shareDialogTheme);
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.icon = icon;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wechat_share);
        // This must follow setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Pins the window to the bottom edge at full width, with a height that fits its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (icon != null) {
            ivIcon.setImageBitmap(icon);
        }
        ivWechat.setOnClickListener(this);
        ivWxTimeline.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissing before the null check means cancel, or a missing listener, simply closes the
        // dialog.
        dismiss();
        if (listener == null) {
            return;
        }
        if (view == ivWechat) {
            listener.onShareSession(title, desc, url, icon);
        } else if (view == ivWxTimeline) {
            listener.onShareTimeline(title, desc, url, icon);
        }
    }

    /**
     * dialog onclick lister
     */

    public interface CourseShareDialogOnClickLister {
        void onShareSession(String title, String desc, String url, Bitmap icon);

        void onShareTimeline(String title, String desc, String url, Bitmap icon);
    }
}
