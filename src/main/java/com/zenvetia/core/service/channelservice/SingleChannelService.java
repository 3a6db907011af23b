/*
 * Marker provider interface for a routed channel service, with no methods.
 */
package com.zenvetia.core.service.channelservice;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SingleChannelService extends IProvider {
}
