/*
 * Boots the app under Robolectric against a loopback backend and walks it screen by screen until
 * the home screen appears. main runs the single test method Launch.launch through JUnit, so
 * Robolectric's runner builds the Application from the manifest. launch resolves the launcher
 * activity and hands it to Screens.drive. drive builds each activity and advances the main looper
 * in 50 ms steps while sleeping the same wall time. It answers permission prompts, follows the
 * next started activity and prints each screen's view tree. The static answered field keeps one
 * permission request from being answered twice.
 */
package com.melsanor.zikao.xintiku.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.melsanor.zikao.xintiku.server.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: starts the backend stand-in on loopback and the app under Robolectric from its Application and
 * its MAIN/LAUNCHER activity (both read from the manifest), runs the main looper (its clock moves with the wall clock), opens each screen the app starts
 * and prints what the screens show, until the home is shown.
 */
public class AppLauncher {

    public static void main(String[] args) {
        // Going through JUnit rather than calling launch directly is what gets the Robolectric
        // runner, and with it the Android environment, set up.
        Result result = new JUnitCore().run(Request.method(Launch.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit status 1 on any failure, including the AssertionError that launch throws when the
        // home never appears.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        static BackendServer backend;

        @BeforeClass
        public static void startBackend() throws Exception {
            // Port 0 lets the system pick a free port; baseUrl then carries the chosen one.
            backend = new BackendServer().start(0);
            // Set in BeforeClass, before launch builds any activity, so code reading
            // zikao.api.base sees this server.
            System.setProperty("zikao.api.base", backend.baseUrl());
            System.out.println("backend stand-in at " + backend.baseUrl());
        }

        @AfterClass
        public static void stopBackend() {
            backend.stop();
        }

        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // The first activity answering MAIN/LAUNCHER in the app's package; get(0) throws if
            // the manifest declares none.
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
            // An explicit component is needed because drive loads the class named by getComponent.
            main.setClassName(app, launcher.activityInfo.name);
            Activity shown = Screens.drive(main, "XtkHomeActivity", 20000);
            System.out.println(shown == null ? "the home was not shown" : "home shown: " + shown.getClass().getName());
            System.out.println("backend calls: " + backend.state().calls().size() + ", devices registered: "
                    + backend.state().devices().size() + ", visitor ids: " + backend.state().visitorIds());
            if (shown == null) throw new AssertionError("the home was not shown");
        }
    }

    /** Runs screens as Android would: starts an activity, idles the main looper, follows each startActivity. */
    public static final class Screens {
        public static Activity drive(Intent first, String until, long timeoutMillis) throws Exception {
            Intent next = first;
            long end = System.currentTimeMillis() + timeoutMillis;
            // One pass per screen; the loop only ends on the deadline, giving null, unless the
            // target screen is reached first.
            while (next != null && System.currentTimeMillis() < end) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(cls, next).setup().get();
                System.out.println("== screen " + cls.getSimpleName());
                next = null;
                while (next == null && System.currentTimeMillis() < end) {
                    allowPermissions(activity);
                    // Each tick moves the looper clock 50 ms; the sleep below lets the same wall
                    // time pass so background network calls can complete between ticks.
                    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                    // The application's record is checked first, then the activity's;
                    // getNextStartedActivity removes the intent it returns, so each start is
                    // followed once.
                    next = started(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
                    if (next == null) next = started(shadowOf(activity).getNextStartedActivity());
                    // The target counts as reached only after a tick in which it started nothing,
                    // so a screen with the target's name that forwards at once is followed
                    // instead.
                    if (next == null && cls.getSimpleName().equals(until)) {
                        print(activity.getWindow().getDecorView(), "  ");
                        return activity;
                    }
                    if (next == null) Thread.sleep(50);
                }
                // A screen that was left is printed as it stood when it started the next one.
                print(activity.getWindow().getDecorView(), "  ");
            }
            return null;
        }

        /** An activity of the app that a screen started (the permission prompt's own intent names none). */
        static Intent started(Intent intent) {
            // Intents without a component, such as the permission prompt's, become null so the
            // loop keeps ticking.
            return intent == null || intent.getComponent() == null ? null : intent;
        }

        /** The user answers "allow" to a permission request the screen made. */
        static void allowPermissions(Activity activity) {
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // Compared by identity: the same request stays the last requested one across ticks and
            // is answered only once.
            if (request == null || request == answered) return;
            answered = request;
            // Granting on the application shadow first makes later permission checks report
            // granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED for every
            // requested permission.
            int[] results = new int[request.requestedPermissions.length];
            System.out.println("  permissions allowed: " + String.join(", ", request.requestedPermissions));
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }

        /**
         * Static, so it is shared across activities and across drive calls.
         */
        private static ShadowActivity.PermissionsRequest answered;

        static void print(View view, String indent) {
            // An invisible view is skipped together with its whole subtree.
            if (view.getVisibility() != View.VISIBLE) return;
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            // Only positive ids are looked up; an id with no resource entry throws and the view
            // prints without a name.
            if (view.getId() != View.NO_ID && view.getId() > 0) {
                try {
                    line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException ignored) {
                }
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            if (view instanceof WebView) {
                line.append(" url=").append(((WebView) view).getOriginalUrl());
            }
            System.out.println(line);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
