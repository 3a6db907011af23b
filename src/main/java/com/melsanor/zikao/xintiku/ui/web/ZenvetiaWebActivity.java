/*
 * Hosts a single web page in a WebView inside a pay-capable activity and connects that page to the
 * app in both directions. onCreate reads the launching Intent, substitutes an encrypted account
 * value into the page URL, configures the WebView and its clients, and then loads the URL. The
 * page can reach native code through the object registered as JSBridge. Native code calls back
 * into page JavaScript on resume and stop, on login state changes and on payment results.
 * Long-pressing an image lets the user view it in a gallery or save it to external storage on a
 * background thread. Back navigation walks the WebView history before it leaves the activity,
 * unless the page has asked for a confirm dialog.
 */
package com.melsanor.zikao.xintiku.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.LiveStateHolder;
import com.zenvetia.core.net.security.AesCipher;
import com.zenvetia.core.ui.gallery.ImageGalleryActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Analytics;
import com.zenvetia.core.utils.AppUtils2;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.BaseSelectDialog;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.pay.BasePayActivity;
import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ui.launching.H5HomePageChangeEvent;
import com.melsanor.zikao.xintiku.ui.launching.LaunchTextProvider;
import com.melsanor.zikao.xintiku.ui.main.XtkHomeActivity;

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

@Route(path = "/app/ZenvetiaWebActivity")
public class ZenvetiaWebActivity extends BasePayActivity {

    public SimpleDraweeView headerImageView;
    /**
     * Name of a global JavaScript function that getResultReceiver invokes as "javascript:<name>()"
     * when login state changes; it is public so other code can set it.
     */
    public String jsCallbackName;
    public ImageView newUserPackageIcon;
    WebView webView;
    private Context context;
    /**
     * Read from the isShowShareBtn extra; when the extra is absent the share button is hidden.
     */
    private boolean showShareButton = false;
    /**
     * Set by onPageFinished and returned to the caller as the isLoadFinished result extra when the
     * activity exits through goBackOrExit.
     */
    protected boolean pageLoaded = false;
    private boolean showLoading = true;
    private ProgressBar progressBar;
    private String url;
    /**
     * Set through setReloadState; while true, back shows a confirm dialog built from dialogTitle
     * and dialogMessage instead of navigating.
     */
    private boolean reloadOnBack;
    private String dialogTitle;
    private String dialogMessage;
    private String imageUrl;
    /**
     * Holds only the most recently long-pressed image URL, because ImageGalleryActivity takes a
     * list and is opened at index 0.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Result of the last long-press hit test; its type decides whether the image menu appears.
     */
    private WebView.HitTestResult hitTestResult;

    private TextView titleText;
    private View shareButton;
    private ImageView backButton;

