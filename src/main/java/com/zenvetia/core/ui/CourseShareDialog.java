package com.zenvetia.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.R;

public class CourseShareDialog extends Dialog  implements View.OnClickListener{
    ImageView ivWechat;
    ImageView ivWxTimeline;
    LinearLayout dialogShareLayoutItems;
    TextView tvCancel;
    SimpleDraweeView ivIcon;
    ImageView ivGroup;
    TextView tvGroup;
    LinearLayout llWxTimeLine;
    LinearLayout llWeChat;
    LinearLayout llGroup;
    LinearLayout llBbs;

    private final String title;
    private final String desc;
    private final String url;
    private final Bitmap icon;
    private final WechatShareDialog.CourseShareDialogOnClickLister listener;

    public CourseShareDialog(Context context, String title, String desc, String url, Bitmap icon,
                             WechatShareDialog.CourseShareDialogOnClickLister listener) {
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
        setContentView(R.layout.dialog_course_share);
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (icon != null) {
            ivIcon.setImageBitmap(icon);
        }
        llWeChat.setOnClickListener(this);
        llWxTimeLine.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        if (v == llWeChat) {
            listener.onShareSession(title, desc, url, icon);
        } else if (v == llWxTimeLine) {
            listener.onShareTimeline(title, desc, url, icon);
        }
    }
}
