/*
 * Starts LaunchingActivity from a MAIN/LAUNCHER intent and checks what it asks of the backend.
 * That means device registration, retries after refused registrations, a visitor id for a
 * logged-out user, and a token and VIP refresh for a logged-in one. Backend call counts are taken
 * before each launch, because the backend and its call log persist for the whole class. With
 * permissions granted beforehand the launch runs to the home screen; without them the permission
 * prompt stays open.
 */
package com.melsanor.zikao.xintiku.ui.launching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.melsanor.zikao.xintiku.launch.AppLauncher;
import com.melsanor.zikao.xintiku.ui.BackendTest;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.melsanor.zikao.xintiku.ui.main.XtkHomeActivity;
import com.zenvetia.core.LiveStateHolder;
import com.zenvetia.core.utils.AccountUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchingActivityTest extends BackendTest {

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), LaunchingActivity.class.getName());
    }

    /**
     * Granting these beforehand means no permission prompt stands between the launch and the home
     * screen.
     */
    private static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void launchRegistersTheDeviceAndOpensTheHome() throws Exception {
        int calls = backend.state().callsTo("login/util/registeredDevice.action").size();
        // Drives the whole launch chain, answering any permission prompt, for up to 20 seconds.
        Activity home = AppLauncher.Screens.drive(launcher(), "XtkHomeActivity", 20000);
        assertNotNull("the home is shown", home);
        assertTrue(home instanceof XtkHomeActivity);
        assertTrue(backend.state().callsTo("login/util/registeredDevice.action").size() > calls);
        long uuid = AccountUtils.getDeviceUuid(app());
        // The uuid stored on the device must be one the backend registered.
        assertTrue(backend.state().devices().values().stream().anyMatch(d -> d.uuid == uuid));
    }

    @Test
    public void failedRegistrationIsRetriedUntilTheServerAnswers() throws Exception {
        // The backend refuses the next two registrations.
        backend.failNextDeviceRegistrations(2);
        int calls = backend.state().callsTo("login/util/registeredDevice.action").size();
        Robolectric.buildActivity(LaunchingActivity.class, launcher()).setup();
        // At least three calls: two refused and one answered.
        await(() -> backend.state().callsTo("login/util/registeredDevice.action").size() - calls >= 3, 30);
        await(() -> AccountUtils.getDeviceUuid(app()) > 0, 5);
        // two refusals, then the retry the server answers; the permission prompt stays open, so no other registration
        assertEquals(3, backend.state().callsTo("login/util/registeredDevice.action").size() - calls);
        long uuid = AccountUtils.getDeviceUuid(app());
        assertTrue(backend.state().devices().values().stream().anyMatch(d -> d.uuid == uuid));
    }

    @Test
    public void visitorGetsAVisitorIdAndTheVisitorLiveState() throws Exception {
        grantPermissions();
        int visitors = backend.state().visitorIds().size();
        Robolectric.buildActivity(LaunchingActivity.class, launcher()).setup();
        Intent[] home = new Intent[1];
        // The first started intent is taken as the home; getNextStartedActivity consumes it.
        await(() -> (home[0] = shadowOf(app()).getNextStartedActivity()) != null, 15);
        await(() -> !AccountUtils.getVisitId(app()).isEmpty(), 15);
        assertEquals(XtkHomeActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals(visitors + 1, backend.state().visitorIds().size());
        // visitorIds grows by one, so the new id sits at index visitors, the size taken before the
        // launch; for example, 3 earlier ids put it at index 3.
        assertEquals(String.valueOf(backend.state().visitorIds().get(visitors)), AccountUtils.getVisitId(app()));
        // 0 is the live state expected for a visitor.
        assertEquals(Integer.valueOf(0), LiveStateHolder.INSTANCE.getLiveState().getValue());
    }

    @Test
    public void loggedInUserRefreshesItsTokenAndVipStatus() throws Exception {
        grantPermissions();
        BackendState.User user = backend.state().createUser("13800000001");
        String userAuth = backend.state().issueUserAuth(user.userId);
        // Logged in as the login screens would leave it, without going through them.
        AccountUtils.loginFromJson(app(), new JSONObject(new Gson().toJson(user.toJson(false, userAuth))), user.mobile);
        int refreshes = backend.state().callsTo("login/userManage/extendUserAuth.action").size();
        int vipQueries = backend.state().callsTo("mobile_uc/my_lesson/queryIsVIPByUserId.action").size();
        Robolectric.buildActivity(LaunchingActivity.class, launcher()).setup();
        Intent[] home = new Intent[1];
        await(() -> (home[0] = shadowOf(app()).getNextStartedActivity()) != null, 15);
        await(() -> backend.state().callsTo("login/userManage/extendUserAuth.action").size() > refreshes, 15);
        await(() -> backend.state().callsTo("mobile_uc/my_lesson/queryIsVIPByUserId.action").size() > vipQueries, 15);
        assertEquals(XtkHomeActivity.class.getName(), home[0].getComponent().getClassName());
        // The refresh call carries the token issued above, and the stored token is expected to
        // stay that same value.
        assertEquals(userAuth, backend.state().callsTo("login/userManage/extendUserAuth.action").get(refreshes).params.get("userAuth"));
        assertEquals(userAuth, AccountUtils.getUserAuth(app()));
        // The VIP query is made for the logged-in user's id, sent as a string.
        assertEquals(String.valueOf(user.userId),
                backend.state().callsTo("mobile_uc/my_lesson/queryIsVIPByUserId.action").get(vipQueries).params.get("userId"));
    }
}
