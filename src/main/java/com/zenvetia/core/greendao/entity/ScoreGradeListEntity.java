/*
 * Describes one grade level: a numeric code, a display name, the experience needed to move up, and
 * an icon URL. It is filled through setters after default construction, and no values are checked.
 */
package com.zenvetia.core.greendao.entity;

/**
 * 经验值实体类
 */

public class ScoreGradeListEntity {
    private int gradeCode; //等级标识
    private String gradeName; //等级名，如菜鸟
    /**
     * A float, so a threshold of 100 is held and printed as 100.0, and values past about 16
     * million lose whole units.
     */
    private float experience; //升级所需经验
    private String iconUrl; //等级icon

    public float getExperience() {
        return experience;
    }

    public int getGradeCode() {
        return gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setExperience(float experience) {
        this.experience = experience;
    }

    public void setGradeCode(int gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Prints the name and URL in single quotes and the numbers bare; a null icon shows as
     * iconUrl='null'.
     */
    @Override
    public String toString() {
        return "ScoreGradeListEntity{" +
                "gradeCode=" + gradeCode +
                ", gradeName='" + gradeName + '\'' +
                ", experience=" + experience +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}
