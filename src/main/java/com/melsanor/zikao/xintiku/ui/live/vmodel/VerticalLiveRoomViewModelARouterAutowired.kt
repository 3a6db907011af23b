package com.melsanor.zikao.xintiku.ui.live.vmodel

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.service.channelservice.SingleChannelService

class VerticalLiveRoomViewModelARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null;
    /**
     * Looks up the provider registered under the route path and assigns it to the view model's
     * channelService, so inject must run before that field is read.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java);
        // A null target fails on the !! below, and a target of any other type throws
        // ClassCastException here.
        val substitute = target as VerticalLiveRoomViewModel?
        substitute!!.channelService =  (ARouter.getInstance()
                .build( "/message/SingleChannelServiceImpl")
                .navigation() as SingleChannelService)
    }

}
