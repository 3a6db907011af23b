package com.melsanor.zikao.xintiku.ui;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melsanor.zikao.xintiku.server.BackendServer;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.PreferenceStore;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the screen tests share: the backend stand-in on loopback, a fresh install per test, a logged-in user. */
public abstract class BackendTest {
    protected static BackendServer backend;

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
    public void freshInstall() throws Exception {
        // Clearing these static singletons gives each test the storage and login state of a fresh
        // install.
        ReflectionHelpers.setStaticField(PreferenceStore.class, "instance", null);
        ReflectionHelpers.setStaticField(AccountUtils.class, "cachedUserAuth", null);
        // made now from this test's application, before a late callback of an earlier test makes it from its own
        PreferenceStore.getInstance(app());
        // ARouter is initialised once per process and would start screens from the first test's application
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app());
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs a new user of the stand-in in, as the login screens leave it. */
    protected static BackendState.User login(String mobile) throws Exception {
        BackendState.User user = backend.state().createUser(mobile);
        String userAuth = backend.state().issueUserAuth(user.userId);
        AccountUtils.loginFromJson(app(), new JSONObject(new Gson().toJson(user.toJson(false, userAuth))), user.mobile);
        AccountUtils.setUserAuth(app(), userAuth);
        return user;
    }

    /** A tap; ButterKnife's debounced buttons take the next tap only after the main looper ran. */
    protected static void tap(View view) {
        view.performClick();
        // Runs whatever the click posted, such as navigation or debounce resets.
        ShadowLooper.idleMainLooper();
    }

    /** The text of the last toast, after the main looper ran (ToastUtils posts it and shows it in its own view). */
    protected static String toastText() {
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        // A toast without a custom view falls back to its plain text.
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(com.zenvetia.core.R.id.tv_tips)).getText().toString();
    }

    /** Runs the main looper, its clock moving with the wall clock, until the condition holds. */
    protected static void await(BooleanSupplier condition, long seconds) throws InterruptedException {
        // Wall-clock deadline. Each pass moves the looper 100 ms and sleeps 10 ms of real time for
        // background threads.
        long end = System.currentTimeMillis() + seconds * 1000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // Fails only if the condition was still false at the final check.
        assertTrue("timed out", met);
    }
}
