/*
 * Read-only contract for a notification summary item: int image, name and count values, a division
 * status from the three constants, and content text.
 */
package com.zenvetia.core.greendao.entity;

public interface NotifyEntityUIInterface extends NotifyReadInterface {

    int DIVISON_SHORT = 0;
    int DIVISON_LONG = 1;
    int DIVISON_HIDEN = 2;

    int getNotifyImageRes();

    int getNotifyName();

    int getNotifyCount();

    int getDivisionStatus();

    String getNotifyContent();


}
