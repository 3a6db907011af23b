/*
 * Interface through which a view reports whether the network is connected.
 */
package com.zenvetia.core.ui.base;

/**
 * MVP 视图基础接口
 */
public interface BaseView {

    boolean isNetworkConnected();
}
