package com.melsanor.zikao.xintiku.ui.base;

import c.a.a.a.c.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.zenvetia.router.ParametricModuleInitService;

public class BaseApplication$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.b().a(SerializationService.class);
    BaseApplication substitute = (BaseApplication)target;
    substitute.moduleInitService = (ParametricModuleInitService)a_2.b().a("/core/CoreModuleManager").navigation();
  }
}
