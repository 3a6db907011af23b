/*
 * Shows the about screen, with the installed version and, when the launching Intent carries an
 * update bundle, a panel that offers the new version. onCreate runs the helpers in a fixed order.
 * readUpdateBundle must come before refreshVersionViews, because hasUpdate picks which panel is
 * visible. initAboutViews must come before both refreshVersionViews and bindClickListeners, since
 * they dereference the view fields it assigns. Every tap is routed through the single onClick
 * switch on view id, which opens the update link, the license screens or the privacy page.
 */
package com.melsanor.zikao.xintiku.ui.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ui.web.ZenvetiaWebActivity;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Intent extra holding the update info; the bundle being present is enough to switch the
     * screen into the upgrade state.
     */
    private static final String KEY_UPDATE_BUNDLE = "updateBundle";

    /** 当前版本 */
    private TextView currentVersionText;
    /** 新版本 */
    private TextView newVersionText;
    /** 升级按钮 */
    private Button updateButton;

    /**
     * Both stay null unless the bundle supplies "versionUrl" and "versionName".
     */
    private String updateUrl;
    private String newVersionName;

    /**
     * Defaults to false and is set to true only in readUpdateBundle, even if the bundle lacks its
     * version strings.
     */
    private boolean hasUpdate;
    private TextView selfView;
    private TextView businessCultureView;
    private TextView netCultureView;
    private TextView businessLicenseView;
    private ImageView statementView;
    private View upgradeView;
    private View unUpgradeView;
    private TextView curVersionView;

    /**
     * 根据是否需要升级刷新“升级信息”界面的各种布局
     *
     */
    private void refreshVersionViews() {
        // Exactly one of the two panels is visible, and only that panel's text views are filled
        // in.
        if (hasUpdate) {
            upgradeView.setVisibility(View.VISIBLE);
            unUpgradeView.setVisibility(View.GONE);
            newVersionText.setText(getResources().getString(R.string.about_us_new_version_text, newVersionName));
            // In the upgrade state the current version goes into curVersionView as the bare name,
            // not through the formatted current-version string.
            curVersionView.setText(getAppVersionName());
        } else {
            upgradeView.setVisibility(View.GONE);
            unUpgradeView.setVisibility(View.VISIBLE);
            currentVersionText.setText(getResources().getString(R.string.about_us_current_version_text, getAppVersionName()));
        }
    }

    /**
     * 为各种布局里面的按钮绑定点击事件
     */
    private void bindClickListeners() {
        updateButton.setOnClickListener(this);
        statementView.setOnClickListener(this);
        businessLicenseView.setOnClickListener(this);
        netCultureView.setOnClickListener(this);
        businessCultureView.setOnClickListener(this);
        selfView.setOnClickListener(this);
    }

    /**
     * 打开链接
     *
     * @param url 链接地址
     */
    private void openUrl(String url) {
        // Hands the link to whatever activity handles ACTION_VIEW for this URI, such as a browser
        // for an http link.
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    private void readUpdateBundle() {
        // getBundleExtra returns null when the extra is absent, which leaves hasUpdate false.
        Bundle updateBundle = getIntent().getBundleExtra(KEY_UPDATE_BUNDLE);

        if (updateBundle != null) {
            hasUpdate = true;
            updateUrl = updateBundle.getString("versionUrl");
            newVersionName = updateBundle.getString("versionName");
        }
    }

    private void initAboutViews() {
        // actionBarView comes from BaseActivity, so the title is set on its action bar rather than
        // on a view in this layout.
        TextView actionbarTitle = (TextView) actionBarView.findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("关于我们");

        currentVersionText = (TextView) findViewById(R.id.tv_about_us_now_version);
        curVersionView = (TextView) findViewById(R.id.cur_version);
        statementView = (ImageView) findViewById(R.id.tv_about_us_statement);
        newVersionText = (TextView) findViewById(R.id.tv_about_us_new_version);
        updateButton = (Button) findViewById(R.id.btn_about_us_update);
        businessLicenseView = (TextView) findViewById(R.id.tv_business_license);
        netCultureView = (TextView) findViewById(R.id.tv_net_culture);
        businessCultureView = (TextView) findViewById(R.id.tv_business_culture);
        selfView = (TextView) findViewById(R.id.tv_self);
        upgradeView = findViewById(R.id.upgrade_view);
        unUpgradeView = findViewById(R.id.un_upgrade_view);
    }

    @Override
    public void onClick(View v) {
        // Each case matches an id wired in bindClickListeners; taps on other views do nothing.
        switch (v.getId()) {
            case R.id.btn_about_us_update:
                openUrl(updateUrl);
                break;
            // Tapping the statement image shows the account's user id in a toast, posted through
            // runOnUiThread.
            case R.id.tv_about_us_statement:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(AboutUsActivity.this, AccountUtils.getUserId(AboutUsActivity.this));
                    }
                });
                break;
            case R.id.tv_business_license:
                // The three license entries open the same LicenseActivity, told apart only by the
                // index 0, 1 or 2.
                startActivity(LicenseActivity.Companion.createIntent(this, 0));
                break;
            case R.id.tv_net_culture:
                startActivity(LicenseActivity.Companion.createIntent(this, 1));
                break;
            case R.id.tv_business_culture:
                startActivity(LicenseActivity.Companion.createIntent(this, 2));
                break;
            case R.id.tv_self:
                startActivity(ZenvetiaWebActivity.createWithTitle(this, "https://sfs-public.example/user_center/common_protocal/privacy.html", "隐私政策"));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
        super.onCreate(savedInstanceState);
        // Update info is read first so refreshVersionViews sees the final hasUpdate; views are
        // found before they are filled in or wired.
        readUpdateBundle();
        initAboutViews();
        refreshVersionViews();
        bindClickListeners();
    }

    /**
     * Reads versionName for this app's own package; any exception, such as a name lookup failure,
     * yields the fallback text instead of a crash.
     */
    public String getAppVersionName() {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(getPackageName(), 0);
            String versionName = pInfo.versionName;
            return versionName;
        } catch (Exception e) {
            return "版本号未知";
        }
    }
}
