/*
 * Declares a dialog that keeps references to share-option views and handles their clicks itself,
 * because it also implements the click listener; its constructor passes the context straight to
 * the base dialog.
 */
package com.zenvetia.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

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

    /**
     * Protected, so only subclasses and classes in this package can construct the dialog.
     */
    protected CourseShareDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
    }
}
