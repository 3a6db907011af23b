/*
 * Shows one of two coin record fragments, chosen by intent extras. onCreate sets the layout, binds
 * views and looks up the action bar title before it calls showRecordFragment. That method sets the
 * matching title and puts the chosen fragment into R.id.layout.
 */
package com.melsanor.zikao.xintiku.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ui.base.BaseActivity;
import com.melsanor.zikao.xintiku.R;

@Route(path = "/app/sunlandamountrecordactivity")
public class ZenvetiaAmountRecordActivity extends BaseActivity {

    private TextView titleView;
    private void showRecordFragment() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra gives -1, and the method exits. Flag 1 shows the income and expense
        // fragment, and flag 2 shows the ways-to-obtain fragment. Any other value, such as 3,
        // commits nothing, so the container stays empty.
        int flag = intent.getIntExtra("record_flag", -1);
        // Defaults to true when absent, and is passed on only to the flag 2 fragment.
        boolean clickable = intent.getBooleanExtra("onclick_status", true);
        if (flag == -1) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        if (flag == 1) {
            ZenvetiaCoinFragment recordFragment = new ZenvetiaCoinFragment();
            titleView.setText("收支记录");
            fragmentTransaction.replace(R.id.layout, recordFragment).commit();
        } else if (flag == 2){
            ZenvetiaCoinObtainFragment recordFragment = new ZenvetiaCoinObtainFragment();
            recordFragment.setClickable(clickable);
            titleView.setText("获取方式");
            fragmentTransaction.replace(R.id.layout, recordFragment).commit();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_zenvetia_amount_record);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This lookup must come before showRecordFragment, which writes the title text into
        // titleView.
        titleView = (TextView) actionBarView.findViewById(R.id.actionbarTitle);
        showRecordFragment();
    }
    
}
