/*
 * Runs the login paths end to end against the loopback backend. Covered are phone and SMS code
 * from the home page's JavaScript bridge, a wrong code, one-click login by carrier token, WeChat
 * login with and without a bound phone, and the rules that refuse or redirect a login. start
 * records each screen's controller so closeScreens can destroy it after the test. next finds the
 * screen a path opens among the app's started intents and starts it. Each test begins with the
 * live state at -1, read as logged out, and expects 1 after a login.
 */
package com.melsanor.zikao.xintiku.ui.launching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ui.BackendTest;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.melsanor.zikao.xintiku.ui.main.XtkHomeActivity;
import com.melsanor.zikao.xintiku.ui.web.WebJsBridge;
import com.zenvetia.core.LiveStateHolder;
import com.zenvetia.core.utils.AccountUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The login paths as a user runs them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTest {
    /**
     * Controllers of every screen this test started, in order; closeScreens destroys those still
     * alive.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void loggedOut() {
        // The live state is process-wide, so each test resets it to -1 rather than inheriting the
        // previous test's login.
        LiveStateHolder.INSTANCE.getLiveState().setValue(-1);
    }

    @After
    public void closeScreens() {
        JVerificationInterface.setUserChoice(null, null); // before the next test's application asks for it
        // EventBus and the live state are process-wide: screens of one test must not answer in the next
        for (ActivityController<?> c : screens) if (!c.get().isDestroyed()) c.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** The intent of the next screen the app starts. */
    private static Intent started(Class<? extends Activity> cls) throws InterruptedException {
        // Started intents of other screens, or without a component, are consumed and dropped until
        // one for cls appears; an array holds the match because the lambda cannot assign a local.
        Intent[] found = new Intent[1];
        await(() -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            return found[0] != null;
        }, 15);
        assertNotNull(cls.getSimpleName() + " is opened", found[0]);
        return found[0];
    }

    /** The next screen the app starts, started as Android would. */
    private <T extends Activity> T next(Class<T> cls) throws InterruptedException {
        // The intent the app produced is started for real, so the next screen gets the extras its
        // predecessor put in.
        return start(cls, started(cls));
    }

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // The app's toasts carry their text in a custom view's tv_tips; null when no toast was
        // shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_tips)).getText().toString();
    }

    private static void typePhone(Activity screen, String phone) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        screen.findViewById(R.id.btn_sms_code).performClick();
    }

    /** Waits for the SMS the screen asked for and types the given code, or the one the stand-in sent. */
    private static void typeCode(VerificationCodeActivity screen, String phone, String code) throws InterruptedException {
        // Waits until the backend has recorded a code for this number, so the SMS request has been
        // served.
        await(() -> backend.lastSmsCode(phone) != null, 15);
        EditText field = screen.findViewById(R.id.et_code);
        // Each setText replaces the field's content with a single digit, so the screen gets one
        // text change per digit.
        for (char digit : (code != null ? code : backend.lastSmsCode(phone)).toCharArray()) field.setText(String.valueOf(digit));
    }

    @Test
    public void phoneLoginFromTheHomeWithTheCodeTheServerSent() throws Exception {
        String phone = "13900000001";
        XtkHomeActivity home = start(XtkHomeActivity.class, XtkHomeActivity.createHomeIntent(app()));
        // The home's WebView is read from its private webView field; its JSBridge interface is
        // then called as the page's script would, naming onLogin as the callback.
        WebView page = ReflectionHelpers.getField(home, "webView");
        ((WebJsBridge) shadowOf(page).getJavascriptInterface("JSBridge")).gotoNative("gotoLogin", "{\"succeedCallback\":\"onLogin\"}");

        typePhone(next(FreeLoginActivity.class), phone);
        typeCode(next(VerificationCodeActivity.class), phone, null);
        await(() -> AccountUtils.hasLogin(app()), 15);

        BackendState.User user = backend.state().userByMobile(phone);
        assertNotNull(user);
        assertEquals(String.valueOf(user.userId), AccountUtils.getUserId(app()));
        assertEquals(phone, AccountUtils.getPhoneNum(app()));
        // The backend's sessions are keyed by user token, so the stored token must map to this
        // user.
        assertEquals(user.userId, backend.state().sessions().get(AccountUtils.getUserAuth(app())).userId);
        assertEquals(Integer.valueOf(1), LiveStateHolder.INSTANCE.getLiveState().getValue());
        started(XtkHomeActivity.class);
        // The callback named in the bridge call is expected to run in the page as a javascript:
        // URL.
        await(() -> "javascript:onLogin()".equals(shadowOf(page).getLastLoadedUrl()), 5);
        assertEquals("the page's login callback runs", "javascript:onLogin()", shadowOf(page).getLastLoadedUrl());
        String regId = AccountUtils.getPushRegId(app());
        // After login, the push registration id is expected to be bound to the user on the
        // backend.
        await(() -> Integer.valueOf(user.userId).equals(backend.state().pushBindings().get(regId)), 5);
        assertEquals(Integer.valueOf(user.userId), backend.state().pushBindings().get(regId));
    }

    @Test
    public void wrongCodeIsRefusedAndLeavingLogsNobodyIn() throws Exception {
        String phone = "13900000002";
        VerificationCodeActivity screen = start(VerificationCodeActivity.class, VerificationCodeActivity.IntentFactory.createIntent(app(), phone, 1));
        await(() -> backend.lastSmsCode(phone) != null, 15);
        // Always types a code other than the one sent: if the backend sent 1111 the test types
        // 2222, otherwise 1111.
        typeCode(screen, phone, backend.lastSmsCode(phone).equals("1111") ? "2222" : "1111");
        await(() -> "验证码输入错误".equals(lastToast()), 15);

        assertEquals("验证码输入错误", lastToast());
        screen.findViewById(R.id.iv_back).performClick();
        // screens.get(0) is the code screen; destroying it completes the exit begun by the back
        // button.
        screens.get(0).pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertFalse(AccountUtils.hasLogin(app()));
        // A rejected code must leave no user on the backend.
        assertNull(backend.state().userByMobile(phone));
        assertEquals(Integer.valueOf(-1), LiveStateHolder.INSTANCE.getLiveState().getValue());
        // null means the app started no screen at all.
        assertNull("no home is opened", shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void oneClickLoginWithTheCarriersTokenAndTheTeacherFlag() throws Exception {
        String phone = "13900000003";
        // A backend user marked as teacher, so the teacher flag must reach the stored account.
        BackendState.User user = backend.state().createUser(phone);
        user.isTeacher = 1;
        // The carrier token is mapped to the phone, so the backend resolves the one-click login to
        // this user.
        backend.state().oneKeyTokens().put("carrier-token-3", phone);
        // The verification SDK is made to answer with this token; closeScreens clears the answer
        // again.
        JVerificationInterface.setUserChoice(6000, "carrier-token-3");
        start(OneClickLoginActivity.class, new Intent(app(), OneClickLoginActivity.class).putExtra("beforeLoginIsTourist", true));
        await(() -> AccountUtils.isTeacher(app()), 15);

        assertTrue(AccountUtils.isTeacher(app()));
        assertTrue(AccountUtils.hasLogin(app()));
        assertEquals(String.valueOf(user.userId), AccountUtils.getUserId(app()));
        assertEquals(phone, AccountUtils.getPhoneNum(app()));
        assertEquals(Integer.valueOf(1), LiveStateHolder.INSTANCE.getLiveState().getValue());
        started(XtkHomeActivity.class);
    }

    @Test
    public void visitorLinkShowsWhenTheServerSwitchesVisitorModeOn() throws Exception {
        // Backend settings outlive the test, so the switch is set back off in finally.
        backend.state().settings().put("visitor_mode_switch", true);
        try {
            FreeLoginActivity screen = start(FreeLoginActivity.class, new Intent(app(), FreeLoginActivity.class));
            await(() -> screen.findViewById(R.id.tourist_mode).getVisibility() == View.VISIBLE, 15);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tourist_mode).getVisibility());
        } finally {
            backend.state().settings().put("visitor_mode_switch", false);
        }
    }

    @Test
    public void weChatLoginOfANewUserBindsThePhone() throws Exception {
        String phone = "13900000005";
        start(FreeLoginActivity.class, new Intent(app(), FreeLoginActivity.class).putExtra("beforeLoginIsTourist", true));
        LaunchTextProvider auth = new LaunchTextProvider();
        auth.setWxCode("wx-code-5");
        EventBus.getDefault().post(auth); // as WeChat's callback hands the auth code on

        // A WeChat code no backend user holds leads to the phone-binding screen and then to the
        // SMS code.
        typePhone(next(WxPhoneActivity.class), phone);
        typeCode(next(VerificationCodeActivity.class), phone, null);
        await(() -> AccountUtils.hasLogin(app()), 15);

        BackendState.User user = backend.state().userByMobile(phone);
        // The new user carries the WeChat code it was bound with.
        assertEquals("wx-code-5", user.wechatCode);
        assertEquals(String.valueOf(user.userId), AccountUtils.getUserId(app()));
        started(XtkHomeActivity.class);
    }

    // ---------------------------------------------------------------- the rules the paths rest on

    @Test
    public void boundWeChatLogsInWithoutThePhoneStep() throws Exception {
        // A user already holding this WeChat code is expected to log in without the phone or code
        // screens.
        BackendState.User user = backend.state().createUser("13900000006");
        user.wechatCode = "wx-code-6";
        start(FreeLoginActivity.class, new Intent(app(), FreeLoginActivity.class).putExtra("beforeLoginIsTourist", true));
        LaunchTextProvider auth = new LaunchTextProvider();
        auth.setWxCode("wx-code-6");
        EventBus.getDefault().post(auth);
        await(() -> AccountUtils.hasLogin(app()), 15);

        assertEquals(String.valueOf(user.userId), AccountUtils.getUserId(app()));
        assertEquals("13900000006", AccountUtils.getPhoneNum(app()));
        started(XtkHomeActivity.class);
    }

    @Test
    public void loginIsRefusedWhenTheServerReportsOrders() throws Exception {
        BackendState.User user = backend.state().createUser("13900000007");
        // A positive order sum is what the app is expected to refuse.
        user.orderSum = 2;
        backend.state().oneKeyTokens().put("carrier-token-7", user.mobile);
        JVerificationInterface.setUserChoice(6000, "carrier-token-7");
        start(OneClickLoginActivity.class, new Intent(app(), OneClickLoginActivity.class));
        // Waits for the reported order sum to be stored, then idles so a posted toast is shown.
        await(() -> AccountUtils.getOrderSum(app()) > 0, 15);
        ShadowLooper.idleMainLooper();

        assertEquals("您是尊敬的VIP用户，请到示例学堂APP体验我们的服务", lastToast());
        assertFalse(AccountUtils.hasLogin(app()));
        assertEquals(Integer.valueOf(-1), LiveStateHolder.INSTANCE.getLiveState().getValue());
        assertNull("no home is opened", shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void oneClickTokenTheServerRefusesFallsBackToPhoneLogin() throws Exception {
        // A token never put in oneKeyTokens, so the backend has no phone for it.
        JVerificationInterface.setUserChoice(6000, "token-the-server-never-issued");
        start(OneClickLoginActivity.class, new Intent(app(), OneClickLoginActivity.class));
        // The refusal is expected to open the phone login screen, which next must find and start.
        next(FreeLoginActivity.class);

        assertEquals("一键登录失败，请输入手机号登录", lastToast());
        assertFalse(AccountUtils.hasLogin(app()));
    }

    @Test
    public void phoneScreenOnlySendsACodeToAMobileNumber() throws Exception {
        FreeLoginActivity screen = start(FreeLoginActivity.class, new Intent(app(), FreeLoginActivity.class));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("1390000000");
        // setText alone, without a click: with ten digits the button stays disabled.
        assertFalse("ten digits: the button stays off", screen.findViewById(R.id.btn_sms_code).isEnabled());
        // Eleven digits starting with 2 are typed and clicked, and must be refused with the error
        // toast.
        typePhone(screen, "23900000008");
        ShadowLooper.idleMainLooper();

        assertEquals(screen.getString(R.string.free_login_phone_error_tips), lastToast());
        // No screen is opened for a refused number.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void resendWaitsSixtySecondsThenSendsAnotherSms() throws Exception {
        String phone = "13900000009";
        VerificationCodeActivity screen = start(VerificationCodeActivity.class, VerificationCodeActivity.IntentFactory.createIntent(app(), phone, 1));
        TextView resend = screen.findViewById(R.id.tv_send_sms_code);
        // The button turns off once the countdown starts after the first SMS.
        await(() -> !resend.isEnabled(), 15);
        // After 58 seconds it is still off; 3 more make 61, past the 60-second wait, and it is on
        // again.
        ShadowLooper.idleMainLooper(58, TimeUnit.SECONDS);
        assertFalse(resend.isEnabled());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(resend.isEnabled());
        // The voice code option is expected to be visible once the wait is over.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_send_voice_code).getVisibility());

        int sent = backend.state().callsTo("login/util/sendSMS.action").size();
        resend.performClick();
        await(() -> backend.state().callsTo("login/util/sendSMS.action").size() > sent, 15);
        // The resend is a new sendSMS call with type 0 for the same mobile number.
        assertEquals("0", backend.state().callsTo("login/util/sendSMS.action").get(sent).params.get("type"));
        assertEquals(phone, backend.state().callsTo("login/util/sendSMS.action").get(sent).params.get("mobile"));
    }
}
