/*
 * Wraps the content view a subclass has already set in a vertical layout, with a header inflated
 * from getLayoutId() on top. It then wires the header's back button and lets subclasses adjust the
 * header through decorateHeader. The header is built once in onCreate, before initViews, so from
 * initViews on subclasses can use actionBarView whenever a header was added. One LoadingDialog is
 * made on the first showLoading and reused, and onDestroy dismisses it directly. The keyboard,
 * network and stack-tag helpers read only platform services and this instance's identity.
 */
package com.zenvetia.core.ui.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zenvetia.core.R;
import com.zenvetia.core.ui.customView.LoadingDialog;

/**
 * Activity 基础类：在子类已设置的内容之上加入标题栏（布局由 {@link #getLayoutId()} 给出，返回 0 则不加），
 * 提供标题、返回按钮、加载框、软键盘与网络状态等通用功能。
 */
public class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Stays null when no header was added (layout id 0, or no content yet); setToolBarTitle checks
     * for that, while initBackButton relies on being called only after inflation.
     */
    protected View actionBarView;

    /**
     * Created lazily by showLoading and kept for the activity's life, so repeated calls show the
     * same dialog instance.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and needs the content frame to hold a child already, so a
        // subclass must call setContentView before super.onCreate; otherwise nothing is wrapped
        // and no header exists.
        initActionBar();
        initViews();
    }

    private void initActionBar() {
        int layoutId = getLayoutId();
        ViewGroup content = findViewById(android.R.id.content);
        // Any of these cases leaves the content untouched and actionBarView null.
        if (layoutId == 0 || content == null || content.getChildCount() == 0) {
            return;
        }
        View page = content.getChildAt(0);
        // The page is detached first because a view may have only one parent when it is added to
        // the new root.
        content.removeView(page);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        actionBarView = getLayoutInflater().inflate(layoutId, root, false);
        root.addView(actionBarView);
        // Height 0 with weight 1 gives the page all the vertical space left under the header,
        // whatever height the header layout has.
        root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        content.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Both steps run only once actionBarView is inflated and attached, which initBackButton's
        // findViewById depends on.
        initBackButton();
        decorateHeader(actionBarView);
    }

    /**
     * 子类修改标题栏（返回图标、标题等）
     */
    protected void decorateHeader(View headerView) {
    }

    /**
     * 标题栏布局
     */
    protected int getLayoutId() {
        // A subclass returning 0 here gets no header at all.
        return R.layout.custom_actionbar_common;
    }

    protected void initBackButton() {
        // A header layout without this id just gets no back behaviour.
        View back = actionBarView.findViewById(R.id.actionbarButtonBack);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected void initViews() {
    }

    public void setToolBarTitle(String title) {
        if (actionBarView == null) {
            return;
        }
        TextView titleView = actionBarView.findViewById(R.id.actionbarTitle);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void showLoading() {
        // No dialog is shown for an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Keeps a repeated request from calling show on a dialog that is already up.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view still gives this window's token, so the
            // keyboard can be hidden anyway.
            focus = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and having no active network both count as disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 页面在 ActivityStackTracker 中的标识
     */
    public String getStackTag() {
        // The identity hash tells apart two live instances of one class: two copies of the same
        // screen share the part before "=" and differ after it.
        return getClass().getSimpleName() + "=" + System.identityHashCode(this);
    }

    @Override
    protected void onDestroy() {
        // the dialog itself: subclasses give hideLoading() other meanings (the login screens' "logged in")
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Done before super.onDestroy so the dialog is closed while the window it belongs to
            // still exists.
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
