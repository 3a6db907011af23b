/*
 * Builds a person record from one JSON object in a single pass of parseJSONObject. That method
 * copies scalar keys with optInt and optString and passes the arrays to two helpers.
 * parseStringList turns a string array into a list without empty entries, and
 * parseClassNameAndCollege groups class names under their college name in first-seen order. Most
 * setters are private, so once parsed only isVip and classNameAndCollege can be changed from
 * outside.
 */
package com.zenvetia.core.greendao.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonDetailEntity {

    private int userId;
    private String nickname;
    private String userName;
    private String email;
    private String city;
    private int gradeCode;
    private String gradeName;
    private String ascription;
    private String signature;
    private String sex;
    private String constellation;
    private String graduateAcademy;
    private String hobby;
    private boolean isShowAcademy;
    private List<String> userMarkList;
    private int isVip;
    private Map<String, List<String>> classNameAndCollege;

    /**
     * jsonObject must not be null; it is dereferenced at once. Missing keys fall back to optInt's
     * 0 and optString's "". Both helpers always return a collection, so no String, List or Map
     * field is left null after parsing.
     */
    public static PersonDetailEntity parseJSONObject(JSONObject jsonObject) {
        PersonDetailEntity personDetailEntity = new PersonDetailEntity();
        personDetailEntity.setUserId(jsonObject.optInt("id"));
        personDetailEntity.setNickname(jsonObject.optString("nickname"));
        personDetailEntity.setUserName(jsonObject.optString("username"));
        personDetailEntity.setEmail(jsonObject.optString("email"));
        personDetailEntity.setCity(jsonObject.optString("city"));
        personDetailEntity.setSignature(jsonObject.optString("signature"));
        personDetailEntity.setSex(jsonObject.optString("sex"));
        personDetailEntity.setGradeCode(jsonObject.optInt("gradeCode"));
        personDetailEntity.setGradeName(jsonObject.optString("gradeName"));
        personDetailEntity.setAscription(jsonObject.optString("ascription"));
        personDetailEntity.setConstellation(jsonObject.optString("constellation"));
        personDetailEntity.setGraduateAcademy(jsonObject.optString("graduateAcademy"));//毕业院校
        personDetailEntity.setHobby(jsonObject.optString("hobby"));
        // Only an exact 1 turns showAcademy on; a missing key (read as 0) or any other number
        // leaves it off.
        personDetailEntity.setShowAcademy(1 == jsonObject.optInt("showAcademy"));
        personDetailEntity.setIsVip(jsonObject.optInt("isVip"));
        personDetailEntity.setUserMarkList(parseStringList(jsonObject.optJSONArray("userMarkList")));
        // "classNameList" and "newClassNameList" are parsed independently: the first becomes a
        // flat list, and the second feeds the grouped map.
        personDetailEntity.setClassNameList(parseStringList(jsonObject.optJSONArray("classNameList")));
        personDetailEntity.setClassNameAndCollege(parseClassNameAndCollege(jsonObject.optJSONArray("newClassNameList")));
        return personDetailEntity;
    }

    /**
     * Returns the immutable Collections.emptyMap() for null or empty input, and otherwise a
     * LinkedHashMap keyed in first-seen order. Example:
     * [{collegeName:A,className:c1},{collegeName:A,className:c2},{collegeName:B,className:""},{collegeName:"",className:c3}]
     * gives {A=[c1,c2], B=[]}. B is kept with an empty list, while the entry without a college is
     * dropped. A class name repeated under one college is added again, not merged.
     */
    private static Map<String, List<String>> parseClassNameAndCollege(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) return Collections.emptyMap();
        Map<String, List<String>> classNameAndCollege = new LinkedHashMap<>(1);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            String collegeName = jsonObject.optString("collegeName");
            if (collegeName.isEmpty()) continue;
            String className = jsonObject.optString("className");
            // The list under an existing key was created by this method on that college's first
            // appearance, so it is a mutable ArrayList and add is allowed.
            if (classNameAndCollege.containsKey(collegeName)) {
                if (!className.isEmpty())
                    classNameAndCollege.get(collegeName).add(className);
            } else {
                List<String> list = new ArrayList<>(1);
                if (!className.isEmpty())
                    list.add(className);
                classNameAndCollege.put(collegeName, list);
            }
        }
        return classNameAndCollege;
    }

    /**
     * Null or empty input gives the immutable Collections.emptyList(). Otherwise the result is a
     * new ArrayList with empty strings dropped; for example ["a","","b"] becomes [a, b].
     */
    private static List<String> parseStringList(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) return Collections.emptyList();

        List<String> strings = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            String string = jsonArray.optString(i);
            if (!TextUtils.isEmpty(string)) {
                strings.add(string);
            }
        }
        return strings;
    }

    /**
     * 获取年级代码
     */
    public int getGradeCode() {
        return gradeCode;
    }

    /**
     * 获取年级名称
     */
    public String getGradeName() {
        return gradeName;
    }

    public String getAscription() {
        return ascription;
    }

    public String getCity() {
        return city;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getEmail() {
        return email;
    }

    public String getGraduateAcademy() {
        return graduateAcademy;
    }

    public String getHobby() {
        return hobby;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * May be the immutable empty list when the source array was absent or empty, so callers must
     * not add to it.
     */
    public List<String> getUserMarkList() {
        return userMarkList;
    }

    private void setUserMarkList(List<String> userMarkList) {
        this.userMarkList = userMarkList;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isShowAcademy() {
        return isShowAcademy;
    }

    private void setAscription(String ascription) {
        this.ascription = ascription;
    }

    private void setCity(String city) {
        this.city = city;
    }

    private void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    private void setEmail(String email) {
        this.email = email;
    }

    private void setGradeCode(int gradeCode) {
        this.gradeCode = gradeCode;
    }

    private void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    private void setGraduateAcademy(String graduateAcademy) {
        this.graduateAcademy = graduateAcademy;
    }

    private void setHobby(String hobby) {
        this.hobby = hobby;
    }

    private void setNickname(String nickname) {
        this.nickname = nickname;
    }

    private void setSex(String sex) {
        this.sex = sex;
    }

    private void setShowAcademy(boolean showAcademy) {
        isShowAcademy = showAcademy;
    }

    private void setSignature(String signature) {
        this.signature = signature;
    }

    private void setUserId(int userId) {
        this.userId = userId;
    }

    private void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * Returns the stored map itself. After parsing an absent or empty array it is the immutable
     * empty map, so adding to it throws UnsupportedOperationException.
     */
    public Map<String, List<String>> getClassNameAndCollege() {
        return classNameAndCollege;
    }

    private List<String> classNameList;

    /**
     * Same rules as getUserMarkList: this may be the immutable empty list.
     */
    public List<String> getClassNameList() {
        return classNameList;
    }

    private void setClassNameList(List<String> classNameList) {
        this.classNameList = classNameList;
    }

    public void setClassNameAndCollege(Map<String, List<String>> classNameAndCollege) {
        this.classNameAndCollege = classNameAndCollege;
    }

    /**
     * Plain pair of one college name and one class name, with public getters and setters.
     */
    public static class CollegeAndClass {
        private String collegeName;
        private String className;

        public String getClassName() {
            return className;
        }

        public String getCollegeName() {
            return collegeName;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setCollegeName(String collegeName) {
            this.collegeName = collegeName;
        }
    }
}
