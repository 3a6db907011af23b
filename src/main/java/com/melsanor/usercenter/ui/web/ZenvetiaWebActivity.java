/*
 * Shows a web page in a WebView with a custom toolbar and a progress bar, and gives the page a
 * JavaScript bridge. onCreate sets up the views, then reads the launching intent (which may swap
 * the URL's token placeholder for an encrypted account value and pick a title). It then extends
 * the user agent, configures the WebView and its clients, loads the URL and registers on EventBus;
 * onDestroy undoes that registration. The toolbar back button, the system back key and page-set
 * custom back settings all go through goBackOrExit. Long-pressing an image offers a gallery view
 * or a save, which downloads on a worker thread and writes a JPEG to external storage.
 */
package com.melsanor.usercenter.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.gallery.ImageGalleryActivity;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.BaseSelectDialog;
import com.melsanor.usercenter.ui.main.HomeActivity;

import shared.app.base.DrawableRes;
import shared.app.base.IdRes;
import shared.app.base.LayoutRes;
import shared.app.base.device.DeviceUtils;
import shared.app.base.module.event.WxLoginEvent;
import shared.app.base.module.web.WebJsBridge;
import shared.core.base.security.crypto.EncryptUtil;
import shared.core.base.utils.AccountUtil;
import shared.core.base.utils.AnalyticsUtils;
import shared.core.base.utils.LogUtils;
import shared.core.base.utils.ToastUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 承载H5的webview和ProgressBar的Activity
 */
@Route(path = "/app/ZenvetiaWebActivity")
public class ZenvetiaWebActivity extends BaseActivity {
    /**
     * Set to this in onCreate; background threads use it for toasts through runOnUiThread.
     */
    public Context context;

    /**
     * Looked up in onCreate before super.onCreate; setUserAgent, setupWebView and loadUrl
     * dereference it without null checks, so they must run after that lookup.
     */
    public WebView webView;
    public ProgressBar progressBar;
    public ImageView backButton;
    public TextView titleView;
    /**
     * Stays null if the toolbar lookup in initToolbarView fails early, which is why initFromIntent
     * checks it.
     */
    public View shareButton;
    public String extraText;

    /**
     * 自定义返回：是否自定义返回动作
     */
    public boolean customBackEnabled;
    /**
     * 自定义返回：自定义返回对话框标题
     */
    public String customDialogTitle;
    /**
     * 自定义返回：自定义返回对话框消息
     */
    public String customDialogMessage;

    /**
     * Filled from the intent extra "isShowShareBtn"; decides whether the share button is VISIBLE
     * or INVISIBLE.
     */
    public boolean showShareButton = false;

    //页面加载完成
    public boolean pageLoadFinished = false;
    
    /**
     * Set only in initFromIntent, then possibly rewritten with an encrypted token;
     * onPermissionRequest compares hosts against this value, not against the page currently shown.
     */
    public String currentUrl;
    /**
     * The most recently long-pressed image address; downloadImage and saveBitmap's file naming
     * both read it.
     */
    public String imageUrl;
    public WebView.HitTestResult hitTestResult;
    /** 是否显示加载前的加载图标 */
    public boolean showLoadingIndicator = true;

    //长按的图片地址，用于查看图片
    public ArrayList<String> imageUrls = new ArrayList<>();

    public ZenvetiaWebActivity() {
        new JSONObject();
        new JSONObject();
    }

