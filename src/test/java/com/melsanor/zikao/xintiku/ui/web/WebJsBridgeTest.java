/*
 * Robolectric tests that call the object the web activity registers as "JSBridge" on its WebView,
 * the same way the page would, and check what each call leads to. Results are read from started
 * intents, toasts, the fake backend's record of calls and orders, views on the screen, and the
 * last javascript: URL loaded into the WebView, which is how the bridge answers a named page
 * callback. openPage gives each test a freshly set-up screen. The After hook turns ARouter's
 * static debug flag back off, because only one test turns it on and the flag is shared by the
 * whole process.
 */
package com.melsanor.zikao.xintiku.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.melsanor.zikao.xintiku.ui.BackendTest;
import com.zenvetia.core.net.security.AesCipher;
import com.zenvetia.core.utils.AccountUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The JS bridge as the page calls it, in the web container that hands it to the page. */
@RunWith(RobolectricTestRunner.class)
public class WebJsBridgeTest extends BackendTest {
    /**
     * Reassigned before every test by openPage, so no state carries from one test to the next.
     */
    private ZenvetiaWebActivity screen;
    private WebView page;
    private WebJsBridge bridge;

    @Before
    public void openPage() {
        // setup() runs create, start and resume, so the page has been loaded and the bridge
        // registered before the test body runs.
        screen = Robolectric.buildActivity(ZenvetiaWebActivity.class,
                ZenvetiaWebActivity.createWithTitle(app(), backend.baseUrl() + "h5/short-video-class/", null)).setup().get();
        page = screen.findViewById(R.id.activity_web_webview);
        // Fetching the registered interface rather than constructing a bridge makes the tests use
        // the exact instance wired to this activity; the cast fails if anything else is registered
        // under that name.
        bridge = (WebJsBridge) shadowOf(page).getJavascriptInterface("JSBridge");
    }

    @After
    public void quietRouter() throws Exception {
        debugRouter(false);
    }

    /** In debug mode ARouter tells the user which path it has no screen for. */
    private static void debugRouter(boolean on) throws Exception {
        // Class.forName throws if ARouter's internal class cannot be found, so the test fails
        // instead of quietly skipping the debug toasts.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "debuggable", on);
    }

    /**
     * The toastText() result is discarded; the method returns the last URL loaded into the
     * WebView, e.g. "javascript:failed()" after a failed callback.
     */
    private String loaded() {
        toastText();
        return shadowOf(page).getLastLoadedUrl();
    }

