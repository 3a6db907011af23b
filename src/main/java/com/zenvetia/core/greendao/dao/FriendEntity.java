/*
 * Carries one friend's fields as set by the parser. The class has setters only, so it has no
 * getters to read them back.
 */
package com.zenvetia.core.greendao.dao;

/** A friend of the user, parsed by FriendEntityUtil. */
public class FriendEntity {
    private int userId;
    /**
     * userNickName, username and nickname are three separate fields, each set on its own with no
     * fallback between them.
     */
    private String userNickName;
    private String type;
    private String personalSignature;
    private String mobile;
    private String username;
    private String nickname;
    /**
     * deleteFlag and isVip are ints that read 0 until set and keep whatever number the parser
     * passes.
     */
    private int deleteFlag;
    private int isVip;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }
}
