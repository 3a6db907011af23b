package com.zenvetia.core.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.melsanor.zikao.xintiku.server.BackendServer;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.melsanor.zikao.xintiku.ui.launching.LaunchingActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.PreferenceStore;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer().start(0);
        System.setProperty("zikao.api.base", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void freshInstall() {
        ReflectionHelpers.setStaticField(PreferenceStore.class, "instance", null);
        ReflectionHelpers.setStaticField(AccountUtils.class, "cachedUserAuth", null);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void await(BooleanSupplier condition, long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void theRegIdOfTheStartIsBoundToTheVisitor() throws Exception {
        ShadowLooper.idleMainLooper(); // the push service answers the registration of BaseApplication
        String regId = AccountUtils.getPushRegId(app());
        assertFalse(regId.isEmpty());

        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(LaunchingActivity.class, new Intent(Intent.ACTION_MAIN)
                .setClassName(app(), LaunchingActivity.class.getName())).setup();
        await(() -> backend.state().pushBindings().containsKey(regId), 15);
        assertEquals(Integer.valueOf(AccountUtils.getVisitId(app())), backend.state().pushBindings().get(regId));
    }

    @Test
    public void signingOutUnbindsTheRegIdFromTheUser() throws Exception {
        ShadowLooper.idleMainLooper();
        String regId = AccountUtils.getPushRegId(app());
        BackendState.User user = backend.state().createUser("13800000021");
        AccountUtils.loginFromJson(app(), new JSONObject(new Gson().toJson(user.toJson(false, "UA"))), user.mobile);
        ShadowLooper.idleMainLooper();
        PushManager.INSTANCE.bindUser(app(), regId, user.userId, null);
        await(() -> Integer.valueOf(user.userId).equals(backend.state().pushBindings().get(regId)), 10);
        assertEquals(Integer.valueOf(user.userId), backend.state().pushBindings().get(regId));

        AccountUtils.logoutAndGoHome(app());
        ShadowLooper.idleMainLooper();
        await(() -> Integer.valueOf(0).equals(backend.state().pushBindings().get(regId)), 10);
        assertEquals(Integer.valueOf(0), backend.state().pushBindings().get(regId));
        assertFalse(AccountUtils.hasLogin(app()));
    }
}
