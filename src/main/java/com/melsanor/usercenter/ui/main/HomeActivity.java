package com.melsanor.usercenter.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.AppKeys;
import com.zenvetia.core.net.AnalyticsSdk;
import com.zenvetia.core.net.OaidHelper;
import com.zenvetia.core.net.okhttp.HttpClient;
import com.zenvetia.core.net.okhttp.PostRequestBuilder;
import com.zenvetia.core.net.okhttp.callback.JsonResponseCallback;
import com.zenvetia.core.net.okhttp.callback.SimpleJsonCallback;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.CustomViewPager;
import com.zenvetia.core.utils.AccountUtil;
import com.zenvetia.core.utils.AnalyticsUtils;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.ChannelUtils;
import com.zenvetia.core.utils.LogUtils;
import com.zenvetia.core.utils.NetworkUtils;
import com.zenvetia.core.utils.SettingsIntents;
import com.melsanor.usercenter.R;
import com.melsanor.usercenter.ui.main.bottomtab.HomeControlTabLayout;
import com.melsanor.usercenter.ui.main.learn.HomeLearnFragment;
import com.melsanor.usercenter.ui.main.learn.HomeZKLearnFragment;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

@Route(path = "/app/homeactivity")
public class HomeActivity extends BaseActivity implements HomeControlTabLayout.OnTabChangeListener {
    public static final String TAG = HomeActivity.class.getSimpleName();

