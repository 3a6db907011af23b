/*
 * Supplies the router-injected dependencies of a HomeActivity. inject asks the ARouter singleton
 * for services and assigns the MessageDoubleTapService to the target's field.
 */
package com.melsanor.zikao.xintiku.ui.main;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.zenvetia.router.messageservice.MessageDoubleTapService;

public class HomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires the target to be a HomeActivity; any other object throws
    // ClassCastException.
    HomeActivity substitute = (HomeActivity)target;
    substitute.messageDoubleTapService = ARouter.getInstance().navigation(MessageDoubleTapService.class);
  }
}
