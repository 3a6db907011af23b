/*
 * Checks that ARouter, once the application has set it up, resolves each service interface the app
 * declares to the app's own implementation. Lookups go by interface type and, for the JSON
 * serialization service, also by its route path /service/json.
 */
package com.zenvetia.core.service;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melsanor.zikao.xintiku.serviceimpl.CoursePushServiceImpl;
import com.melsanor.zikao.xintiku.serviceimpl.UnReadMessageCountServiceImpl;
import com.melsanor.zikao.xintiku.serviceimpl.UsNotifyCountServiceImpl;
import com.melsanor.zikao.xintiku.serviceimpl.UserCenterPushServiceImpl;
import com.zenvetia.router.messageservice.NotifyUnReadService;
import com.zenvetia.router.messageservice.UnReadMessageCountService;
import com.zenvetia.router.messageservice.mipushservice.CoursePushService;
import com.zenvetia.router.messageservice.mipushservice.UserCenterPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouterProvidersTest {

    @Test
    public void theRouterHandsOutEachProviderOfTheApp() {
        // ARouter was initialised by BaseApplication.onCreate
        SerializationService json = ARouter.getInstance().navigation(SerializationService.class);
        // navigation(Class) finds a provider by the interface it implements; the next line reaches
        // the same implementation through its route path, so both registrations have to exist.
        assertTrue(json instanceof JsonServiceImpl);
        assertTrue(ARouter.getInstance().build("/service/json").navigation() instanceof JsonServiceImpl);

        // Each remaining lookup checks one message or push service. A null from a missing provider
        // also fails instanceof, so these assertions catch an absent registration as well as a
        // wrong one.
        assertTrue(ARouter.getInstance().navigation(UnReadMessageCountService.class) instanceof UnReadMessageCountServiceImpl);
        assertTrue(ARouter.getInstance().navigation(NotifyUnReadService.class) instanceof UsNotifyCountServiceImpl);
        assertTrue(ARouter.getInstance().navigation(UserCenterPushService.class) instanceof UserCenterPushServiceImpl);
        assertTrue(ARouter.getInstance().navigation(CoursePushService.class) instanceof CoursePushServiceImpl);
    }
}
