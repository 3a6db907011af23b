/*
 * A configuration type whose constructor takes an external-storage flag.
 */
package com.zenvetia.core.service;

/**
 * 配置方法
 */
public class ServiceConfig {

    public ServiceConfig(boolean shouldUseExternalStorage) {
    }
}
