/*
 * Registers a SingleChannelService implementation with ARouter under a route path; init does
 * nothing, so the service keeps no state.
 */
package com.melsanor.zikao.xintiku.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.service.channelservice.SingleChannelService;

/**
 * 直播间（VerticalLiveRoomViewModel）注入的单频道服务
 */
@Route(path = "/message/SingleChannelServiceImpl")
public class SingleChannelServiceImpl implements SingleChannelService {

    @Override
    public void init(Context context) {

    }
}
