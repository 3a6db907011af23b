/*
 * Registers this CoursePushService implementation under the ARouter path
 * "/course/CoursePushServiceImpl", so callers can obtain it from the router by that path.
 */
package com.melsanor.zikao.xintiku.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.router.messageservice.mipushservice.CoursePushService;

/**
 * 用于动态获取CoursePushService 对象
 *
 */
@Route(path = "/course/CoursePushServiceImpl")
public class CoursePushServiceImpl implements CoursePushService {
    @Override
    public void init(Context context) {

    }
}
