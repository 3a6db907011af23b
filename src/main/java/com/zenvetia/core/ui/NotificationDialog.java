/*
 * Builds and shows a two-button dialog asking the user to turn on notifications, with body text
 * picked from the page it is shown on; the right button opens the notification settings through
 * NotificationHelper.
 */
package com.zenvetia.core.ui;

import android.content.Context;

import com.zenvetia.core.NotificationHelper;
import com.zenvetia.core.PageType;
import com.zenvetia.core.utils.BaseDialog;

/**
 * 提示用户打开通知权限的对话框
 */
public class NotificationDialog {
    private final Context context;
    private final PageType page;

    public NotificationDialog(Context context, PageType page) {
        this.context = context;
        this.page = page;
    }

    private String getContent() {
        // VLIVEROOM and COURSE share one text; every page type besides the three listed gets the
        // default.
        switch (page) {
            case MESSAGE:
                return "开启通知，第一时间收到新消息";
            case VLIVEROOM:
            case COURSE:
                return "开启通知，直播开课时第一时间提醒你";
            default:
                return "开启通知，不错过学习提醒";
        }
    }

    public void show() {
        new BaseDialog.DialogBuilder(context)
                .setTitle("开启通知")
                .setContent(getContent())
                .setLeftText("暂不开启")
                .setRightText("去开启")
                .setRightListener(v -> NotificationHelper.INSTANCE.openNotificationSettings(context))
                .build()
                .show();
    }
}
