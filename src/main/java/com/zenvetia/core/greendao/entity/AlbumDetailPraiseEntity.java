/*
 * Serializable holder of a user id, a user image string and an int VIP flag, with plain getters
 * and setters and no parsing; fields stay 0 or null until set.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;

public class AlbumDetailPraiseEntity implements Serializable{
    private int userId;
    private String userImg;
    private int isVip;

    public int getIsVip() {
        return isVip;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
