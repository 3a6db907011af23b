/*
 * Opens the web-based XtkHomeActivity through the same intent the launch path uses. It checks what
 * the home asks the backend for each kind of user, which dialogs it raises and where its buttons
 * lead. Before each test, sticky EventBus events are cleared, the live state is reset to -1 and
 * storage is granted, so that an earlier update event or a permission prompt cannot surface. The
 * page side is driven through the WebJsBridge on the home's web view, and backend calls are found
 * with sent by matching one parameter. The permission tests deny storage and then supply results
 * or rationale flags to reach the two prompt paths.
 */
package com.melsanor.zikao.xintiku.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.databinding.DialogNewUserPackageBinding;
import com.melsanor.zikao.xintiku.server.BackendServer;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.melsanor.zikao.xintiku.ui.BackendTest;
import com.melsanor.zikao.xintiku.ui.NewWelfareActivity;
import com.melsanor.zikao.xintiku.ui.web.WebJsBridge;
import com.zenvetia.core.LiveStateHolder;
import com.zenvetia.core.VersionUpdateEvent;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.PrefKeys;
import com.zenvetia.core.utils.PreferenceStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class XtkHomeActivityTest extends BackendTest {
    /**
     * Both storage permissions, in the order the denial result array below follows.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void visitorsAndStorage() {
        // A VersionUpdateEvent left sticky by another test would otherwise make the home show the
        // update prompt.
        EventBus.getDefault().removeAllStickyEvents();
        LiveStateHolder.INSTANCE.getLiveState().setValue(-1);
        shadowOf(app()).grantPermissions(STORAGE);
    }

    /** The home as the launch and login screens open it (HomeLauncher). */
    private static XtkHomeActivity openHome() {
        return Robolectric.buildActivity(XtkHomeActivity.class, XtkHomeActivity.createHomeIntent(app())).setup().get();
    }

    private static WebJsBridge bridge(XtkHomeActivity home) {
        // The object the home registered with its web view under the name JSBridge; calling it
        // acts as the page would.
        return (WebJsBridge) shadowOf((WebView) home.findViewById(R.id.activity_web_webview)).getJavascriptInterface("JSBridge");
    }

    /** Waits until the stand-in got a call to the route with that parameter value (ids are unique per test). */
    private static boolean sent(String route, String key, Object value) throws InterruptedException {
        // Both sides go through String.valueOf, so an int id matches a parameter recorded as a
        // string. After the wait, the match is checked again and its result is returned.
        await(() -> backend.state().callsTo(route).stream().anyMatch(c -> String.valueOf(value).equals(String.valueOf(c.params.get(key)))), 10);
        return backend.state().callsTo(route).stream().anyMatch(c -> String.valueOf(value).equals(String.valueOf(c.params.get(key))));
    }

    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog was shown or the latest one is closed, and otherwise the
        // text of its base_title.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.base_title)).getText().toString();
    }

    @Test
    public void visitorHomeAsksTheServerAboutTheVisitor() throws Exception {
        // Registering the id with the backend makes it a known visitor, and the same id is then
        // stored locally.
        backend.state().visitorIds().add(-100077);
        AccountUtils.setVisitId(app(), "-100077");
        // Seeded with true so the wait below can only pass once the home stores false from the
        // server's package reply. The default of true in the read stops a missing key from passing
        // as well.
        PreferenceStore.getInstance(app()).put(PrefKeys.hasPackageKey, true);
        openHome();
        assertTrue(sent("mobile_uc/my_lesson/queryIsTeacherByUserId", "userId", -100077));
        assertTrue(sent(BackendServer.DEVICE_INFO_PATH, "user_id", -100077));
        assertTrue(sent("login/util/checkZeroOrder", "userId", -100077));
        assertTrue(sent("mobile_uc/my_lesson/getUserPackages.action", "userId", -100077));
        await(() -> !PreferenceStore.getInstance(app()).getBoolean(PrefKeys.hasPackageKey, true), 5);
        assertEquals(false, PreferenceStore.getInstance(app()).getBoolean(PrefKeys.hasPackageKey, true));
    }

    @Test
    public void loggedInTeacherWithACourseIsMarked() throws Exception {
        BackendState.User user = login("13800000101");
        user.isTeacher = 1;
        user.identity = 2;
        // One package, even an empty map, is enough for hasPackage to become true.
        user.packages.add(new HashMap<>());
        openHome();
        await(() -> AccountUtils.isTeacher(app()) && PreferenceStore.getInstance(app()).getBoolean(PrefKeys.hasPackageKey, false), 10);
        assertTrue(AccountUtils.isTeacher(app()));
        assertEquals(2, PreferenceStore.getInstance(app()).getInt("identity", 0));
        assertTrue(PreferenceStore.getInstance(app()).getBoolean(PrefKeys.hasPackageKey, false));
        assertTrue(sent(BackendServer.DEVICE_INFO_PATH, "user_id", user.userId));
        assertTrue(sent("login/util/checkZeroOrder", "userId", user.userId));
    }

    @Test
    public void giftIconOpensTheQrPage() throws Exception {
        login("13800000102");
        XtkHomeActivity home = openHome();
        // The page reports through the bridge that it is the home page, and that makes the gift
        // icon visible.
        bridge(home).notifyIsHomeH5("true");
        View icon = home.findViewById(R.id.home_new_user_package_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        Intent[] next = new Intent[1];
        // The home started the next screen itself, so its own shadow is polled. The QR image URL
        // points into the backend's static folder.
        await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null, 10);
        assertEquals(NewWelfareActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(backend.rootUrl() + "static/zkxtk_qrcode.png", next[0].getStringExtra("qrImg"));
    }

    @Test
    public void newUserSeesTheGiftAndItLeadsToTheQrPage() throws Exception {
        BackendState.User user = backend.state().createUser("13800000103");
        // Logging in from the server's JSON record of a just-created user makes the home open with
        // the newUserPackage dialog.
        AccountUtils.loginFromJson(app(), new org.json.JSONObject(new com.google.gson.Gson().toJson(user.toJson(true, "UA"))), user.mobile);
        XtkHomeActivity home = openHome();
        DialogFragment gift = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("newUserPackage");
        assertNotNull("the new-user gift is shown", gift);
        DialogNewUserPackageBinding binding = DataBindingUtil.findBinding(gift.requireView().findViewById(R.id.picture_view));
        // The image URL arrives asynchronously, so it is awaited before being compared.
        await(() -> binding.getImageUrl() != null, 10);
        assertEquals(backend.rootUrl() + "static/zkxtk_gift.png", binding.getImageUrl());
        binding.pictureView.performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(NewWelfareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(backend.rootUrl() + "static/zkxtk_qrcode.png", next.getStringExtra("qrImg"));
    }

    @Test
    public void updatePromptAndAvatarCarryTheNewVersion() throws Exception {
        // Sets the latest version on the backend. The finally block clears it so later tests see
        // no update.
        backend.state().setLatestVersion(200, "9.9.9", backend.baseUrl() + "static/app.apk", "新功能", false);
        try {
            // checkNewVersion leaves a sticky VersionUpdateEvent, and the home, opened afterwards,
            // shows the prompt from it.
            VersionUpdateEvent.checkNewVersion(app(), null);
            await(() -> EventBus.getDefault().getStickyEvent(VersionUpdateEvent.class) != null, 10);
            login("13800000104");
            XtkHomeActivity home = openHome();
            assertEquals("有新版本啦！", dialogTitle());
            // The left button gets past the prompt so that the avatar can be tapped.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_left_btn));
            home.headerImageView.performClick();
            Intent center = shadowOf(home).getNextStartedActivity();
            assertEquals("com.melsanor.zikao.xintiku.ui.main.PersonalCenterActivity", center.getComponent().getClassName());
            // The personal centre receives the new version's URL and name in this bundle.
            Bundle update = center.getBundleExtra("updateBundle");
            assertEquals(backend.baseUrl() + "static/app.apk", update.getString("versionUrl"));
            assertEquals("9.9.9", update.getString("versionName"));
        } finally {
            backend.state().clearLatestVersion();
        }
    }

    @Test
    public void storageRefusedForGoodPointsToTheSettings() {
        shadowOf(app()).denyPermissions(STORAGE);
        XtkHomeActivity home = openHome();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // With storage denied, the home asks for it on open with request code 3.
        assertEquals(3, asked.requestCode);
        // Both permissions denied with no rationale flags set leads to the settings prompt.
        home.onRequestPermissionsResult(3, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请允许获取存储空间", dialogTitle());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_right_btn));
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        while (settings.requestCode != 1001) settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(1001, settings.requestCode);
    }

    @Test
    public void storageRefusedOnceExplainsThenAsksAgain() {
        shadowOf(app()).denyPermissions(STORAGE);
        for (String permission : STORAGE) {
            // With rationale flags set, the explanation dialog appears first on open, and the
            // request follows only its right button.
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        XtkHomeActivity home = openHome();
        assertEquals("请允许获取存储空间", dialogTitle());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_right_btn));
        assertEquals(3, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void afterLoginTheHomeUploadsAgainAndCallsThePage() throws Exception {
        backend.state().visitorIds().add(-100078);
        AccountUtils.setVisitId(app(), "-100078");
        XtkHomeActivity home = openHome();
        // The page asks the native side to log in and names onLoggedIn as its success callback.
        bridge(home).gotoNative("gotoLogin", "{\"succeedCallback\":\"onLoggedIn\"}");
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null, 10);
        Intent route = started[0];
        assertEquals("com.melsanor.zikao.xintiku.ui.launching.FreeLoginActivity", route.getComponent().getClassName());
        // The login screen is told that the user was a visitor before.
        assertTrue(route.getBooleanExtra("beforeLoginIsTourist", false));

        BackendState.User user = login("13800000105");
        // After login and the live state set to 1, the home uploads the device again and fetches
        // packages for the new user id.
        LiveStateHolder.INSTANCE.getLiveState().setValue(1);
        assertTrue(sent(BackendServer.DEVICE_INFO_PATH, "user_id", user.userId));
        assertTrue(sent("mobile_uc/my_lesson/getUserPackages.action", "userId", user.userId));
        WebView page = home.findViewById(R.id.activity_web_webview);
        // The home finishes by calling the page's named callback, loading it as a javascript: URL
        // into the web view.
        await(() -> "javascript:onLoggedIn()".equals(shadowOf(page).getLastLoadedUrl()), 5);
        assertEquals("javascript:onLoggedIn()", shadowOf(page).getLastLoadedUrl());
    }
}
