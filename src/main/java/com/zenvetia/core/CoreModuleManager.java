/*
 * Registered under an ARouter path, it initializes the core module from a context and a parameter
 * map, storing app-wide values in AppInfo and setting up ApiConfig.
 */
package com.zenvetia.core;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.device.ApiConfig;
import com.zenvetia.core.utils.AppInfo;
import com.zenvetia.router.ParametricModuleInitService;

import java.util.Map;

@Route(path = "/core/CoreModuleManager")
public class CoreModuleManager implements ParametricModuleInitService {

    @Override
    public void init(Context context) {
        // stub method
    }

    @Override
    public void init(Context context, Map params) {
        // The context must be an Application or this cast throws.
        AppInfo.getInstance().setApplication((Application) context);
        ApiConfig.init(context);

        // params must be non-null; a missing key stores null.
        AppInfo.getInstance().setBuildType((String) params.get("build_type"));

        AppInfo.getInstance().setChannelId((String) params.get("channel_id"));
    }
}
