/*
 * Read-only display contract for one interaction item, adding title, content, image, identity and
 * time accessors to the read state inherited from NotifyReadInterface.
 */
package com.zenvetia.core.greendao.entity;

public interface InteractEntityUIInterface extends NotifyReadInterface {

    String getContentImg();

    int getIdentitydenRes();

    String getInteractContent();

    String getInteractTitle();

    String getInteractTitleDesc();

    String getInteractTitleImg();

    String getQuestion();

    String getTimeSpan();

    boolean hasContentImg();

    boolean hasIdentity();

    boolean hasQuestionTitle();

}
