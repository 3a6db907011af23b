package com.melsanor.zikao.xintiku;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsanor.zikao.xintiku.ui.BackendTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** On BackendTest: screens started as Android starts them and closed after the test. */
public abstract class ScreenTestSupport extends BackendTest {
    /**
     * Controllers of every screen this test started, so that closeScreens can tear down the ones
     * still alive.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void framesComeWithTheClock() {
        // frames come as the clock moves (not all at once): the learn tab's advice button wobbles forever
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeScreens() {
        // EventBus is process-wide: screens of one test must not answer in the next
        for (ActivityController<?> c : screens) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        // Sticky events would otherwise reach the first subscriber of the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Builds the screen through its full start-up lifecycle and registers it for teardown after
     * the test.
     */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app(), cls));
    }

    /**
     * Polls until the supplier gives a non-null value and returns that value. If it is still null
     * after the given seconds, await fails the test.
     */
    protected static <T> T awaitValue(Supplier<T> value, long seconds) throws InterruptedException {
        // A one-slot array, because the lambda cannot assign a local variable.
        Object[] box = new Object[1];
        await(() -> (box[0] = value.get()) != null, seconds);
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    /** The next screen the app started (from any activity or the application). */
    protected static Intent nextScreen() throws InterruptedException {
        return awaitValue(() -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            // An intent without a component names no activity of the app, so it counts as nothing
            // started. Note that getNextStartedActivity removes the intent from the queue, so a
            // skipped intent is gone for good.
            return i == null || i.getComponent() == null ? null : i;
        }, 15);
    }

    protected static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    /** The first shown TextView under root with exactly that text, once it is there. */
    protected static TextView text(View root, String text) throws InterruptedException {
        // Waits up to 15 seconds for the text to appear.
        return awaitValue(() -> findText(root, text), 15);
    }

    private static TextView findText(View view, String text) {
        // A hidden view hides its whole subtree: nothing under it is searched.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals also matches styled or spannable text, not only plain Strings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Draws the view frame by frame for that long, as the display would (view animations advance as they are drawn). */
    protected static void render(View view, long millis) {
        // A 1×1 bitmap is enough because only the drawing matters, not the pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // One frame every 16 ms. For example, 1000 ms gives 63 frames, at t = 0, 16, …, 992.
        for (long t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            view.draw(canvas);
        }
    }

    /** Lets a button that ignores taps closer than 500 ms take the next one. */
    protected static void pause() {
        // One second is well past the 500 ms gap the button requires.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
