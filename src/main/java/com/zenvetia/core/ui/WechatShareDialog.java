package com.zenvetia.core.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Dialog that display course share options
 */

public class WechatShareDialog extends Dialog implements View.OnClickListener {
    ImageView ivWechat;
    ImageView ivWxTimeline;
    RelativeLayout dialogShareLayoutItems;
    TextView tvCancel;
    SimpleDraweeView ivIcon;

    protected WechatShareDialog() {
        super(null);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * dialog onclick lister
     */

    public interface CourseShareDialogOnClickLister {
        void onShareSession(String title, String desc, String url, Bitmap icon);

        void onShareTimeline(String title, String desc, String url, Bitmap icon);
    }
}
