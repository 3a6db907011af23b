/*
 * Holds a cached set of dynamic icons in three levels: a button version number with a list of
 * results, each result keyed by a button key and holding a list of icons. Each icon carries an id,
 * an image address and start and end times. There is no parsing or validation here; all values
 * arrive through setters. The nested types are inner classes, so each nested instance is tied to
 * an instance of its enclosing class.
 */
package com.zenvetia.core.greendao.entity;

import java.util.List;

public class DynamicIconCacheEntity {
    /**
     * Only a number kept beside the results; nothing in this class compares or updates it.
     */
    private int buttonVersion;
    private List<ResultListBean> resultList;

    public int getButtonVersion() {
        return buttonVersion;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setButtonVersion(int buttonVersion) {
        this.buttonVersion = buttonVersion;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    @Override
    public String toString() {
        // Prints the list through List.toString, which calls toString on each ResultListBean.
        return "DynamicIconCacheEntity{" +
                "buttonVersion=" + buttonVersion +
                ", resultList=" + resultList +
                '}';
    }

    /**
     * Not static, so creating one needs an enclosing DynamicIconCacheEntity instance, as in
     * outer.new ResultListBean().
     */
    public class ResultListBean {

        /**
         * 按钮的唯一key值
         */
        private String buttonKey;
        /**
         * 运营位列表
         */
        private List<IconListBean> iconList;

        public String getButtonKey() {
            return buttonKey;
        }

        public List<IconListBean> getIconList() {
            return iconList;
        }

        public void setButtonKey(String buttonKey) {
            this.buttonKey = buttonKey;
        }

        public void setIconList(List<IconListBean> iconList) {
            this.iconList = iconList;
        }

        /**
         * Also a non-static inner class, so each icon needs a ResultListBean instance to be
         * created.
         */
        public class IconListBean {

            /**
             * 生效结束时间
             */
            private long endTime;
            /**
             * 图标地址
             */
            private String iconUrl;
            /**
             * 运营位id
             */
            private int id;
            /**
             * 生效开始时间
             */
            private long startTime;

            public long getEndTime() {
                return endTime;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getId() {
                return id;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            /**
             * Lists the fields in a different order from their declarations: startTime, id,
             * iconUrl, endTime.
             */
            @Override
            public String toString() {
                return "IconListBean{" +
                        "startTime=" + startTime +
                        ", id=" + id +
                        ", iconUrl='" + iconUrl + '\'' +
                        ", endTime=" + endTime +
                        '}';
            }
        }
    }
}
