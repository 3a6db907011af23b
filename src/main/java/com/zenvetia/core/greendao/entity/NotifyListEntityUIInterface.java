/*
 * Display contract for one notification list row, adding detail-link visibility, image, title,
 * content and time to read state.
 */
package com.zenvetia.core.greendao.entity;

public interface NotifyListEntityUIInterface extends NotifyReadInterface{
    boolean isShowGotoDetail();
    String getImage();
    String getTitle();
    String getContent();
    String getTime();
}
