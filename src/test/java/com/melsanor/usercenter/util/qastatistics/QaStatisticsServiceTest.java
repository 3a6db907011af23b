/*
 * Tests that the launch screen starts QaStatisticsService when the app's CHANNEL meta-data is "qa"
 * and the stored qa_statistics_status switch is on, and starts none on the default channel. The
 * service's own infoList, fps, collectRunnable and uploadRunnable are reached by reflection. This
 * lets the test run one collection and one upload on demand instead of waiting for their schedule.
 * The uploaded sample is then read from the backend's qaSamples list.
 */
package com.melsanor.usercenter.util.qastatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.melsanor.zikao.xintiku.ui.BackendTest;
import com.melsanor.zikao.xintiku.ui.launching.LaunchingActivity;
import com.zenvetia.core.utils.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QaStatisticsServiceTest extends BackendTest {

    @After
    public void restoreTheCountdown() {
        // countdownMillis is static and outlives a test, so it is put back to 1000 after each one
        // to keep later tests from inheriting a changed value.
        ReflectionHelpers.setStaticField(LaunchingActivity.class, "countdownMillis", 1000L);
    }

    private static Intent launcher() {
        // An explicit ACTION_MAIN intent is addressed to the launcher activity by class name.
        return new Intent(Intent.ACTION_MAIN).setClassName(app(), LaunchingActivity.class.getName());
    }

    private static void setChannel(String channel) throws Exception {
        // This edits the meta-data in Robolectric's package info, so code reading CHANNEL at
        // launch sees the given value.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", channel);
    }

    @Test
    public void onTheQaChannelTheLaunchStartsTheServiceThatPostsSamplesToTheCollector() throws Exception {
        setChannel("qa");
        PreferenceStore.getInstance(app()).put("qa_statistics_status", true); // the tester's switch
        Robolectric.buildActivity(LaunchingActivity.class, launcher()).setup();
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(QaStatisticsService.class.getName(), started.getComponent().getClassName());

        ShadowChoreographer.setPaused(true); // frames only as the clock moves: the frame counter asks for every frame
        // Only create is run on the service, from the intent the launch started. The test then
        // drives its runnables directly.
        ServiceController<QaStatisticsService> controller = Robolectric.buildService(QaStatisticsService.class, started).create();
        QaStatisticsService service = controller.get();
        // The list is held by reference, so polling it sees samples the service adds later.
        List<?> collected = ReflectionHelpers.getField(service, "infoList");
        await(() -> !collected.isEmpty(), 10); // the first sample, as the service starts
        // the main looper's frames, which the fps sampler counts each second; then a sample takes cpu (against the
        // first sample), fps and memory
        await(() -> ReflectionHelpers.<Long>getField(service, "fps") != 0, 10);
        ((Runnable) ReflectionHelpers.getField(service, "collectRunnable")).run();
        // Samples are counted before the upload so the wait below passes only on new ones.
        int samples = backend.state().qaSamples().size();
        ((Runnable) ReflectionHelpers.getField(service, "uploadRunnable")).run(); // the minute's upload
        await(() -> backend.state().qaSamples().size() > samples, 10);
        controller.destroy();

        JsonObject sample = backend.state().qaSamples().get(backend.state().qaSamples().size() - 1);
        // The uploaded sample carries the app version and time, and positive cpu, fps and memory
        // readings.
        assertEquals("1.0.0", sample.get("app_version").getAsString());
        assertNotNull(sample.get("time"));
        assertTrue(sample.get("cpu").getAsDouble() > 0); // read from /proc/stat by the app itself: the device has no su
        assertTrue(sample.get("fps").getAsDouble() > 0);
        assertTrue(sample.get("memory").getAsDouble() > 0);
        // The single collector call shows that the manual upload was the only one sent.
        assertEquals(1, backend.state().callsTo("terminal/gt/collect").size());
    }

    @Test
    public void onTheReleaseChannelNoServiceIsStarted() throws Exception {
        // With no setChannel the default channel applies. The switch is on as before, yet no
        // service starts.
        PreferenceStore.getInstance(app()).put("qa_statistics_status", true);
        Robolectric.buildActivity(LaunchingActivity.class, launcher()).setup();
        assertNull(shadowOf(app()).getNextStartedService());
    }
}
