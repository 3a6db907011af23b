/*
 * Holds one gift record as a plain mutable bean: an integer id, an image string and a count. It
 * has no logic beyond getters, setters and a toString that prints all three fields.
 */
package com.zenvetia.core.greendao.entity;

public class TeacherGiftEntity {
    private int giftId;
    private String giftImage;
    /**
     * Starts at 0 and keeps whatever setGiftCount is given, since no range check is made.
     */
    private int giftCount;

    @Override
    public String toString() {
        return "TeacherGiftEntity{" +
                "giftId=" + giftId +
                ", giftImage='" + giftImage + '\'' +
                ", giftCount=" + giftCount +
                '}';
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }
}