    /**
     * If the back button view is missing, setOnClickListener throws and the catch leaves titleView
     * and shareButton unassigned; setTitleText and initFromIntent tolerate that null.
     */
    @Override
    public void initToolbarView() {
        super.initToolbarView();
        try {
            backButton = findViewById(IdRes.toolbar_web_iv_back);
            backButton.setOnClickListener(view -> goBackOrExit());
            titleView = findViewById(IdRes.toolbar_web_tv_title);
            shareButton = findViewById(IdRes.toolbar_web_iv_share_button);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses in priority order: a confirmation dialog while custom back is enabled, then WebView
     * history, then leaving the activity. For example, after following two links with custom back
     * off, two presses go back and the third leaves.
     */
    public void goBackOrExit() {
        if (customBackEnabled) {
            showConfirmDialog(customDialogTitle, customDialogMessage);
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            final Intent intent = getIntent();
            // With "clickBackToHome" true, HomeActivity is started and this activity is not
            // finished here.
            boolean clickBackToHome = intent != null && intent.getBooleanExtra("clickBackToHome", false);
            if (clickBackToHome) {
                startActivity(new Intent(this, HomeActivity.class));
            } else {
                AnalyticsUtils.trackEvent(this, "Click_Back", "Zenvetia_WebView", -1);
                Intent result = new Intent();
                // Tells the caller whether onPageFinished ran at least once during this activity's
                // life.
                result.putExtra("isLoadFinished", pageLoadFinished);
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }

    /**
     * Appends a fixed suffix to the WebView's default user agent, so requests made after this call
     * carry it; onCreate calls it before the first loadUrl.
     */
    public final void setUserAgent() {
        String userAgentStr = webView.getSettings().getUserAgentString() + " zenvetia -android";
        webView.getSettings().setUserAgentString(userAgentStr);
        LogUtils.info("ZenvetiaWebActivity", "userAgent:" + webView.getSettings().getUserAgentString());
    }

    /**
     * Returns early without an intent, leaving currentUrl null and the title unset.
     */
    public final void initFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        int requestCode = intent.getIntExtra("requestCode", 0);
        showShareButton = intent.getBooleanExtra("isShowShareBtn", false);
        if (this.shareButton != null) {
            this.shareButton.setVisibility(showShareButton ? View.VISIBLE : View.INVISIBLE);
        }

        String title = intent.getStringExtra("title");
        currentUrl = intent.getStringExtra("url");
        String descUrl = intent.getStringExtra("headerImg");
        // Defaults to true when the extra is absent, but intents from WebIntentBuilder always
        // carry an explicit value.
        showLoadingIndicator = intent.getBooleanExtra("showLoading", true);

        LogUtils.info("ZenvetiaWebActivity", "initUrl: " + currentUrl);
        setTitleText(title);


        /**
         * 处理url中token
         */
        String tokenType = Uri.parse(currentUrl).getQueryParameter("token");
        // The "token" query value selects the account value and key. "0" and "1" encrypt the user
        // id with DEFAULT_KEY, "2" encrypts the account with DREAM_ACTION_KEY, and "exam" encrypts
        // the account with EXAM_KEY. For example, a logged-in user opening "...?token=1" gets
        // "...?token=" plus the encrypted id. If the user is not logged in, the result is null, or
        // encryption throws, the literal placeholder stays in the URL.
        if (tokenType != null) {
            if ("0".equals(tokenType)) {
                if (AccountUtil.isLogin(this)) {
                    try {
                        String encrptyKey = EncryptUtil.encrypt(
                                AccountUtil.getUserId(this)
                                , EncryptUtil.DEFAULT_KEY);
                        if (encrptyKey != null) {
                            currentUrl = currentUrl.replace("token=0", "token=" + encrptyKey);
                        }
                    } catch (Exception ee) {
                    }
                }
                // This fixed title is chosen for the token type whether or not the user is logged
                // in, and it replaces any title from the intent at the end of the method.
                title = "启明时光机";

            } else if ("1".equals(tokenType)) {
                if (AccountUtil.isLogin(this)) {
                    try {
                        String encrptyKey = EncryptUtil.encrypt(
                                AccountUtil.getUserId(this)
                                , EncryptUtil.DEFAULT_KEY);
                        if (encrptyKey != null) {
                            currentUrl = currentUrl.replace("token=1", "token=" + encrptyKey);
                        }
                    } catch (Exception ee) {
                    }

                }
                title = "考情反馈";
            } else if ("2".equals(tokenType)) {
                if (AccountUtil.isLogin(this)) {
                    try {
                        String encrptyKey = EncryptUtil.encrypt(
                                AccountUtil.getUserAccount(this)
                                , EncryptUtil.DREAM_ACTION_KEY);
                        if (encrptyKey != null) {
                            currentUrl = currentUrl.replace("token=2", "token=" + encrptyKey);
                        }
                    } catch (Exception ee) {
                    }
                }
                title = "启明梦想行动";
            } else if ("exam".equals(tokenType)) {
                // Unlike the numeric types, this branch encrypts without checking login first; any
                // exception is swallowed and the placeholder remains.
                try {
                    String encrptyKey = EncryptUtil.encrypt(
                            AccountUtil.getUserAccount(this)
                            , EncryptUtil.EXAM_KEY);
                    if (encrptyKey != null) {
                        currentUrl = currentUrl.replace("token=exam", "token=" + encrptyKey);
                    }
                } catch (Exception ee) {
                }
            }
        }

        // The title is set a second time only when non-empty, so a branch's fixed title overrides
        // the earlier one from the intent.
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
    }

    /**
     * Requires webView to be set; onCreate runs it after setUserAgent and before loadUrl so the
     * first load already uses these settings, clients and the "JSBridge" object.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        //设置网页页面
        webView.getSettings().setJavaScriptEnabled(true);
        // Every load bypasses the HTTP cache and fetches from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        //设置 h5 本地存储开启
        webView.getSettings().setDomStorageEnabled(true);

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an https page load some http subresources instead of
            // blocking all of them.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //注册原生与H5交互类
        webView.addJavascriptInterface(new WebJsBridge(ZenvetiaWebActivity.this, webView), "JSBridge");

        // The bridge object created above receives this activity and the WebView, so page scripts
        // can reach methods such as setCustomBackAction.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                hideLoading();
                pageLoadFinished = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling aborts the load of any page whose certificate fails, with no prompt
                // to the user.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogUtils.debug("iii", "webView.url() = " + url);
                //拦截 mobile 开头的链接
                if (url != null && url.startsWith("mobile")) {
                    return true;
                }
                //解析社区帖子链接
                if (shouldInterceptUrl(ZenvetiaWebActivity.this, url, false)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // At 100 the bar is hidden; any other value re-shows a hidden bar and sets its
                // progress, e.g. 40 shows it at 40.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(progress);
                }
                super.onProgressChanged(webView, progress);
            }

            /**
             * 没有默认视频封面时使用占位图
             */
            @Nullable
            @Override
            public Bitmap getDefaultVideoPoster() {
                Bitmap def = super.getDefaultVideoPoster();
                if (null == def) {
                    def = BitmapFactory.decodeResource(getResources(), DrawableRes.logo_drawable_placeholder_650_321);
                }
                return def;
            }

            /**
             * webview可以输出console内容
             */
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Sends page console output to the app log with its line number and source.
                LogUtils.info("webview", consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());

                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            /**
             * 授予网页请求的全部权限
             */
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= 21) {
                    String pageHost = currentUrl == null ? null : Uri.parse(currentUrl).getHost();
                    Uri origin = request.getOrigin();
                    if (pageHost != null && origin != null && pageHost.equalsIgnoreCase(origin.getHost())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                } else {
                    super.onPermissionRequest(request);
                }
            }
        });


