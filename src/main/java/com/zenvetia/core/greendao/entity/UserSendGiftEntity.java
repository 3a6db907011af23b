/*
 * Carries one gift-sending record (gift name, a tag string, a count and the sender's nickname) as
 * a Serializable bean with plain getters and setters.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;

public class UserSendGiftEntity implements Serializable {

    private String userGiftName;//赠送礼物名字
    private String userTag;
    private int giftNumber;//赠送礼物的数量
    private String userName;//用户昵称

    public int getGiftNumber() {
        return giftNumber;
    }

    public String getUserGiftName() {
        return userGiftName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTag() {
        return userTag;
    }

    /**
     * Stores the value as given; zero and negative counts are accepted.
     */
    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    public void setUserGiftName(String userGiftName) {
        this.userGiftName = userGiftName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }
}
