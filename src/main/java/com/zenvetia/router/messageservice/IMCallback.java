/*
 * ARouter provider interface with no methods, serving as a routable type.
 */
package com.zenvetia.router.messageservice;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMCallback extends IProvider {
}
