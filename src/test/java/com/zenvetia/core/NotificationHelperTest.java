/*
 * Checks with Robolectric that NotificationHelper asks the user to turn notifications on only when
 * the system reports them off. With them off, a dialog appears, and tapping its right button
 * starts the app's notification settings. With them on, no dialog is shown.
 */
package com.zenvetia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void withNotificationsOffTheUserIsAskedAndSentToTheSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric reports notifications as enabled unless told otherwise, so the first test
        // switches them off to reach the dialog, while the second test relies on that default.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        NotificationHelper.INSTANCE.checkNotificationEnabled(activity, PageType.COURSE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("开启通知，直播开课时第一时间提醒你", ((TextView) dialog.findViewById(R.id.base_content)).getText().toString());
        dialog.findViewById(R.id.base_right_btn).performClick();
        // Runs any main-thread work the click queued, so an activity started from a posted task is
        // recorded before getNextStartedActivity reads it.
        ShadowLooper.idleMainLooper();

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void withNotificationsOnNothingIsAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationHelper.INSTANCE.checkNotificationEnabled(activity, PageType.COURSE);
        // Null here because Robolectric clears the latest dialog between tests, so a dialog from
        // the other test cannot leak in.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
