/*
 * Tests, against BackendTest's fake server, which id the push registration id is bound to. On
 * launch it is bound to the visitor id. After a signed-in user has been bound, signing out sets
 * the binding to 0. The binding requests finish asynchronously, so each test polls the backend's
 * pushBindings map (registration id to bound id) with await and a time limit before asserting.
 */
package com.zenvetia.core.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.gson.Gson;
import com.melsanor.zikao.xintiku.ui.BackendTest;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.melsanor.zikao.xintiku.ui.launching.LaunchingActivity;
import com.zenvetia.core.utils.AccountUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest extends BackendTest {

    @Test
    public void theRegIdOfTheStartIsBoundToTheVisitor() throws Exception {
        ShadowLooper.idleMainLooper(); // the push service answers the registration of BaseApplication
        String regId = AccountUtils.getPushRegId(app());
        // A non-empty id shows the registration answer was stored before the launch screen starts,
        // so the binding has an id to send.
        assertFalse(regId.isEmpty());

        // With these permissions granted up front, the launch screen runs as it would on a device
        // where the user has already allowed them.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // An explicit MAIN intent that names LaunchingActivity starts it close to how the launcher
        // would.
        Robolectric.buildActivity(LaunchingActivity.class, new Intent(Intent.ACTION_MAIN)
                .setClassName(app(), LaunchingActivity.class.getName())).setup();
        await(() -> backend.state().pushBindings().containsKey(regId), 15);
        // The visitor id comes back as an int while the map holds Integers, so it is boxed before
        // the comparison.
        assertEquals(Integer.valueOf(AccountUtils.getVisitId(app())), backend.state().pushBindings().get(regId));
    }

    @Test
    public void signingOutUnbindsTheRegIdFromTheUser() throws Exception {
        ShadowLooper.idleMainLooper();
        String regId = AccountUtils.getPushRegId(app());
        BackendState.User user = backend.state().createUser("13800000021");
        AccountUtils.loginFromJson(app(), new JSONObject(new Gson().toJson(user.toJson(false, "UA"))), user.mobile);
        ShadowLooper.idleMainLooper();
        // The binding to the user is made directly here; the test then waits until the fake
        // backend records user.userId for this registration id.
        PushManager.INSTANCE.bindUser(app(), regId, user.userId, null);
        await(() -> Integer.valueOf(user.userId).equals(backend.state().pushBindings().get(regId)), 10);
        assertEquals(Integer.valueOf(user.userId), backend.state().pushBindings().get(regId));

        AccountUtils.logoutAndGoHome(app());
        ShadowLooper.idleMainLooper();
        // Signing out is expected to rebind the id to 0, and the backend keeps the entry with that
        // value rather than removing it.
        await(() -> Integer.valueOf(0).equals(backend.state().pushBindings().get(regId)), 10);
        assertEquals(Integer.valueOf(0), backend.state().pushBindings().get(regId));
        assertFalse(AccountUtils.hasLogin(app()));
    }
}
