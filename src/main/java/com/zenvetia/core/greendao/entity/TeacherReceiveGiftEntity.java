/*
 * Holds a list of gift entries, each pairing an int gift id and an image string with a count. The
 * outer object and each entry implement Serializable, so the whole list can be serialized
 * together.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

public class TeacherReceiveGiftEntity implements Serializable {
    /**
     * Null until setGiftList is called. The setter keeps the caller's list reference itself, so
     * later changes to that list show through getGiftList.
     */
    private List<GiftListEntity> giftList;

    public List<GiftListEntity> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftListEntity> giftList) {
        this.giftList = giftList;
    }

    /**
     * Static nested, so each entry serializes without needing an outer instance.
     */
    public static class GiftListEntity implements Serializable {
        private int giftId;
        private String giftImage;
        /**
         * Starts at 0 and is stored as given, with no range check.
         */
        private int giftCount;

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
}
