/*
 * Read-state check that both notification display interfaces extend.
 */
package com.zenvetia.core.greendao.entity;

public interface NotifyReadInterface {
    boolean isRead();
}