    /**
     * Back handling has three steps in order: a pending reload confirm, then WebView history, then
     * leaving. In the clickBackToHome case the home activity is started and this activity is not
     * finished. Otherwise the caller gets RESULT_OK with isLoadFinished.
     */
    public void goBackOrExit() {
        if (reloadOnBack) {
            // The dialog's confirm button finishes the activity directly, so web history is
            // skipped while reloadOnBack is set.
            showConfirmDialog(dialogTitle, dialogMessage);
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                Intent intent = getIntent();
                boolean clickBackToHome = intent != null && intent.getBooleanExtra("clickBackToHome", false);
                if (clickBackToHome) {
                    startActivity(new Intent(ZenvetiaWebActivity.this, XtkHomeActivity.class));
                } else {
                    Analytics.trackEvent(this, "Click_Back", "Zenvetia_WebView", -1);
                    Intent intentB = new Intent();
                    intentB.putExtra("isLoadFinished", pageLoaded);
                    setResult(Activity.RESULT_OK, intentB);
                    finish();
                }
            }
        }
    }

    private void setUserAgent() {
        // Appends a fixed suffix to the WebView's default User-Agent, so pages and servers see the
        // suffix in every request. It must run before the first loadUrl for the first request to
        // carry it.
        String userAgent = webView.getSettings().getUserAgentString() + " zenvetia 1.0.0-android";
        webView.getSettings().setUserAgentString(userAgent);
    }

    /**
     * Every view is null-checked here because the fields come from initViews and are null if
     * lookup failed there. A missing url returns early, so no title or header image is applied.
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        //默认隐藏分享
        showShareButton = intent.getBooleanExtra("isShowShareBtn", false);
        if (shareButton != null) {
            shareButton.setVisibility(showShareButton ? View.VISIBLE : View.INVISIBLE);
        }

        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        String headerImg = intent.getStringExtra("headerImg");
        showLoading = intent.getBooleanExtra("showLoading", true);
        String tokenType = intent.getStringExtra("tokenType");
        if (url == null) {
            return;
        }

        // A title picked from tokenType is overwritten further down whenever the intent or token
        // branch yields a non-empty title, so that title wins.
        if (tokenType != null) {
            switch (tokenType) {
                case "WELFARE":
                    setTitleText("3.18学习节");
                    break;
                case "EXAM":
                    setTitleText("学海教育模拟考试");
                    break;
            }
        }

        // The token query parameter is a placeholder code. Codes 0 and 1 encrypt the phone number,
        // code 2 encrypts the user id with another key, and exam encrypts the user id with a third
        // key. Each result replaces the literal "token=<code>" text in url. For example,
        // ".../page?token=1" becomes ".../page?token=<cipher>" and the title is forced.
        String token = Uri.parse(url).getQueryParameter("token");
        if (token != null) {
            if ("0".equals(token)) {
                // When the user is not logged in, or encryption throws, url keeps the placeholder,
                // but the forced title is still set.
                if (AccountUtils.hasLogin(this)) {
                    try {
                        String phone = AesCipher.encrypt(AccountUtils.getPhoneNum(this), AesCipher.KEY_PRIMARY);
                        if (phone != null) {
                            url = url.replace("token=0", "token=" + phone);
                        }
                    } catch (Exception e) {
                    }
                }
                title = "学海时光机";
            } else if ("1".equals(token)) {
                if (AccountUtils.hasLogin(this)) {
                    try {
                        String phone = AesCipher.encrypt(AccountUtils.getPhoneNum(this), AesCipher.KEY_PRIMARY);
                        if (phone != null) {
                            url = url.replace("token=1", "token=" + phone);
                        }
                    } catch (Exception e) {
                    }
                }
                title = "考情反馈";
            } else if ("2".equals(token)) {
                if (AccountUtils.hasLogin(this)) {
                    {
                        try {
                            String phone = AesCipher.encrypt(AccountUtils.getUserId(this), AesCipher.APP_CODE_KEY);
                            if (phone != null) {
                                url = url.replace("token=2", "token=" + phone);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                title = "学海梦想行动";
            } else if ("exam".equals(token)) {
                // This branch encrypts even without a login check and does not change the title.
                try {
                    String userId = AesCipher.encrypt(AccountUtils.getUserId(this), AesCipher.KEY_SECONDARY);
                    if (userId != null) {
                        url = url.replace("token=exam", "token=" + userId);
                    }
                } catch (Exception e) {
                }
            }
        }

        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
        setHeaderImage(headerImg);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // JavaScript and DOM storage are needed for the page script and for the JSBridge object.
        // LOAD_NO_CACHE makes every load fetch from the network rather than the HTTP cache.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some insecure subresources such as
            // images, following WebView's own rules; the constant exists only from Lollipop on,
            // hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes the WebJsBridge instance to page JavaScript as window.JSBridge; the bridge also
        // receives this WebView so it can call back into the page.
        webView.addJavascriptInterface(new WebJsBridge(this, webView), "JSBridge");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clears the loading indicator shown by loadUrl when showLoading is true.
                hideLoading();
                pageLoaded = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so such a page is never shown.
                handler.cancel();
            }

            /**
             * 以mobile开头的协议链接直接丢弃，不交给WebView加载。
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.startsWith("mobile")) {
                    return true;
                }

                // Navigations are first offered to the same URL check that loadUrl uses, and only
                // return true when that check reports the URL as handled.
                if (handleCommunityPost(url, false)) {
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Nullable
            @Override
            public Bitmap getDefaultVideoPoster() {
                Bitmap bitmap = super.getDefaultVideoPoster();
                // The system may return no default poster for video elements; the bundled
                // placeholder drawable is decoded instead.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_drawable_placeholder_650_321);
                }
                return bitmap;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                    // Permission requests such as camera or microphone are granted in full only
                    // when the requesting origin's host equals, case-insensitively, the host of
                    // the URL this activity loaded after token substitution. A subdomain or any
                    // other host is denied, as is any request while url is null.
                    String pageHost = ZenvetiaWebActivity.this.url == null ? null : Uri.parse(ZenvetiaWebActivity.this.url).getHost();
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

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value re-shows a hidden bar and sets its
                // level, so a new navigation brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);

            }
        });

        // Returning false lets the WebView handle the long press itself; true consumes it and
        // opens the image menu.
        webView.setOnLongClickListener(view -> {
            if (webView == null) {
                return false;
            }
            hitTestResult = webView.getHitTestResult();

            if (hitTestResult == null) {
                return false;
            }

            if (hitTestResult.getType() != WebView.HitTestResult.IMAGE_TYPE
                    && hitTestResult.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                return false;
            }
            imageUrl = hitTestResult.getExtra();
            // The list is replaced before validation, so it holds the last image URL even when the
            // checks below reject it.
            imageUrls.clear();
            imageUrls.add(imageUrl);
            try {
                // The URL object is built only to reject strings that are not well-formed URLs,
                // such as data too malformed to parse.
                new URL(imageUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return false;
            }
            // URLs of 1024 characters or more are refused; this also filters long inline data
            // URLs.
            if (imageUrl.length() >= 1024) {
                return false;
            }

            showImageDialog();

            return true;
        });
    }

    private void showImageDialog() {
        final List<String> options = new ArrayList<>();
        options.add("查看图片");
        options.add("保存图片");

        BaseSelectDialog.SelectDialogBuilder builder = new BaseSelectDialog.SelectDialogBuilder(this);
        builder.setTitle("取消");
        builder.setItems(options.toArray(new String[options.size()]));
        builder.setListener(new BaseSelectDialog.ItemSelectListener() {
            @Override
            public void onItemClick(int position) {
                Analytics.trackEvent(ZenvetiaWebActivity.this, "Click_Picture", "Zenvetia_WebView", -1);

                String option = options.get(position);
                // Options are matched by substring of their label, not by position, so reordering
                // the list keeps the actions correct.
                if (option.contains("查看")) {
                    Intent intent = ImageGalleryActivity.createIntent(ZenvetiaWebActivity.this, imageUrls, 0);
                    if (intent != null) {
                        startActivity(intent);
                    }
                } else if (option.contains("保存")) {
                    saveImage();
                }
            }

            @Override
            public void onDismiss() {

            }
        });

        builder.build().show();
    }

    public void saveImage() {
        // The download runs off the UI thread; each result path posts its toast back with
        // runOnUiThread.
        new Thread(() -> downloadBitmap(imageUrl)).start();
    }

    public void setHeaderImage(String headerImg) {
        if (headerImageView == null) {
            return;
        }
        // The header image is shown only to a logged-in user with a non-null image URL; otherwise
        // it is hidden.
        if (!AccountUtils.hasLogin(this) || headerImg == null) {
            headerImageView.setVisibility(View.GONE);
        } else {
            headerImageView.setVisibility(View.VISIBLE);
            headerImageView.setImageURI(headerImg);
        }
    }

    public void setTitleText(String title) {
        if (titleText != null && title != null) {
            titleText.setText(title);
        }
    }

    public void downloadBitmap(String strurl) {
        URL myURL = null;
        try {
            myURL = new URL(strurl);
            URLConnection connection = myURL.openConnection();
            // getContentLength connects implicitly, so the explicit connect that follows has no
            // further effect. The cast throws ClassCastException for non-HTTP URLs, which the
            // catch turns into the failure toast.
            int length = ((HttpURLConnection) connection).getContentLength();
            connection.connect();
            InputStream in = connection.getInputStream();
            // When the server reports a length, the buffer is sized to hold the whole body; -1 or
            // 0 falls back to the default buffer size.
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(in, length) : new BufferedInputStream(in);
            Bitmap bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            in.close();
            // A null bitmap means the body could not be decoded. In that case nothing is saved and
            // no toast is shown.
            if (bitmap != null) {
                saveBitmapToFile(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> ToastUtils.showToast(context, "保存失败"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void h5HomePageChangeEventBus(H5HomePageChangeEvent data) {
        // isHomeH5 is a Boolean object, so null is treated as no information and leaves the views
        // unchanged.
        if (data == null || data.isHomeH5() == null) {
            return;
        }
        // Off the home page only the back button is shown. On it the back button is hidden, and
        // the header and new-user icons appear only to logged-in users.
        if (!data.isHomeH5()) {
            backButton.setVisibility(View.VISIBLE);
            headerImageView.setVisibility(View.GONE);
            newUserPackageIcon.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.GONE);
            if (!AccountUtils.hasLogin(this)) {
                headerImageView.setVisibility(View.GONE);
                newUserPackageIcon.setVisibility(View.GONE);
            } else {
                headerImageView.setVisibility(View.VISIBLE);
                newUserPackageIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        goBackOrExit();
    }

    public void onBackPressedView(View view) {
        onBackPressed();
    }

    /**
     * The layout must be set and the WebView, progress bar and icon found before super.onCreate.
     * onCreate continues even when setContentView threw and finish was called.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            setContentView(R.layout.activity_web);
        } catch (Exception e) {
            finish();
        }
        context = this;
        webView = (WebView) findViewById(R.id.activity_web_webview);
        progressBar = (ProgressBar) findViewById(R.id.activity_web_progressbar);
        newUserPackageIcon = (ImageView) findViewById(R.id.home_new_user_package_icon);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // 0 keeps the toolbar, 1 hides it, and 2 hides it and shows a separate back icon; case 2
        // falls into default, which only breaks.
        int isShowTitle = getIntent().getIntExtra("isShowTitle", 0);

        switch (isShowTitle) {
            case 1:
                findViewById(R.id.toolbar).setVisibility(View.GONE);
                break;
            case 2:
                findViewById(R.id.iv_back_single).setVisibility(View.VISIBLE);
                findViewById(R.id.toolbar).setVisibility(View.GONE);
            default:
                break;
        }
        // The order matters: the token substitution rewrites url before it is loaded, and the
        // User-Agent must be set before the first request goes out.
        initFromIntent();
        setUserAgent();
        initWebView();
        loadUrl(url, true);
        // EventBus registration allows H5HomePageChangeEvent, String and LaunchTextProvider posts
        // to reach the subscriber methods on the main thread.
        EventBus.getDefault().register(this);
        getResultReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the context held by the GestureBoostManager singleton with the application
        // context, so that singleton stops referring to this activity. It does nothing when
        // AppUtils2.isEnabled is false.
        fixGestureBoostContext(getApplicationContext());
        if (webView != null) {
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
        LiveStateHolder.INSTANCE.getLiveState().removeObservers(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(String finishH5) {
        // This subscriber receives every String posted on the default bus; only the exact value
        // finishH5 closes the activity.
        if (finishH5.equals("finishH5")) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView == null) {
            return;
        }
        // The page hook is called only if the page defines it, so pages without
        // JSBridgeOnPageAppear get a no-op. Posting queues the call on the view's message queue.
        webView.post(() -> {
            try {
                webView.loadUrl("javascript:typeof JSBridgeOnPageAppear === 'function' && JSBridgeOnPageAppear()");
            } catch (Exception e) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (webView == null) {
            return;
        }
        webView.post(() -> {
            try {
                // Mirrors onResume with JSBridgeOnPageDisappear, so the page can pause work while
                // hidden.
                webView.loadUrl("javascript:typeof JSBridgeOnPageDisappear === 'function' && JSBridgeOnPageDisappear()");
            } catch (Exception e) {

            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        try {
            // Any lookup failure is swallowed, which leaves the rest of these fields null;
            // initFromIntent and setHeaderImage check for that.
            backButton = (ImageView) findViewById(R.id.toolbar_web_iv_back);
            backButton.setOnClickListener(v -> goBackOrExit());
            titleText = (TextView) findViewById(R.id.toolbar_web_tv_title);

            shareButton = findViewById(R.id.toolbar_web_iv_share_button);
            headerImageView = (SimpleDraweeView) findViewById(R.id.header_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginEventBus(LaunchTextProvider data) {
    }

    public void getResultReceiver() {
        // The observer is tied to this activity's lifecycle. It fires when the user is logged in
        // or the flag equals 1, and then runs the page callback named by jsCallbackName. The
        // isFinishing and isDestroyed checks keep it from touching a destroyed WebView.
        LiveStateHolder.INSTANCE.getLiveState().observe(this, flag -> {
            if (AccountUtils.hasLogin(this) || flag == 1) {
                if (!isFinishing() && !isDestroyed()) {
                    final String loadUrl = "javascript:" + jsCallbackName + "()";
                    webView.post(() -> webView.loadUrl(loadUrl));
                }
            }
        });
    }

    /**
     * May return null, because build refuses a null context or an empty url.
     */
    public static Intent createWithTitle(final Context context, final String url, final String title) {
        IntentBuilder builder = IntentBuilder.of(url);
        builder.setTitle(title);
        return builder.build(context);
    }

    public static Intent createWithTokenType(final Context context, final String url, final String tokenType) {
        IntentBuilder builder = IntentBuilder.of(url);
        builder.setTokenType(tokenType);
        return builder.build(context);
    }

    /**
     * Only title and tokenType can be set. The other fields keep their defaults, so every built
     * Intent carries showLoading false and isShowTitle 0. The activity therefore shows no loading
     * indicator for these intents and keeps the toolbar.
     */
    public static class IntentBuilder {
        private String tokenType;
        private String url;
        private String title;
        private boolean showLoading;
        private boolean dontAppend;
        private int isShowTitle;
        private String headerImg;

        private IntentBuilder(final String url) {
            this.url = url;
        }

        public static IntentBuilder of(final String url) {
            return new IntentBuilder(url);
        }

        public IntentBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public IntentBuilder setTokenType(final String tokenType) {
            this.tokenType = tokenType;
            return this;
        }

        public Intent build(final Context context) {
            // Null means no activity can be started; callers must check before calling
            // startActivity.
            if (context == null || TextUtils.isEmpty(url)) {
                return null;
            }

            Intent intent = new Intent();
            intent.setClass(context, ZenvetiaWebActivity.class);

            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("tokenType", tokenType);
            intent.putExtra("showLoading", showLoading);
            intent.putExtra("dontAppend", dontAppend);
            intent.putExtra("isShowTitle", isShowTitle);
            intent.putExtra("headerImg", headerImg);
            return intent;
        }
    }

    /**
     * The prepared flag is passed through to the community-post check. The loading indicator is
     * shown only after the load starts and only when the showLoading extra allows it.
     */
    private void loadUrl(String url, boolean prepared) {
        if (handleCommunityPost(url, prepared)) {
            return;
        }
        webView.loadUrl(url);
        if (showLoading) {
            showLoading();
        }
    }

    private boolean handleCommunityPost(String url, boolean prepared) {
        if (url == null) {
            return false;
        }
        String postId = "";
        // Extracts a post id from two URL shapes. With the hash form, everything after the
        // 24-character marker is taken, so "/community-pc-war/#post/42?x=1" gives "42?x=1". With
        // the path form, the text after the first "post/" is cut at the first "?" and then at the
        // first "&", so "post/42?x=1" gives "42".
        if (url.contains("/community-pc-war/#post/")) {
            postId = url.substring(url.indexOf("/community-pc-war/#post/") + 24, url.length());
        } else if (url.contains("/community-pc-war/") && url.contains("post/")) {
            String[] strings = url.split("post/");
            if (strings.length > 1) {
                postId = strings[1];
            } else {
                postId = strings[0];
            }
            String[] strs = postId.split("\\?");
            postId = strs[0];
            String[] subStrings = postId.split("&");
            postId = subStrings[0];
        }
        return false;
    }

    private void onImageSaved(File file) {
        runOnUiThread(() -> {
            Uri localUri = Uri.fromFile(file);
            // The media-scan broadcast asks the system to index the new file so it appears in
            // gallery apps.
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            sendBroadcast(localIntent);
            ToastUtils.showToast(context, "保存成功");
        });
    }

    public void hideShareButton(boolean isHideShareBtn) {
        // The change is posted to the UI thread so this method can be called from any thread.
        runOnUiThread(() -> shareButton.setVisibility(isHideShareBtn ? View.INVISIBLE : View.VISIBLE));
    }

    /**
     * 将GestureBoostManager单例持有的mContext替换为传入的Context
     */
    private void fixGestureBoostContext(Context context) {
        if (!AppUtils2.isEnabled(context)) {
            return;
        }
        try {
            // The class, its static instance field and its context field are reached by
            // reflection. On devices without that class, Class.forName throws and the catch only
            // logs, so nothing changes.
            Class<?> gestureBoostManagerClass = Class.forName("android.gestureboost.GestureBoostManager");
            Field sGestureBoostManagerFiled = gestureBoostManagerClass.getDeclaredField("sGestureBoostManager");
            sGestureBoostManagerFiled.setAccessible(true);

            Field mContextFiled = gestureBoostManagerClass.getDeclaredField("mContext");
            mContextFiled.setAccessible(true);

            Object sGestureBoostManagerObject = sGestureBoostManagerFiled.get(null);
            if (sGestureBoostManagerObject != null) {
                mContextFiled.set(sGestureBoostManagerObject, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveBitmapToFile(Bitmap bm) {
        // Images go into a fixed folder under external storage; the folder is created here on the
        // first save.
        File appDir = new File(Environment.getExternalStorageDirectory(), "学海教育");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file name comes from the last path segment of the long-pressed URL. A segment longer
        // than 10 characters keeps only its last 9, so "abcdefghijkl.png" becomes
        // "hijkl.png.JPEG"; shorter segments keep the whole segment and add ".JPEG". Two URLs that
        // end the same way map to the same file, and the later save overwrites it.
        String[] strings = imageUrl.split("/");
        String name = strings[strings.length - 1];
        if (name.length() > 10) {
            name = name.substring(name.length() - 9, name.length()) + ".JPEG";
        } else {
            name += ".JPEG";
        }

        File file = new File(appDir, name);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // The image is re-encoded as JPEG at quality 100 whatever its source format, so
            // transparency is lost.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            onImageSaved(file);
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> ToastUtils.showToast(context, "保存失败"));
        }
    }

    public void showConfirmDialog(String title, String content) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setTitle(title);
        builder.setContent(content);
        builder.setLeftText("取消");
        builder.setRightText("确定");
        builder.setRightListener(v -> finish());
        builder.build()
                .show();
    }

    public void setShareContent(JSONObject title, JSONObject content) {
    }


    /**
     * The page arms the back-confirm dialog here. Passing false restores normal back navigation;
     * the title and message are kept either way.
     */
    public void setReloadState(boolean reloadOnBack, String title, String message) {
        this.reloadOnBack = reloadOnBack;
        dialogTitle = title;
        dialogMessage = message;
    }

    @Override
    protected void onPayResult(Context context, Intent intent) {
        // The bundleData extra carries the success flag, and bundleDataExt1 names the page
        // callback that receives "paysuccess" or "payfail". A null intent sends nothing to the
        // page.
        if(intent!=null) {
            boolean isSuccess = intent.getBooleanExtra("bundleData", false);
            String ext1 = intent.getStringExtra("bundleDataExt1");
            if (isSuccess) {
                WebJsBridge.callJavascript(webView, ext1, "paysuccess");
            } else {
                WebJsBridge.callJavascript(webView, ext1, "payfail");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xtk_toolbar;
    }
}
