/*
 * Module init provider whose init receives a context and an untyped data map.
 */
package com.zenvetia.router;

import android.content.Context;

import java.util.Map;

public interface ParametricModuleInitService extends ModuleManagerInitService {
    void init(Context application, Map data);
}