        /**
         * 长按WebView图片时弹出查看/保存图片的选项
         */
        webView.setOnLongClickListener(view -> {
            // Long presses on images offer view and save options; returning false for anything
            // else leaves the WebView's default long-press handling in place.
            if (webView == null) return false;
            hitTestResult = webView.getHitTestResult();
            if (hitTestResult == null) return false;
            // SRC_IMAGE_ANCHOR_TYPE covers an image wrapped in a link; both cases give the image
            // address through getExtra.
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                    hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // 获取长按图片的地址
                imageUrl = hitTestResult.getExtra();
                // The gallery list holds exactly this one address, matching the start index 0 used
                // in showImageOptionsDialog.
                imageUrls.clear();
                imageUrls.add(imageUrl);

                try {
                    // The URL object is built only to check the format; a malformed address leaves
                    // the press unconsumed.
                    URL imgUrl = new URL(imageUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return false;
                }

                // Addresses of 1024 characters or more are not offered for viewing or saving.
                if (imageUrl.length() >= 1024) {
                    return false;
                }

                showImageOptionsDialog();
                return true;
            }
            return false;
        });
    }

    /**
     * Each save starts its own thread; imageUrl is read when the thread runs, not when it is
     * started.
     */
    public void saveImageInBackground() {
        new Thread(() -> downloadImage(imageUrl)).start();
    }

    @Override
    public void onBackPressed() {
        goBackOrExit();
    }

    /**
     * Takes a View so it can serve as a click handler from a layout.
     */
    public void onBackPressedView(View view) {
        onBackPressed();
    }

    /**
     * The content view and the WebView and progress bar lookups happen before the base class's
     * onCreate runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            setContentView(LayoutRes.activity_web);
        } catch (Exception e) {
            // 布局加载失败时直接finish
            finish();
        }
        context = this;
        webView = findViewById(IdRes.activity_web_webview);
        progressBar = findViewById(IdRes.activity_web_progressbar);
        ImageView sharImageView = findViewById(IdRes.home_new_user_package_icon);
        super.onCreate(savedInstanceState);


        //开启硬件加速
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        //设置页面是否显示标题
        int isShowTitle = getIntent().getIntExtra("isShowTitle", 0);
        if (isShowTitle == 1) {
            findViewById(IdRes.toolbar).setVisibility(View.GONE);
        } else if (isShowTitle == 2){
            findViewById(IdRes.iv_back_single).setVisibility(View.VISIBLE);
            findViewById(IdRes.toolbar).setVisibility(View.GONE);
        }
        // Order matters: the intent sets currentUrl and the title, the user agent and clients are
        // installed, and only then is the URL loaded.
        initFromIntent();

        setUserAgent();
        setupWebView();
        loadUrl(currentUrl, true);
        // Registering lets onFinish and wxLoginEventBus receive posts on the main thread;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Swaps the application context into the gesture manager before the WebView is destroyed
        // and EventBus is released.
        super.onDestroy();
        disableGestureBoost(getApplicationContext());
        if (webView != null) {
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到"finishH5"事件时关闭当前界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(String str) {
        // Every String posted on EventBus reaches this method; only the exact text "finishH5"
        // closes the activity.
        if (str.equals("finishH5")) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //通知H5页面已显示
        if(webView == null)return;
        // Posting runs the script after pending WebView work; the typeof guard makes the call a
        // no-op on pages that do not define the function.
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.loadUrl("javascript:typeof JSBridgeOnPageAppear === 'function' && JSBridgeOnPageAppear()");
                } catch (Exception ee) {
                }
            }
        });
    }

    /** 页面不可见时通知H5 */
    @Override
    public void onStop() {
        super.onStop();
        if(webView == null)return;
        // Mirrors onResume: the page is told it disappeared only if it defines
        // JSBridgeOnPageDisappear.
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.loadUrl("javascript:typeof JSBridgeOnPageDisappear === 'function' && JSBridgeOnPageDisappear()");
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 接收微信登录的回调事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginEventBus(WxLoginEvent event) {
        if (event != null) {
            event.getData();
        }
    }

    @Override
    public int getToolbarLayoutId() {
        return LayoutRes.toolbar_web;
    }

    /**
     * 根据URL显示WebView界面
     *
     * @param context
     * @param url     URL地址
     * @param title   标题
     */
    public static Intent createIntent(final Context context, String url, String title) {
        // Returns null when context is null or url is empty, as decided by WebIntentBuilder.build.
        return WebIntentBuilder.forUrl(url)
                .setTitle(title)
                .build(context);
    }

    /**
     * Puts the token type into the "tokenType" extra; initFromIntent takes the token from the
     * URL's query instead.
     */
    public static Intent createIntentWithTokenType(final Context context, String url, String tokenType) {
        return WebIntentBuilder.forUrl(url)
                .setTokenType(tokenType)
                .build(context);
    }

    /**
     * The indicator follows the showLoadingIndicator field from the intent; the showLoading
     * argument is only passed on to parsePostUrl. The WebView loads the URL only when parsePostUrl
     * returns false.
     */
    public final void loadUrl(String url, boolean showLoading) {
        LogUtils.info("ZenvetiaWebActivity", "url:" + url);
        if (!parsePostUrl(url, showLoading)) {
            webView.loadUrl(url);
            if (showLoadingIndicator) {
                showLoading();
            }
        }
    }

    /**
     * Extracts a post id from two URL shapes. "/community-pc-war/#post/88" yields everything after
     * the marker, "88". For a URL containing both "/community-pc-war/" and "post/", the part after
     * "post/" is cut at the first "?" and then the first "&", so ".../post/123?a=1&b" gives "123".
     * A null URL returns false.
     */
    public final boolean parsePostUrl(String url, boolean showLoading) {
        if (url == null) return false;
        String postId = "";
        if (url.contains("/community-pc-war/#post/")) {
            postId = url.substring((url.indexOf("/community-pc-war/#post/") + "/community-pc-war/#post/".length()), url.length());
        } else if (url.contains("/community-pc-war/") && url.contains("post/")) {
            String[] args = url.split("post/");
            if (args.length > 1) {
                postId = args[1];
            } else {
                postId = args[0];
            }
            args = postId.split("\\?");
            postId = args[0];
            args = postId.split("&");
            postId = args[0];
        } else {
            return false;
        }
        return false;
    }

    /**
     * Static accessor for the progress bar of the given instance.
     */
    public static ProgressBar getProgressBar(ZenvetiaWebActivity instance) {
        return instance.progressBar;
    }

    /**
     * Runs on the save thread: it opens the connection and decodes the whole response into a
     * Bitmap. Any exception, including a non-HTTP address failing the cast, shows a failure toast
     * on the UI thread.
     */
    public void downloadImage(String URLString) {
        try {
            URL url = new URL(URLString);
            URLConnection urlConnection = url.openConnection();
            HttpURLConnection httpUrlConnection = (HttpURLConnection) urlConnection;
            int srcSize = httpUrlConnection.getContentLength();
            urlConnection.connect();

            InputStream inputStream = urlConnection.getInputStream();
            // 响应未给出长度时使用默认缓冲区大小
            BufferedInputStream bufferedInputStream = srcSize > 0
                    ? new BufferedInputStream(inputStream, srcSize)
                    : new BufferedInputStream(inputStream);
            Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);

            bufferedInputStream.close();
            inputStream.close();

            // A response that cannot be decoded gives null, so nothing is saved and no toast
            // appears.
            if(bitmap != null) {
                saveBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> ToastUtil.show(context, "保存失败"));
        }
    }

    /**
     * Ignores a null value and a missing title view, so it is safe to call before or without the
     * toolbar.
     */
    public void setTitleText(String value) {
        if (this.titleView != null && value != null) {
            this.titleView.setText(value);
        }
    }

    /**
     * The media-scanner broadcast asks the system to index the new file so gallery apps can list
     * it; the toast runs on the UI thread because this is called from the save thread.
     */
    public final void onImageSaved(File file) {
        runOnUiThread(() -> {
            Uri data = Uri.fromFile(file);
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", data));
            ToastUtil.show(context, "保存成功");
        });
    }

    /**
     * 通过反射将GestureBoostManager单例持有的mContext替换为传入的Context
     *
     * @param context
     */
    public final void disableGestureBoost(Context context) {
        // Returns immediately on devices DeviceUtils does not flag, so the reflection below only
        // runs where the class is expected.
        if(!DeviceUtils.isGestureBoostDevice()){
            return;
        }
        try {
            Class<?> gestureBoostManagerClass = Class.forName("android.gestureboost.GestureBoostManager");

            //set context for manager
            Field managerField = gestureBoostManagerClass.getDeclaredField("sGestureBoostManager");
            managerField.setAccessible(true);
            Field contentField = gestureBoostManagerClass.getDeclaredField("mContext");
            contentField.setAccessible(true);
            // Reads the static singleton with a null receiver; when it exists, its mContext is
            // replaced with the given context, which onDestroy passes as the application context.
            // A missing class or field is caught and only printed.
            Object manager = managerField.get(null);
            if (null != manager) {
                contentField.set(manager, context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideShareButton(final boolean isHidden) {
        runOnUiThread(() -> shareButton.setVisibility(View.INVISIBLE));
    }

    /**
     * Shows a two-item picker; the analytics event is recorded for either choice before it is
     * acted on.
     */
    public final void showImageOptionsDialog() {
        List<String> options = new ArrayList<>();
        options.add("查看图片");
        options.add("保存图片");

        BaseSelectDialog.Builder builder = new BaseSelectDialog.Builder(ZenvetiaWebActivity.this);
        builder.setCancelText("取消");
        builder.setItems(options.toArray(new String[options.size()]));
        builder.setOnItemClickListener(new BaseSelectDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                //统计点击图片事件
                AnalyticsUtils.trackEvent(ZenvetiaWebActivity.this, "Click_Picture", "Zenvetia_WebView", -1);

                String option = options.get(position);
                // The action is chosen by the item's label text, so the labels and these checks
                // must change together.
                if (option.contains("查看")) {
                    Intent intent = ImageGalleryActivity.newIntent(ZenvetiaWebActivity.this, imageUrls, 0);
                    if (intent != null) {
                        startActivity(intent);
                    }
                } else if (option.contains("保存")) {
                    saveImageInBackground();
                }

            }

            @Override
            public void onDismiss() {

            }
        });
        builder.create().show();
    }

    /**
     * Collects launch options in public fields and turns them into an explicit intent for this
     * activity.
     */
    public static class WebIntentBuilder {
        public String url;
        public String titleText;
        public String tokenType;
        /**
         * There is no setter for this field, so unless it is assigned directly it is false, which
         * turns off the loading indicator in initFromIntent.
         */
        public boolean showLoading;
        public boolean dontAppend;
        /** 是否隐藏标题，0 默认显示标题，1 隐藏标题，2 显示返回键 */
        public int showTitle;
        public String headerImg;

        public WebIntentBuilder(String url) {
            this.url = url;
        }

        public static WebIntentBuilder forUrl(String url) {
            return new WebIntentBuilder(url);
        }
        public WebIntentBuilder setTitle(String title) {
            this.titleText = title;
            return this;
        }

        public WebIntentBuilder setTokenType(String tokenType) {
            this.tokenType = tokenType;
            return this;
        }

        /**
         * Returns null when context is null or url is null or empty. Otherwise every field goes
         * into an extra, with showTitle under "isShowTitle".
         */
        public Intent build(Context context) {
            if (context != null && !TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                intent.setClass(context, ZenvetiaWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", titleText);
                intent.putExtra("tokenType", tokenType);
                intent.putExtra("showLoading", showLoading);
                intent.putExtra("dontAppend", dontAppend);
                intent.putExtra("isShowTitle", showTitle);
                intent.putExtra("headerImg", headerImg);
                return intent;
            }
            return null;
        }
    }

    public final void saveBitmap(Bitmap bitmap) {
        // Creates only the last directory level under the external storage root; the parent must
        // already exist.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "启明机构");

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }

        // The file name comes from the last path segment of imageUrl. Longer than 10 characters
        // keeps its last 9, so "photo_abcdef123.png" becomes "ef123.png.JPEG". Ten or fewer keeps
        // the whole segment. A later save with the same name overwrites the file.
        String[] fileNameMakers = imageUrl.split("/");
        String temp = fileNameMakers[fileNameMakers.length - 1];

        String fileName;
        if (temp.length() > 10) {
            String subName = temp.substring(temp.length() - 9, temp.length());
            fileName = subName + ".JPEG";
        } else {
            fileName = temp + ".JPEG";
        }

        File file = new File(mediaStorageDir, fileName);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Full JPEG quality; write or compress failures end in the failure toast instead of
            // onImageSaved.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            onImageSaved(file);
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> ToastUtil.show(context, "保存失败"));
        }
    }

    /**
     * Confirming finishes the activity directly, skipping both WebView history and the result that
     * gogoBackOrExit would set.
     */
    public void showConfirmDialog(String title, String content) {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setNegativeText("取消");
        builder.setPositiveText("确定");
        builder.setPositiveClickListener(v -> finish());
        builder.create().show();
    }

    /**
     * Only logs its arguments; the second is logged only when non-null.
     */
    public void setShareContent(JSONObject object, JSONObject shareReminderAvType) {
        LogUtils.info("G_C", "setShareContent: " + object);
        if(shareReminderAvType != null) {
            LogUtils.info("G_C", "setShareContent: " + shareReminderAvType.toString());
        }
    }

    /**
     * js交互。设置自定义返回动作
     *
     * @param enabled 是否自定义返回动作
     * @param title 自定义返回对话框标题
     * @param message 自定义返回对话框消息
     */
    public void setCustomBackAction(boolean enabled, String title, String message) {
        // While enabled is true, every back action shows the dialog with this title and message
        // instead of going back in history.
        customBackEnabled = enabled;
        customDialogTitle = title;
        customDialogMessage = message;
    }

    /**
     * 解析社区帖子链接，返回是否拦截该url
     * @param url 待解析url
     * @param showLoading 显示loading
     */
    public static boolean shouldInterceptUrl(ZenvetiaWebActivity activity, String url, boolean showLoading) {
        // Static wrapper used by the WebViewClient; its result decides whether navigation to the
        // URL is stopped.
        return activity.parsePostUrl(url, showLoading);
    }
}
