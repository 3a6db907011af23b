/*
 * Web screen, reached by ARouter route, whose back action skips page history and returns the
 * inherited pageLoaded flag to the caller.
 */
package com.melsanor.usercenter.ui.web;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsanor.zikao.xintiku.ui.web.ZenvetiaWebActivity;

/**
 * 返回时不回退网页历史，直接带回页面加载状态并关闭
 */

@Route(path = "/app/ZenvetiaWebBackActivity")
public class ZenvetiaWebBackActivity extends ZenvetiaWebActivity {
    /**
     * Overrides without calling super, so each call returns RESULT_OK with "isLoadFinished" and
     * closes the screen.
     */
    @Override
    public void goBackOrExit() {
            Intent result = new Intent();
            result.putExtra("isLoadFinished", pageLoaded);
            setResult(RESULT_OK, result);
            finish();
    }

}
