/*
 * Builds and holds a user's profile from a server JSON object. parseFromJson sets the phone number
 * from its argument, then copies each string and flag field inside its own try block. A missing or
 * mistyped key therefore leaves only that field at its default (null, 0 or false) while the other
 * fields still parse. The class-name list goes through parseJSONArray, which drops empty entries,
 * and orderSum is read with optInt. The object is Serializable under a fixed serialVersionUID.
 */
package com.zenvetia.core.greendao.entity;

import android.text.TextUtils;

import com.zenvetia.core.utils.PrefKeys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User implements Serializable {

    /**
     * Kept fixed so that stored serialized copies still read back after compatible field changes;
     * altering it makes earlier copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String phoneNumber;
    private String passWord;
    /**
     * Filled from an integer in parseFromJson, where only the value 1 gives true.
     */
    private boolean isVip;
    private String userID;
    private String userIMID;
    private String nickName;
    private String userName;
    private String address;
    private String sex;
    private String birthday;
    private String avatar;
    private String signature;
    private int hasNicknameLog;     // 获取用户是否改过名字的标示
    private List<String> classNameList;     //班级名字集合
    private int orderSum; //订单数量
    private boolean isNewUser;

    /**
     * Never returns null and never throws JSONException, because each failed lookup is printed and
     * skipped. Some JSON keys differ from the field names: "imageUrl" fills avatar and "imUserId"
     * fills userIMID. A null jsonObject still causes a NullPointerException at the first lookup.
     */
    public static User parseFromJson(JSONObject jsonObject, String phoneNumber) {
        User user = new User();
        // Set before any parsing, from the caller rather than from the JSON, so it is present even
        // if every key fails.
        user.setPhoneNumber(phoneNumber);
        // Each key needs its own try. A single shared block would stop at the first missing key
        // and leave every later field unset.
        try {
            user.setUserID(jsonObject.getString("userId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            user.setUserIMID(jsonObject.getString("imUserId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            user.setPassWord(jsonObject.getString("password"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            user.setAddress(jsonObject.getString("address"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            user.setBirthday(jsonObject.getString("birthday"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            user.setNickName(jsonObject.getString("nickName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            user.setUserName(jsonObject.getString("userName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            user.setSex(jsonObject.getString("sex"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            user.setAvatar(jsonObject.getString("imageUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            user.setSignature(jsonObject.getString("signature"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            user.setHasNicknameLog(jsonObject.getInt(PrefKeys.hasNicknameLogKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The value 1 at this key gives true and 0 or any other number gives false. An absent
            // key prints the exception and leaves isVip false.
            user.setVip(jsonObject.getInt(PrefKeys.isVipKey) == 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // An absent or non-boolean value prints the exception and leaves isNewUser false.
            user.setNewUser(jsonObject.getBoolean(PrefKeys.isNewUserKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // optJSONArray yields null when the key is absent or not an array, and parseJSONArray
        // turns that into an empty list, so classNameList is never null after parsing.
        user.setClassNameList(parseJSONArray(jsonObject.optJSONArray("classNameList")));
        // optInt returns 0 when the key is absent or not numeric, so no try block is needed here.
        user.setOrderSum(jsonObject.optInt("orderSum"));

        return user;
    }

    /**
     * Always returns a new mutable list and keeps the source order. Null input gives an empty
     * list. For example, ["A", "", "B"] yields [A, B] because TextUtils.isEmpty filters out the
     * empty entry.
     */
    public static List<String> parseJSONArray(JSONArray jsonArray) {
        List<String> classNamelist = new ArrayList<>();
        if (jsonArray == null)
            return classNamelist;

        for (int i = 0; i < jsonArray.length(); i++) {
            String className = jsonArray.optString(i);
            if (!TextUtils.isEmpty(className))
                classNamelist.add(className);
        }
        return classNamelist;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public List<String> getClassNameList() {
        // Returns a fresh empty list when none is stored, so callers can iterate without a null
        // check. Items added to that returned list are not kept by the user.
        return classNameList == null ? new ArrayList<String>(0) : classNameList;
    }

    public int getHasNicknameLog() {
        return hasNicknameLog;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOrderSum() {
        return orderSum;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserIMID() {
        return userIMID;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setClassNameList(List<String> classNameList) {
        this.classNameList = classNameList;
    }

    public void setHasNicknameLog(int hasNicknameLog) {
        this.hasNicknameLog = hasNicknameLog;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderSum(int orderSum) {
        this.orderSum = orderSum;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserIMID(String userIMID) {
        this.userIMID = userIMID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    public String toString() {
        return "User{" +
                "phoneNumber='" + phoneNumber + '\'' +
                ", passWord='" + passWord + '\'' +
                ", isVip=" + isVip +
                ", userID='" + userID + '\'' +
                ", userIMID='" + userIMID + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userName='" + userName + '\'' +
                ", address='" + address + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", avatar='" + avatar + '\'' +
                ", signature='" + signature + '\'' +
                ", hasNicknameLog=" + hasNicknameLog +
                ", classNameList=" + classNameList +
                ", orderSum=" + orderSum +
                '}';
    }
}
