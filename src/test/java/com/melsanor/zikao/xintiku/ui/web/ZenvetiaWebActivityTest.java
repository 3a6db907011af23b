/*
 * Robolectric tests of the web activity itself: how the launch intent becomes the loaded URL and
 * the title, how the WebView is set up, and how progress, permission requests, back navigation,
 * long presses, lifecycle changes and a pay-result broadcast reach the page or the user. open()
 * fully sets up a screen. created() only creates it, because setup later loads the page-appear
 * hook, which replaces the URL the tests need to read. Results are read from the WebView shadow's
 * last loaded URL, view visibilities, started intents, dialogs, toasts and the fake backend's call
 * log.
 */
package com.melsanor.zikao.xintiku.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.melsanor.zikao.xintiku.ui.BackendTest;
import com.melsanor.zikao.xintiku.ui.main.XtkHomeActivity;
import com.zenvetia.core.net.security.AesCipher;
import com.zenvetia.core.ui.gallery.ImageGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ZenvetiaWebActivityTest extends BackendTest {

    private static ZenvetiaWebActivity open(Intent intent) {
        return Robolectric.buildActivity(ZenvetiaWebActivity.class, intent).setup().get();
    }

    private static WebView page(Activity screen) {
        return screen.findViewById(R.id.activity_web_webview);
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.toolbar_web_tv_title)).getText().toString();
    }

    /** The screen as it stands after onCreate: the page loaded, before the appear hook is loaded after it. */
    private static ZenvetiaWebActivity created(Intent intent) {
        return Robolectric.buildActivity(ZenvetiaWebActivity.class, intent).create().get();
    }

    private static String openedUrl(Activity screen) {
        return shadowOf(page(screen)).getLastLoadedUrl();
    }

    @Test
    public void opensThePageWithItsTitleAndTheAppUserAgent() {
        // A title passed in the intent is shown as it is, and the URL is loaded without changes.
        String url = backend.baseUrl() + "h5/privacy/";
        ZenvetiaWebActivity screen = created(ZenvetiaWebActivity.createWithTitle(app(), url, "隐私政策"));
        assertEquals(url, openedUrl(screen));
        assertEquals("隐私政策", title(screen));
        // The user agent ends with the app's own marker, and JavaScript is enabled so the page can
        // reach the bridge.
        assertTrue(page(screen).getSettings().getUserAgentString().endsWith(" zenvetia 1.0.0-android"));
        assertTrue(page(screen).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void tokenPlaceholdersBecomeTheEncryptedAccount() throws Exception {
        // Because the base ends in "token=", each expected URL is simply the base plus the value
        // that should replace the placeholder.
        String base = backend.baseUrl() + "h5/exam/?token=";
        // a visitor keeps the placeholders, except the exam token, which carries the visitor id
        assertEquals(base + "0", openedUrl(created(ZenvetiaWebActivity.createWithTitle(app(), base + "0", null))));
        BackendState.User user = login("13800000201");
        // Placeholders "0" and "1" both become the mobile number encrypted with KEY_PRIMARY, and
        // each also sets its own title.
        String phone = AesCipher.encrypt(user.mobile, AesCipher.KEY_PRIMARY);
        ZenvetiaWebActivity timeMachine = created(ZenvetiaWebActivity.createWithTitle(app(), base + "0", null));
        assertEquals(base + phone, openedUrl(timeMachine));
        assertEquals("学海时光机", title(timeMachine));
        ZenvetiaWebActivity feedback = created(ZenvetiaWebActivity.createWithTitle(app(), base + "1", null));
        assertEquals(base + phone, openedUrl(feedback));
        assertEquals("考情反馈", title(feedback));
        ZenvetiaWebActivity dream = created(ZenvetiaWebActivity.createWithTitle(app(), base + "2", null));
        // Placeholder "2" uses the user id encrypted with APP_CODE_KEY, while the "exam" token
        // type uses the user id encrypted with KEY_SECONDARY.
        assertEquals(base + AesCipher.encrypt(String.valueOf(user.userId), AesCipher.APP_CODE_KEY), openedUrl(dream));
        assertEquals("学海梦想行动", title(dream));
        ZenvetiaWebActivity exam = created(ZenvetiaWebActivity.createWithTokenType(app(), base + "exam", "EXAM"));
        assertEquals(base + AesCipher.encrypt(String.valueOf(user.userId), AesCipher.KEY_SECONDARY), openedUrl(exam));
        assertEquals("学海教育模拟考试", title(exam));
    }

    @Test
    public void progressBarFollowsTheLoad() {
        ZenvetiaWebActivity screen = open(ZenvetiaWebActivity.createWithTitle(app(), backend.baseUrl() + "h5/a/", null));
        ProgressBar bar = screen.findViewById(R.id.activity_web_progressbar);
        // At 40 the bar is visible and shows 40; at 100 it is hidden.
        shadowOf(page(screen)).getWebChromeClient().onProgressChanged(page(screen), 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadowOf(page(screen)).getWebChromeClient().onProgressChanged(page(screen), 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void onlyThePagesOwnHostGetsTheCameraAndTheMicrophone() {
        ZenvetiaWebActivity screen = open(ZenvetiaWebActivity.createWithTitle(app(), backend.baseUrl() + "h5/a/", null));
        // A request from another origin is denied; one from the backend's own origin is granted.
        assertEquals("denied", askFrom(screen, "https://elsewhere.example/"));
        assertEquals("granted", askFrom(screen, backend.baseUrl()));
    }

    private static String askFrom(ZenvetiaWebActivity screen, String origin) {
        // If the activity neither grants nor denies during the call, the result is null and the
        // assertion fails.
        String[] answer = new String[1];
        shadowOf(page(screen)).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse(origin); }
            @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE}; }
            @Override public void grant(String[] resources) { answer[0] = "granted"; }
            @Override public void deny() { answer[0] = "denied"; }
        });
        return answer[0];
    }

    @Test
    public void backGoesBackInThePageThenLeavesWithTheLoadState() {
        ActivityController<ZenvetiaWebActivity> controller = Robolectric.buildActivity(ZenvetiaWebActivity.class,
                ZenvetiaWebActivity.createWithTitle(app(), backend.baseUrl() + "h5/a/", null)).setup();
        ZenvetiaWebActivity screen = controller.get();
        ShadowWebView web = shadowOf(page(screen));
        web.getWebViewClient().onPageFinished(page(screen), backend.baseUrl() + "h5/a/");
        web.setCanGoBack(true);
        // While the WebView can go back, the toolbar back arrow moves back one page in the WebView
        // and leaves the screen open.
        screen.findViewById(R.id.toolbar_web_iv_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        // With no page history left, back finishes the screen with RESULT_OK and returns the load
        // state.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("isLoadFinished", false));
    }

    @Test
    public void intentOptionsHideTheToolbarOrLeadBackToTheHome() {
        Intent bare = ZenvetiaWebActivity.createWithTitle(app(), backend.baseUrl() + "h5/a/", null);
        // new Intent(bare) copies the extras, so options from one case do not leak into the next.
        // isShowTitle 1 hides the toolbar; 2 also hides it but shows the separate back button.
        assertEquals(View.GONE, open(new Intent(bare).putExtra("isShowTitle", 1)).findViewById(R.id.toolbar).getVisibility());
        ZenvetiaWebActivity single = open(new Intent(bare).putExtra("isShowTitle", 2));
        assertEquals(View.GONE, single.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, single.findViewById(R.id.iv_back_single).getVisibility());
        // With clickBackToHome, pressing back starts the home activity instead of just leaving.
        ZenvetiaWebActivity fromPush = open(new Intent(bare).putExtra("clickBackToHome", true));
        fromPush.onBackPressed();
        assertEquals(XtkHomeActivity.class.getName(), shadowOf(fromPush).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAlertSetByThePageIsAskedBeforeLeaving() {
        ZenvetiaWebActivity screen = open(ZenvetiaWebActivity.createWithTitle(app(), backend.baseUrl() + "h5/a/", null));
        WebJsBridge bridge = (WebJsBridge) shadowOf(page(screen)).getJavascriptInterface("JSBridge");
        // Once the page has set an alert, back shows that title and content in a dialog and the
        // screen stays open until the right button is tapped.
        bridge.doAction("setAlertContent", "{}", "{\"title\":\"确定离开？\",\"content\":\"答题还没有提交\"}");
        screen.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定离开？", ((TextView) ask.findViewById(R.id.base_title)).getText().toString());
        assertEquals("答题还没有提交", ((TextView) ask.findViewById(R.id.base_content)).getText().toString());
        assertTrue(!screen.isFinishing());
        tap(ask.findViewById(R.id.base_right_btn));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareButtonFollowsItsFlag() {
        // The flag makes the share icon visible, and the page can hide or show it later. Without
        // the flag the icon starts INVISIBLE.
        Intent intent = ZenvetiaWebActivity.createWithTitle(app(), backend.baseUrl() + "h5/a/", null).putExtra("isShowShareBtn", true);
        ZenvetiaWebActivity screen = open(intent);
        View share = screen.findViewById(R.id.toolbar_web_iv_share_button);
        assertEquals(View.VISIBLE, share.getVisibility());
        WebJsBridge bridge = (WebJsBridge) shadowOf(page(screen)).getJavascriptInterface("JSBridge");
        bridge.doAction("hideShareButton", null, null);
        assertEquals(View.INVISIBLE, share.getVisibility());
        bridge.doAction("showShareButton", null, null);
        assertEquals(View.VISIBLE, share.getVisibility());
        assertEquals(View.INVISIBLE, open(ZenvetiaWebActivity.createWithTitle(app(), backend.baseUrl() + "h5/a/", null))
                .findViewById(R.id.toolbar_web_iv_share_button).getVisibility());
    }

    @Test
    public void longPressOnAnImageShowsOrSavesIt() throws Exception {
        ZenvetiaWebActivity screen = open(ZenvetiaWebActivity.createWithTitle(app(), backend.baseUrl() + "h5/a/", null));
        String image = backend.rootUrl() + "static/zkxtk_gift.png";
        // The long press only offers image actions when the hit test reports IMAGE_TYPE; returning
        // true means the press was handled.
        shadowOf(page(screen)).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));
        assertTrue(shadowOf(page(screen)).getOnLongClickListener().onLongClick(page(screen)));
        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.ll_buttons);
        assertEquals("查看图片", ((TextView) options.getChildAt(0)).getText().toString());
        // The first option opens the gallery with the pressed image as the first entry in
        // imageUrls.
        options.getChildAt(0).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(image, gallery.getStringArrayListExtra("imageUrls").get(0));

        int downloads = backend.state().callsTo("static/zkxtk_gift.png").size();
        shadowOf(page(screen)).getOnLongClickListener().onLongClick(page(screen));
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_buttons)).getChildAt(2).performClick();
        await(() -> "保存成功".equals(toastText()), 10);
        assertEquals("保存成功", toastText());
        assertEquals(downloads + 1, backend.state().callsTo("static/zkxtk_gift.png").size());

        // An image the backend cannot serve makes the same save option end with the failure toast.
        shadowOf(page(screen)).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                backend.rootUrl() + "static/gone.png"));
        shadowOf(page(screen)).getOnLongClickListener().onLongClick(page(screen));
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_buttons)).getChildAt(2).performClick();
        await(() -> "保存失败".equals(toastText()), 10);
        assertEquals("保存失败", toastText());
    }

    @Test
    public void thePageHearsWhenItAppearsAndDisappears() {
        ActivityController<ZenvetiaWebActivity> controller = Robolectric.buildActivity(ZenvetiaWebActivity.class,
                ZenvetiaWebActivity.createWithTitle(app(), backend.baseUrl() + "h5/a/", null)).setup();
        WebView web = page(controller.get());
        // The typeof guard means pages without the hook function do not fail. The hook runs on
        // resume, and pause and stop load the matching disappear hook.
        assertEquals("javascript:typeof JSBridgeOnPageAppear === 'function' && JSBridgeOnPageAppear()", shadowOf(web).getLastLoadedUrl());
        controller.pause().stop();
        toastText();
        assertEquals("javascript:typeof JSBridgeOnPageDisappear === 'function' && JSBridgeOnPageDisappear()", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void thePayResultBroadcastReachesThePage() {
        ZenvetiaWebActivity screen = open(ZenvetiaWebActivity.createWithTitle(app(), backend.baseUrl() + "h5/a/", null));
        // setPackage limits delivery to this app. bundleData false sends 'payfail' and true sends
        // 'paysuccess' to the callback named in bundleDataExt1.
        screen.sendBroadcast(new Intent("com.melsanor.zikao.xintiku.ACTION_PAY_RESULT").setPackage(app().getPackageName())
                .putExtra("bundleData", false).putExtra("bundleDataExt1", "onPaid"));
        toastText();
        assertEquals("javascript:onPaid('payfail')", shadowOf(page(screen)).getLastLoadedUrl());
        screen.sendBroadcast(new Intent("com.melsanor.zikao.xintiku.ACTION_PAY_RESULT").setPackage(app().getPackageName())
                .putExtra("bundleData", true).putExtra("bundleDataExt1", "onPaid"));
        toastText();
        assertEquals("javascript:onPaid('paysuccess')", shadowOf(page(screen)).getLastLoadedUrl());
    }
}
