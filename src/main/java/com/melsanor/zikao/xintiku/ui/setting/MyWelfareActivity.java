/*
 * Checks through a JSON POST whether the signed-in user has obtained the welfare and fills the
 * content frame with one of two fragments. onCreate binds the views, sets the title and sends the
 * request with the numeric user id. A network error shows the no-network layout, whose refresh
 * sends the same request again. A response shows the content frame and, when "rs" is "1", swaps in
 * WelfareListFragment; any other value swaps in WelfareCodeFragment. Both swaps replace whatever
 * already sits in fl_content, so only one fragment is shown at a time.
 */
package com.melsanor.zikao.xintiku.ui.setting;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.melsanor.zikao.xintiku.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的福利界面
 */

@Route(path = "/app/mywelfareactivity")
@Deprecated
public class MyWelfareActivity extends BaseActivity {

    /**
     * Only one of these two views is visible at a time: showContent and showNoNetwork each show
     * one and hide the other.
     */
    ZenvetiaNoNetworkLayout viewNoNetwork;
    FrameLayout flContent;

    private void showCodeFragment() {
        // The request callback can arrive after the user has left the screen, so the replace is
        // skipped once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fl_content, new WelfareCodeFragment(), "code");
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved; the cost is that the swap may be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    private void showContent() {
        flContent.setVisibility(View.VISIBLE);
        viewNoNetwork.setVisibility(View.GONE);
    }

    /**
     * Assigned in onCreate before the request is sent, so both fragment swaps can rely on it being
     * set.
     */
    private FragmentManager fragmentManager;

    private void requestWelfareStatus() {
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_uc/welfare/checkObtainWelfare");
        // The user id is sent as an int read from AccountUtils.
        builder.putInt("userId", AccountUtils.getUserIdInt(this));
        builder.build().execute(new PlainJsonObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNoNetwork();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // Called before the null check, so even a null response hides the no-network view
                // and leaves an empty frame.
                showContent();
                if (response == null) {
                    return;
                }
                try {
                    // A missing "rs" key throws JSONException, which ends in the failure toast and
                    // no fragment.
                    String rs = response.getString("rs");
                    if ("1".equals(rs)) {
                        showWelfareList();
                    } else {
                        showCodeFragment();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(MyWelfareActivity.this, "请求失败，请稍后重试");
                }
            }
        });
    }

    private void initTitle() {
        TextView tvTitle = (TextView) actionBarView.findViewById(R.id.actionbarTitle);
        tvTitle.setText(getString(R.string.my_welfare_title));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // actionBarView, read later in initTitle, is inherited from BaseActivity.
        setContentView(R.layout.activity_my_welfare);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The fields carry no @BindView, so these lookups are what actually fill them.
        viewNoNetwork = findViewById(R.id.view_no_network);
        flContent = findViewById(R.id.fl_content);
        // 获取管理fragment的FragmentManager
        fragmentManager = getFragmentManager();
        initTitle();
        // Sent last so the views and fragmentManager are ready before any callback runs.
        requestWelfareStatus();
    }

    public void showWelfareList() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fl_content, new WelfareListFragment(), "showList");
        ft.commitAllowingStateLoss();
    }

    private void showNoNetwork() {
        if (isFinishing()) {
            return;
        }
        flContent.setVisibility(View.GONE);
        viewNoNetwork.setVisibility(View.VISIBLE);
        // A new listener is set each time the error view is shown; a refresh starts the whole
        // status check again.
        viewNoNetwork.setOnRefreshListener(new ZenvetiaNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestWelfareStatus();
            }
        });
    }
}
