/*
 * ARouter provider interface with no methods, marking a routable service type.
 */
package com.zenvetia.router.messageservice.mipushservice;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ExamPushService extends IProvider {

}
