/*
 * ARouter provider type with no methods, extended by the parametric module init service.
 */
package com.zenvetia.router;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ModuleManagerInitService extends IProvider {
}