    /**
     * The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
     * removes each intent as it returns it, so two calls return two successive screens.
     */
    private static Intent nextScreen() throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null, 10);
        return next[0];
    }

    @Test
    public void loginOpensTheOneClickOrThePhoneLoginRoute() throws Exception {
        // Fast login is not enabled yet, so the phone-login screen opens and is told the user was
        // a tourist before logging in.
        bridge.gotoNative("gotoSignin");
        Intent phone = nextScreen();
        assertEquals("com.melsanor.zikao.xintiku.ui.launching.FreeLoginActivity", phone.getComponent().getClassName());
        assertTrue(phone.getBooleanExtra("beforeLoginIsTourist", false));
        // With fast login allowed, the same kind of request opens one-click login instead, and the
        // callback name is stored on the activity for the login result.
        AccountUtils.setCanLoginFast(app(), true);
        bridge.gotoNative("gotoLogin", "{\"succeedCallback\":\"onLogin\"}");
        assertEquals("com.melsanor.zikao.xintiku.ui.launching.OneClickLoginActivity", nextScreen().getComponent().getClassName());
        assertEquals("onLogin", screen.jsCallbackName);
    }

    @Test
    public void loginWithoutACallbackStillOpensTheLogin() throws Exception {
        bridge.gotoNative("gotoLogin");
        assertEquals("com.melsanor.zikao.xintiku.ui.launching.FreeLoginActivity", nextScreen().getComponent().getClassName());
    }

    @Test
    public void payByOrderNumberChecksTheOrderOutAndWeChatPayLeavesItUnpaid() throws Exception {
        backend.state().orders().put("ZK20240001", new BackendState.Order("ZK20240001", "自考串讲班", 199.0));
        bridge.doAction("paybyordernumber", "{\"succeedCallback\":\"onPaid\"}", AesCipher.encrypt("ZK20240001", AesCipher.APP_CODE_KEY));
        // The toast appears only after the asynchronous checkout load, so it is polled for;
        // paySingle is never reached because WeChat cannot be opened here.
        await(() -> "微信未安装，请安装后重试。".equals(toastText()), 10);
        assertEquals("微信未安装，请安装后重试。", toastText());
        assertEquals("ZK20240001", backend.state().callsTo("tradeApi/trade/loadCheckout").get(0).params.get("orderNumber"));
        assertTrue(backend.state().callsTo("tradeApi/trade/paySingle").isEmpty());
        assertEquals(0.0, backend.state().orders().get("ZK20240001").paidAmount, 0);
    }

    @Test
    public void encryptAndDecryptAnswerThroughThePageCallbacks() throws Exception {
        String callbacks = "{\"succeedCallback\":\"done\",\"failedCallback\":\"failed\"}";
        // The result equals AesCipher.encrypt with APP_CODE_KEY, so the page and the app share
        // that key, and deEncrypt turns it back into "13800000000".
        bridge.doAction("encrypt", callbacks, "13800000000");
        String secret = AesCipher.encrypt("13800000000", AesCipher.APP_CODE_KEY);
        assertEquals("javascript:done('" + secret + "')", loaded());
        bridge.doAction("deEncrypt", callbacks, secret);
        assertEquals("javascript:done('13800000000')", loaded());
        // Input that fails to decrypt, and an empty string to encrypt, both call the failed
        // callback with no argument instead of throwing.
        bridge.doAction("deEncrypt", callbacks, "not base64 of anything");
        assertEquals("javascript:failed()", loaded());
        bridge.doAction("encrypt", callbacks, "");
        assertEquals("javascript:failed()", loaded());
    }

    @Test
    public void aVisitorIsGivenOnlyANegativeVisitorId() throws Exception {
        // A negative visit id is passed through unchanged. A positive one ("100090") and an empty
        // one both become "-1", and in those cases a keyed getData still returns the whole object
        // with userInfo nested in it.
        AccountUtils.setVisitId(app(), "-100090");
        JSONObject data = new JSONObject(bridge.getData());
        assertEquals("-100090", data.getJSONObject("userInfo").getString("userId"));
        assertEquals("zikaoxintikuapp", data.getJSONObject("deviceInfo").getString("app"));
        AccountUtils.setVisitId(app(), "100090");
        assertEquals("-1", new JSONObject(bridge.getData("userInfo")).getJSONObject("userInfo").getString("userId"));
        AccountUtils.setVisitId(app(), "");
        assertEquals("-1", new JSONObject(bridge.getData("token")).getJSONObject("userInfo").getString("userId"));
    }

    @Test
    public void aUserIsGivenItsAccountTokenDeviceAndLocation() throws Exception {
        // Once the user is logged in, the token is the mobile number encrypted with KEY_PRIMARY,
        // encryptedUserId uses APP_CODE_KEY, and the app name in deviceInfo changes from the
        // visitor value to "liteapp".
        BackendState.User user = login("13800000301");
        JSONObject data = new JSONObject(bridge.getData());
        JSONObject info = data.getJSONObject("userInfo");
        assertEquals(String.valueOf(user.userId), info.getString("userId"));
        assertEquals(AesCipher.encrypt(String.valueOf(user.userId), AesCipher.APP_CODE_KEY), info.getString("encryptedUserId"));
        assertEquals(user.nickName, info.getString("nickName"));
        assertEquals(AesCipher.encrypt(user.mobile, AesCipher.KEY_PRIMARY), data.getString("token"));
        // With a key, getData returns just that part: the bare token string, or the userInfo
        // object itself with userId at the top level.
        assertEquals(data.getString("token"), bridge.getData("token"));
        assertEquals(String.valueOf(user.userId), new JSONObject(bridge.getData("userInfo")).getString("userId"));
        assertEquals("liteapp", new JSONObject(bridge.getData("deviceInfo")).getString("app"));
        // The stored value is longitude then latitude, split at ';'; with "116.40;39.90",
        // longitude is 116.40 and latitude 39.90.
        AccountUtils.setLatLng(app(), "116.40;39.90");
        JSONObject location = new JSONObject(bridge.getData("location"));
        assertEquals("116.40", location.getString("longitude"));
        assertEquals("39.90", location.getString("latitude"));
        // An unknown key returns an empty string and asks the user to update the app.
        assertEquals("", bridge.getData("unknownKey"));
        assertEquals("请更新至最新版本app", toastText());
    }

    @Test
    public void aPictureFromThePageIsSavedToThePhotos() {
        String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        // The picture comes in as a data: URL inside JSON. The test counts it as saved if any
        // insert goes to the external images collection.
        bridge.doAction("saveResumeToPhotos", "{}", "{\"picBase64\":\"data:image/png;base64," + png + "\"}");
        assertTrue(shadowOf(app().getContentResolver()).getInsertStatements().stream()
                .anyMatch(i -> i.getUri().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())));
    }

    @Test
    public void routesToOtherModulesAreAskedForByTheirPath() throws Exception {
        // With debug on, ARouter shows a toast naming the route it has no screen for, so each call
        // below is checked by the path in that toast.
        debugRouter(true);
        bridge.gotoNative("gotoExamReport", "{\"paperId\":12}");
        assertTrue(toastText().contains("/app/quizreportactivity"));
        bridge.gotoNative("gotoFeedDetail", "{\"postMasterId\":7}");
        assertTrue(toastText().contains("/bbs/postdetail"));
        bridge.gotoNative("gotoSectionDetail", "{\"albumId\":3,\"childAlbumId\":4}");
        assertTrue(toastText().contains("/bbs/section"));
        bridge.gotoNative("gotoFeedSearch");
        assertTrue(toastText().contains("/bbs/SearchHistoryActivity"));
        bridge.gotoNative("goToOrder", "{\"itemNo\":\"K1\",\"itemPrice\":9.9}");
        assertTrue(toastText().contains("/mall/OrderConfirmActivity"));
        bridge.gotoNative("goToPay", "{\"ordDetailId\":\"88\"}");
        assertTrue(toastText().contains("/mall/AppPayActivity"));
        bridge.doAction("gotoOrderNew", "{}", "{\"itemNo\":\"K2\",\"title\":\"私教课\",\"koTeacher\":{\"name\":\"王老师\"}}");
        assertTrue(toastText().contains("/mall/OrderConfirmPrivateClassActivity"));
        // Callbacks may be null for actions that report nothing back to the page.
        bridge.doAction("doOpenMiniProgram", null, "{\"miniProgramOriginalId\":\"gh_1\",\"miniProgramPath\":\"pages/a\"}");
        assertTrue(toastText().contains("/bbs/LaunchWechatApp"));
        bridge.gotoNative("goFreeCourse");
        assertTrue(toastText().contains("/ko/KoCommodityListActivity"));
        // Only goFreeCourse is checked for finishing the web screen once its route is asked for.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareOffersWeChatAndTellsThePageWhenWeChatDoesNotTakeIt() throws Exception {
        bridge.doAction("actionShare", "{\"succeedCallback\":\"shared\",\"failedCallback\":\"notShared\"}",
                "{\"title\":\"自考串讲\",\"content\":\"名师带你过\",\"url\":\"" + backend.baseUrl() + "h5/course/1\",\"imgUrl\":\"\"}");
        // The share dialog opens asynchronously, so the test polls until it is showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10);
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull(share.findViewById(R.id.dialog_share_iv_wxtimeline));
        // WeChat does not take the share here, so the dialog closes and the failed callback runs
        // with no argument.
        share.findViewById(R.id.dialog_share_iv_wechat).performClick();
        assertTrue(!share.isShowing());
        assertEquals("javascript:notShared()", loaded());
    }

    @Test
    public void thePageSetsTheTitleClosesAndTellsWhetherItIsTheHome() {
        bridge.doAction("actionSetTitle", null, "{\"title\":\"章节练习\"}");
        toastText();
        assertEquals("章节练习", ((TextView) screen.findViewById(R.id.toolbar_web_tv_title)).getText().toString());
        // The value is a string: "false" shows the toolbar back arrow and "true" hides it, since
        // the home page has nowhere to go back to.
        bridge.notifyIsHomeH5("false");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.toolbar_web_iv_back).getVisibility());
        bridge.notifyIsHomeH5("true");
        assertEquals(View.GONE, screen.findViewById(R.id.toolbar_web_iv_back).getVisibility());
        // The action is written to the log under tag "MTA", which is where the test finds it.
        bridge.doAction("uploaduseraction", "{}", "{\"action\":\"click_chapter\",\"objectId\":\"5\",\"uiClassName\":\"chapter_page\"}");
        assertTrue(ShadowLog.getLogsForTag("MTA").stream().anyMatch(l -> l.msg.contains("click_chapter")));
        // Any action name the bridge does not know shows the same update-the-app toast that an
        // unknown getData key does.
        bridge.doAction("noSuchAction", null, null);
        assertEquals("请更新至最新版本app", toastText());
        bridge.doAction("speedClose", null, null);
        assertTrue(screen.isFinishing());
    }
}
