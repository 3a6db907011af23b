/*
 * Shows the VIP course screen. onCreate sets the content layout, then runs the base setup, then
 * titles the action bar. The back button closes the screen, and getLayoutId supplies a separate
 * action bar layout.
 */
package com.melsanor.zikao.xintiku.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenvetia.core.ui.base.BaseActivity;
import com.melsanor.zikao.xintiku.R;

/**
 * 我的课程
 */

public class MyVipCourseActivity extends BaseActivity {
   private  TextView titleView;
   /**
    * Reads the title view from actionBarView, so it is called only after the base onCreate has
    * run.
    */
   private void initTitle() {
        titleView = (TextView) actionBarView.findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.my_vip_course_text));

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set before the base onCreate is called.
        setContentView(R.layout.activity_my_vip_course);
        super.onCreate(savedInstanceState);
        initTitle();
    }

    @Override
    protected void initBackButton() {
        // Pressing back finishes this activity and returns to the previous screen.
        actionBarView.findViewById(R.id.actionbarButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.custom_action_bar_sign_in_reset_pwd;
    }
}
