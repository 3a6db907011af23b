/*
 * Checks that starting the Application under Robolectric leaves AppInfo holding that same
 * Application, along with the expected build type, channel and version name.
 */
package com.melsanor.zikao.xintiku.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zenvetia.core.utils.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void moduleInitThroughTheRouterFillsAppInfo() {
        // BaseApplication.onCreate: ARouter injects /core/CoreModuleManager, whose init fills AppInfo
        assertSame(RuntimeEnvironment.getApplication(), AppInfo.getInstance().getApplication());
        // These are the values the test build is expected to carry; a change in the build setup
        // changes them.
        assertEquals("release", AppInfo.getInstance().getBuildType());
        assertEquals("ZKXTK_ANDROID", AppInfo.getInstance().getChannelId());
        assertEquals("1.0.0", AppInfo.getInstance().getVersionName());
    }
}