    public HomeFragmentAdapter pagerAdapter;
    public HomeControlTabLayout controlBar;
    public CustomViewPager viewPager;
    public Fragment[] fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_main);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        queryTeacherIdentity();
        AccountUtil.init(this);
        initViews();
        bindTabListener();
        initFragments();
        setupPager();
        uploadDeviceInfo();
        checkUserPackages();
        requestStoragePermission();
    }

    public final void queryTeacherIdentity() {
        // 通过 userId 查询是否是老师身份
        String userId = AccountUtil.getUserId(HomeActivity.this);
        PostRequestBuilder builder = HttpClient.post();
        builder.url("mobile_uc/my_lesson/queryIsTeacherByUserId");
        builder.addParam("userId", userId);
        builder.build().execute(new SimpleJsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                LogUtils.info(TAG, "queryIsTeacherByUserId: " + response);
                if (response == null || response.length() < 1) {
                    return;
                }

                try {
                    int isTeacher = response.getInt("isTeacher");
                    if (isTeacher == 1) {
                        AccountUtil.setIsTeacher(HomeActivity.this, true);
                    }
                    int identity = response.getInt("identity");
                    AccountUtil.setIdentity(HomeActivity.this, identity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (e == null) {
                    return;
                }

                LogUtils.info(TAG, "queryIsTeacherByUserId error: " + e.getMessage());
            }
        });
    }

    public void loadZeroOrderSum() {
        PostRequestBuilder postRequestBuilder = HttpClient.post();
        postRequestBuilder.url("login/util/checkZeroOrder");
        postRequestBuilder.addParam("userId", AccountUtil.getUserId(this));
        postRequestBuilder.tag(this);
        postRequestBuilder.build().execute(new SimpleJsonCallback()  {
            @Override
            public void onResponse(JSONObject response, int id) {
                LogUtils.debug("hzq","首页获取是否有大于0元订单接口成功 " + response);
                if(response == null){
                    return;
                }
                int orderSum = response.optInt("orderSum");
                AccountUtil.setOrderSum(HomeActivity.this, orderSum);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtils.debug("hzq","首页获取是否有大于0元订单接口失败");

            }
        });
    }

    public final void initFragments() {
        if (fragments ==null){
            fragments = new Fragment[2];
        }
        HomeZKLearnFragment zkFragment = new HomeZKLearnFragment();
        HomeLearnFragment fragment = new HomeLearnFragment();
        HomeMineFragment mineFragment = new HomeMineFragment();
        if (ChannelUtils.isZkApp()) {
            fragments[0] = zkFragment;
        } else {
            fragments[0] = fragment;
        }
        fragments[1] = mineFragment;
    }

    public final void bindTabListener() {
        controlBar.setHomePageControlBarOnClickListener(HomeActivity.this);
    }

    public final void initViews() {
        viewPager = (CustomViewPager) this.findViewById(R.id.homeViewPager);
        viewPager.setOffscreenPageLimit(1);
        controlBar = (HomeControlTabLayout) this.findViewById(R.id.layoutControlBar);
    }

    @Override
    public void onTabChanged(int newIndex) {
        extendUserAuth();
        if (viewPager.getCurrentItem() == newIndex ) {
            return;
        }

        switch (newIndex) {
            case 0:
                viewPager.setCurrentItem(0);
                setStatusBarColor2(com.zenvetia.core.R.color.white);
                break;

            case 1:
                viewPager.setCurrentItem(1);
                setStatusBarColor2(com.zenvetia.core.R.color.color_3399ff);
                break;
        }
    }

    public final void setupPager() {
        if (pagerAdapter == null) {
            pagerAdapter = new HomeFragmentAdapter(getSupportFragmentManager());
        }

        if (viewPager.getAdapter() == null) {
            this.viewPager.setAdapter(pagerAdapter);
        } else {
            viewPager.getAdapter().notifyDataSetChanged();
        }
        this.controlBar.selectTab(0);
    }

    public final void uploadDeviceInfo() {
        String lastCoord = AccountUtil.getLocation(this);
        String longitude = "";
        String latitude = "";
        String[] latlong = lastCoord.split(";");
        if (latlong.length > 1) {
            longitude = latlong[0];
            latitude = latlong[1];
        }

        PostRequestBuilder postRequestBuilder = HttpClient.post();
        postRequestBuilder.url(AnalyticsSdk.getUploadDeviceUrl());
        postRequestBuilder.addParam("device_no", ChannelUtils.getDeviceId(this));
        postRequestBuilder.addParam("user_id", AccountUtil.getUserId(this));
        postRequestBuilder.addParam("oaid", OaidHelper.Companion.getOaid(this));
        postRequestBuilder.addParam("device_model", ChannelUtils.getDeviceBrand() + " " + ChannelUtils.getDeviceModel());
        postRequestBuilder.addParam("system_info", "Android-" + ChannelUtils.getSystemVersion());
        postRequestBuilder.addParam("longitude", longitude);
        postRequestBuilder.addParam("latitude", latitude);
        postRequestBuilder.addParam("province", AccountUtil.getProvince(this));
        postRequestBuilder.addParam("city", AccountUtil.getCity(this));
        postRequestBuilder.addParam("net_status", NetworkUtils.getNetStatus(this));
        postRequestBuilder.addParam("ip", NetworkUtils.getIpAddress(this));
        postRequestBuilder.build().execute(new JsonResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.info(TAG, "uploadUserDeviceNo onError: " + e.getMessage());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                LogUtils.info(TAG, "uploadUserDeviceNo onResponse: " + response);
            }
        });
    }

    public final void setStatusBarColor2(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(HomeActivity.this, color));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsUtils.onPageStart(this);
        loadZeroOrderSum();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    public void checkUserPackages() {
        PostRequestBuilder builder = HttpClient.post();
        builder.url("mobile_uc/my_lesson/getUserPackages.action");
        builder.addParam("userId", AccountUtil.getUserId(this));
        builder.build().execute(new JsonResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.debug(TAG, "getUserPackages onError");
                AccountUtil.setHasVipCourse(HomeActivity.this, false);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                LogUtils.info(TAG, "vip课程 ------- >" + response);

                if (response == null || response.length() < 1) {
                    AccountUtil.setHasVipCourse(HomeActivity.this, false);
                    return;
                }

                int rs = response.optInt("rs");
                if (rs == 1) {
                    if ("1".equals(response.optString("isHavedCourse"))) {
                        AccountUtil.setHasVipCourse(HomeActivity.this, true);
                    } else {
                        AccountUtil.setHasVipCourse(HomeActivity.this, false);
                    }
                } else {
                    AccountUtil.setHasVipCourse(HomeActivity.this, false);
                }
            }
        });
    }

    // 延长登录有效期
    public final void extendUserAuth() {
        PostRequestBuilder builder = HttpClient.post();
        builder.url("login/userManage/extendUserAuth.action");
        builder.addParam("version", ChannelUtils.getAppVersion(this));
        builder.addParam("userAuth", AccountUtil.getUserAuth(this));
        builder.addStringParam("deviceUUID", AccountUtil.getDeviceUuid(this));
        builder.tag(this);
        builder.build().execute(new JsonResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.error(TAG, "{extendUserAuth} onError: " + e.getMessage());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                LogUtils.debug(TAG, "{extendUserAuth} success " + response);
                if (response == null || response.length() < 1) {
                    return;
                }

                if (response.optInt("rs") == 1) {
                    JSONObject resultMsg = response.optJSONObject("resultMessage");
                    if (resultMsg != null) {
                        String userAuth = resultMsg.optString("userAuth");
                        if (!TextUtils.isEmpty(userAuth)) {
                            AccountUtil.setUserAuth(HomeActivity.this, userAuth);
                        }
                    }
                } else {
                    LogUtils.debug(TAG, "{extendUserAuth} errMsg " + response.optString("errMsg"));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        extendUserAuth();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(AppKeys upgradeApplication) {
        AppKeys.handleUpdateEvent(this, upgradeApplication);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null && intent.getExtras().containsKey("goto_home_index")) {
            int destIndex = intent.getIntExtra("goto_home_index", 0);
            controlBar.selectTab(destIndex);
        }
    }

    public class HomeFragmentAdapter extends FragmentPagerAdapter {
        public HomeFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0 || position ==1) {
                return fragments[position];
            } else {
                return fragments[position];
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public void onBackPressed() {
        if (controlBar.getCurrentIndex() == 0) {
            try {
                moveTaskToBack(true);
            } catch (Exception e) {
                super.onBackPressed();
            }
        } else {
            controlBar.selectTab(0);
        }
    }

    public void doNothing() {
    }

    // 请求存储空间权限
    public void requestStoragePermission() {
        PermissionUtils.checkAndRequest(this);
    }

    // 重新检查存储空间权限
    public void recheckStoragePermission() {
        requestStoragePermission();
    }

    // 请求存储空间权限理由
    public void showStorageRationaleDialog(final PermissionRequest request) {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setTitle("请允许获取存储空间");
        builder.setMessage("我们需要获取存储空间，为您存储个人信息；否则您将无法正常使用学途教育");
        builder.setMessageGravity(Gravity.START);
        builder.setPositiveText("确定");
        builder.setPositiveClickListener(v -> request.proceed());
        builder.create().show();
    }

    // 请求存储空间权限先前禁止选项
    public void showStoragePermissionDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setTitle("请允许获取存储空间");
        builder.setMessage("由于学途教育无法获取存储空间的权限，不能正常运行，" +
                "请开启权限后再使用学途教育。\n设置路径：系统设置->自考新题库-权限");
        builder.setMessageGravity(Gravity.START);
        builder.setPositiveText("确定");
        builder.setPositiveClickListener(v -> {
            startActivityForResult(SettingsIntents.Companion.getAppSettingsIntent(this), 1001);
        });
        builder.setNegativeText("取消");
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            requestStoragePermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.handleResult(this, requestCode, grantResults);
    }

}
