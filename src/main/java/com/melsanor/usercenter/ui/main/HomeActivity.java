/*
 * Hosts the home screen: a two-page pager, a learning page picked by app flavour plus a personal
 * page, switched by a bottom tab bar, plus several fire-and-forget server calls whose replies
 * update account state through AccountUtils. onCreate finds the views before binding the tab
 * listener and fills the fragment array before the adapter reads it, then selects tab 0. The login
 * token is extended on every resume and every tab tap. Storage permission goes through
 * PermissionUtils; the two dialogs here and onActivityResult re-run the check after the settings
 * screen. Version update events arrive through EventBus while the activity is registered.
 */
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

import com.zenvetia.core.VersionUpdateEvent;
import com.zenvetia.core.device.ApiConfig;
import com.zenvetia.core.device.DeviceUtils;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.JsonObjectCallback;
import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.CustomViewPager;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Analytics;
import com.zenvetia.core.utils.AppUtils;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.FileUriUtils;
import com.zenvetia.core.utils.IpAddressUtil;
import com.zenvetia.core.utils.LogUtils;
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

public class HomeActivity extends BaseActivity implements HomeControlTabLayout.OnTabChangeListener {
    public static final String TAG = HomeActivity.class.getSimpleName();

    public HomeFragmentAdapter pagerAdapter;
    public HomeControlTabLayout controlBar;
    public CustomViewPager viewPager;
    /**
     * Holds exactly two pages, index 0 the learning page and index 1 the personal page; the
     * adapter reads it directly, so it must be filled before setupPager runs.
     */
    public Fragment[] fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_main);
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; because onUpdateEvent is a sticky subscriber, an
        // update event posted before this point is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        queryTeacherIdentity();
        AccountUtils.getUserIdInt(this);
        // Order matters: initViews sets viewPager and controlBar, which bindTabListener and
        // setupPager dereference, and initFragments fills the array the adapter serves.
        initViews();
        bindTabListener();
        initFragments();
        setupPager();
        uploadDeviceInfo();
        checkUserPackages();
        requestStoragePermission();
    }

    /**
     * Posts the stored user id and, on a non-empty reply, stores the teacher flag and the identity
     * code. An isTeacher value other than 1 leaves the stored flag as it was.
     */
    public final void queryTeacherIdentity() {
        // 通过 userId 查询是否是老师身份
        String userId = AccountUtils.getUserId(HomeActivity.this);
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_uc/my_lesson/queryIsTeacherByUserId");
        builder.putObject("userId", userId);
        builder.build().execute(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                LogUtils.log(TAG, "queryIsTeacherByUserId: " + response);
                if (response == null || response.length() < 1) {
                    return;
                }

                try {
                    // getInt throws when a key is missing or not numeric, and both reads share one
                    // try, so a missing isTeacher also skips storing identity.
                    int isTeacher = response.getInt("isTeacher");
                    if (isTeacher == 1) {
                        AccountUtils.setIsTeacher(HomeActivity.this, true);
                    }
                    int identity = response.getInt("identity");
                    AccountUtils.setIdentity(HomeActivity.this, identity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are only logged; the stored teacher flag and identity keep their previous
                // values.
                if (e == null) {
                    return;
                }

                LogUtils.log(TAG, "queryIsTeacherByUserId error: " + e.getMessage());
            }
        });
    }

    /**
     * Runs from onStart, so the stored order sum is refreshed each time the screen becomes
     * visible. optInt yields 0 when orderSum is absent, so a reply without it stores 0.
     */
    public void loadZeroOrderSum() {
        JsonPostBuilder postRequestBuilder = RequestBuilders.newJsonBuilder();
        postRequestBuilder.setResolvedUrl("login/util/checkZeroOrder");
        postRequestBuilder.putObject("userId", AccountUtils.getUserId(this));
        postRequestBuilder.tag(this);
        postRequestBuilder.build().execute(new JsonObjectCallback()  {
            @Override
            public void onResponse(JSONObject response, int id) {
                LogUtils.log("hzq","首页获取是否有大于0元订单接口成功 " + response);
                if(response == null){
                    return;
                }
                int orderSum = response.optInt("orderSum");
                AccountUtils.setOrderSum(HomeActivity.this, orderSum);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtils.log("hzq","首页获取是否有大于0元订单接口失败");

            }
        });
    }

    /**
     * Creates both learning fragments and the personal fragment on every call but keeps only one
     * learning fragment, chosen by AppUtils.isZkApp. An existing array is reused, so a second call
     * replaces its entries.
     */
    public final void initFragments() {
        if (fragments ==null){
            fragments = new Fragment[2];
        }
        HomeZKLearnFragment zkFragment = new HomeZKLearnFragment();
        HomeLearnFragment learnFragment = new HomeLearnFragment();
        HomeMineFragment mineFragment = new HomeMineFragment();
        if (AppUtils.isZkApp()) {
            fragments[0] = zkFragment;
        } else {
            fragments[0] = learnFragment;
        }
        fragments[1] = mineFragment;
    }

    public final void bindTabListener() {
        controlBar.setHomePageControlBarOnClickListener(HomeActivity.this);
    }

    public final void initViews() {
        viewPager = this.findViewById(R.id.homeViewPager);
        // A limit of 1 keeps one neighbouring page alive, which with only two pages means both
        // stay created while switching.
        viewPager.setOffscreenPageLimit(1);
        controlBar = this.findViewById(R.id.layoutControlBar);
    }

    /**
     * Every tab tap extends the login, even a tap on the tab already shown; only a real change
     * moves the pager and sets the status bar, white for page 0 and the blue resource for page 1.
     * Any other index does nothing further.
     */
    @Override
    public void onTabChanged(int newIndex) {
        extendUserAuth();
        if (viewPager.getCurrentItem() == newIndex ) {
            return;
        }

        switch (newIndex) {
            case 0:
                viewPager.setCurrentItem(0);
                setStatusBarColorRes(com.zenvetia.core.R.color.white);
                break;

            case 1:
                viewPager.setCurrentItem(1);
                setStatusBarColorRes(com.zenvetia.core.R.color.color_3399ff);
                break;
        }
    }

    public final void setupPager() {
        // The adapter is created once and reused; when the pager already has one, it is told its
        // data changed instead of being replaced.
        if (pagerAdapter == null) {
            pagerAdapter = new HomeFragmentAdapter(getSupportFragmentManager());
        }

        if (viewPager.getAdapter() == null) {
            this.viewPager.setAdapter(pagerAdapter);
        } else {
            viewPager.getAdapter().notifyDataSetChanged();
        }
        // Each setup starts on tab 0, whatever page was shown before.
        this.controlBar.onTabSelected(0);
    }

    public final void uploadDeviceInfo() {
        String lastCoord = AccountUtils.getLatLng(this);
        String longitude = "";
        String latitude = "";
        // The stored coordinate is split on ';' with longitude first: "116.4;39.9" gives longitude
        // 116.4 and latitude 39.9, while a string with no ';' yields one element and leaves both
        // empty.
        String[] latlong = lastCoord.split(";");
        if (latlong.length > 1) {
            longitude = latlong[0];
            latitude = latlong[1];
        }

        JsonPostBuilder postRequestBuilder = RequestBuilders.newJsonBuilder();
        postRequestBuilder.setResolvedUrl(ApiConfig.getDeviceInfoUrl());
        postRequestBuilder.putObject("device_no", AppUtils.getDeviceNo(this));
        postRequestBuilder.putObject("user_id", AccountUtils.getUserId(this));
        postRequestBuilder.putObject("oaid", DeviceUtils.INSTANCE.getStoredOaid(this));
        postRequestBuilder.putObject("device_model", AppUtils.getBrand() + " " + AppUtils.getModel());
        postRequestBuilder.putObject("system_info", "Android-" + AppUtils.getOsVersion());
        postRequestBuilder.putObject("longitude", longitude);
        postRequestBuilder.putObject("latitude", latitude);
        postRequestBuilder.putObject("province", AccountUtils.getProvinceName(this));
        postRequestBuilder.putObject("city", AccountUtils.getCityName(this));
        postRequestBuilder.putObject("net_status", IpAddressUtil.getNetStatus(this));
        postRequestBuilder.putObject("ip", IpAddressUtil.getIpAddress(this));
        // The reply is only logged; nothing is stored from it.
        postRequestBuilder.build().execute(new PlainJsonObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log(TAG, "uploadUserDeviceNo onError: " + e.getMessage());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                LogUtils.log(TAG, "uploadUserDeviceNo onResponse: " + response);
            }
        });
    }

    public final void setStatusBarColorRes(int colorRes) {
        // Setting the status bar colour needs API 21, so on older devices this method changes
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(HomeActivity.this, colorRes));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.trackSession(this);
        loadZeroOrderSum();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing sticky events here stops a stale update event from being replayed to the next
        // subscriber that registers.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores true only when rs is 1 and isHavedCourse is "1"; errors, empty replies, any other rs
     * or a missing flag all store false, so the flag always follows the latest answer.
     */
    public void checkUserPackages() {
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_uc/my_lesson/getUserPackages.action");
        builder.putObject("userId", AccountUtils.getUserId(this));
        builder.build().execute(new PlainJsonObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log(TAG, "getUserPackages onError");
                AccountUtils.setHasPackage(HomeActivity.this, false);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                LogUtils.log(TAG, "vip课程 ------- >" + response);

                if (response == null || response.length() < 1) {
                    AccountUtils.setHasPackage(HomeActivity.this, false);
                    return;
                }

                int rs = response.optInt("rs");
                if (rs == 1) {
                    if ("1".equals(response.optString("isHavedCourse"))) {
                        AccountUtils.setHasPackage(HomeActivity.this, true);
                    } else {
                        AccountUtils.setHasPackage(HomeActivity.this, false);
                    }
                } else {
                    AccountUtils.setHasPackage(HomeActivity.this, false);
                }
            }
        });
    }

    // 延长登录有效期
    public final void extendUserAuth() {
        // Sends the app version, current auth token and device UUID. When rs is 1 and
        // resultMessage carries a non-empty userAuth, that token replaces the stored one;
        // otherwise the stored token is kept, and for rs other than 1 the server's errMsg is
        // logged.
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("login/userManage/extendUserAuth.action");
        builder.putObject("version", AppUtils.getAppVersion(this));
        builder.putObject("userAuth", AccountUtils.getUserAuth(this));
        builder.putLong("deviceUUID", AccountUtils.getDeviceUuid(this));
        builder.tag(this);
        builder.build().execute(new PlainJsonObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log(TAG, "{extendUserAuth} onError: " + e.getMessage());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                LogUtils.log(TAG, "{extendUserAuth} success " + response);
                if (response == null || response.length() < 1) {
                    return;
                }

                if (response.optInt("rs") == 1) {
                    JSONObject resultMsg = response.optJSONObject("resultMessage");
                    if (resultMsg != null) {
                        String userAuth = resultMsg.optString("userAuth");
                        if (!TextUtils.isEmpty(userAuth)) {
                            AccountUtils.setUserAuth(HomeActivity.this, userAuth);
                        }
                    }
                } else {
                    LogUtils.log(TAG, "{extendUserAuth} errMsg " + response.optString("errMsg"));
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

    /**
     * Sticky with MAIN delivery, so an event posted before registration still reaches this
     * activity, and the dialog is always shown on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(VersionUpdateEvent event) {
        VersionUpdateEvent.showUpdateDialog(this, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The destination tab comes from the goto_home_index extra, defaulting to 0; an intent
        // without that key leaves the current tab unchanged.
        if (intent.getExtras() != null && intent.getExtras().containsKey("goto_home_index")) {
            int destIndex = intent.getIntExtra("goto_home_index", 0);
            controlBar.onTabSelected(destIndex);
        }
    }

    /**
     * Serves pages straight from the outer fragments array, so getCount must stay equal to that
     * array's length of 2.
     */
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
            // Returning POSITION_NONE for every page makes notifyDataSetChanged treat all pages as
            // changed rather than keeping their old positions.
            return POSITION_NONE;
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the first tab sends the whole task to the background instead of finishing the
        // activity; if that throws, the default back handling runs. On any other tab, back returns
        // to tab 0.
        if (controlBar.getCurrentIndex() == 0) {
            try {
                moveTaskToBack(true);
            } catch (Exception e) {
                super.onBackPressed();
            }
        } else {
            controlBar.onTabSelected(0);
        }
    }

    public void doNothing() {
    }

    // 请求存储空间权限
    public void requestStoragePermission() {
        // Called from onCreate and again after returning from the system settings screen opened
        // with request code 1001.
        PermissionUtils.checkAndRequest(this);
    }

    // 重新检查存储空间权限
    public void recheckStoragePermission() {
        requestStoragePermission();
    }

    // 请求存储空间权限理由
    public void showStorageRationaleDialog(final PermissionRequest request) {
        // Offers only a confirm button, and tapping it calls proceed on the pending request so the
        // system permission prompt continues.
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setTitle("请允许获取存储空间");
        builder.setContent("我们需要获取存储空间，为您存储个人信息；否则您将无法正常使用学途教育");
        builder.setGravity(Gravity.START);
        builder.setRightText("确定");
        builder.setRightListener(v -> request.proceed());
        builder.build().show();
    }

    // 请求存储空间权限先前禁止选项
    public void showStoragePermissionDialog() {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setTitle("请允许获取存储空间");
        builder.setContent("由于学途教育无法获取存储空间的权限，不能正常运行，" +
                "请开启权限后再使用学途教育。\n设置路径：系统设置->自考新题库-权限");
        builder.setGravity(Gravity.START);
        builder.setRightText("确定");
        // Opens this app's system settings page under request code 1001, which onActivityResult
        // matches to check the permission again.
        builder.setRightListener(v -> {
            startActivityForResult(FileUriUtils.INSTANCE.getAppSettingsIntent(this), 1001);
        });
        builder.setLeftText("取消");
        builder.build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever resultCode the settings screen returns, the permission is checked again, since
        // the user may or may not have granted it there.
        if (requestCode == 1001) {
            requestStoragePermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are handed to PermissionUtils so it can match them to
        // the request it made.
        PermissionUtils.handleResult(this, requestCode, grantResults);
    }

}
