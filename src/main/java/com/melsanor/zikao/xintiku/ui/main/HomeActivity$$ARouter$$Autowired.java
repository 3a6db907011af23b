package com.melsanor.zikao.xintiku.ui.main;

import c.a.a.a.c.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.zenvetia.router.messageservice.MessageDoubleTapService;

public class HomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.b().a(SerializationService.class);
    HomeActivity substitute = (HomeActivity)target;
    substitute.messageDoubleTapService = a_2.b().a(MessageDoubleTapService.class);
  }
}
