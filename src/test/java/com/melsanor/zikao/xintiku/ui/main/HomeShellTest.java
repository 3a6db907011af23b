/*
 * Opens HomeActivity for a signed-in user whose server record is a teacher with one course package
 * and three orders. It then waits until each value the home fetches has been stored locally and a
 * device upload has been made for that user.
 */
package com.melsanor.zikao.xintiku.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melsanor.zikao.xintiku.ScreenTestSupport;
import com.melsanor.zikao.xintiku.server.BackendServer;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The native home shell: teacher flag, device upload, course packages, zero-order count. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest extends ScreenTestSupport {

    @Test
    public void homeRecordsTheTeacherFlagTheDeviceAndTheLearnersPackages() throws Exception {
        // The server-side record is edited directly, and the account is marked signed in by
        // writing the account preferences rather than by going through a login flow.
        BackendState.User user = backend.state().createUser("13800000003");
        user.isTeacher = 1;
        user.identity = 2;
        user.orderSum = 3;
        user.packages.add(Collections.singletonMap("packageId", 7));
        AccountUtils.setUserId(app(), String.valueOf(user.userId));
        AccountUtils.setHasLogin(app(), true);
        // Device uploads made before the screen starts are counted first, so that index uploads
        // later points at the first upload this start made.
        int uploads = backend.state().callsTo(BackendServer.DEVICE_INFO_PATH).size();
        start(HomeActivity.class);
        await(() -> AccountUtils.isTeacher(app()), 10);
        await(() -> PreferenceStore.getInstance(app()).getBoolean("hasPackage", false), 10);
        await(() -> AccountUtils.getOrderSum(app()) == 3, 10);
        await(() -> backend.state().callsTo(BackendServer.DEVICE_INFO_PATH).size() > uploads, 10);
        assertEquals(String.valueOf(user.userId), backend.state().callsTo(BackendServer.DEVICE_INFO_PATH).get(uploads).params.get("user_id"));
        // The home also calls extendUserAuth at least once.
        assertTrue(backend.state().callsTo("login/userManage/extendUserAuth.action").size() > 0);
    }
}
