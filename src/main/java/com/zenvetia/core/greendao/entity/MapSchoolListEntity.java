/*
 * Holds one school entry of a location-based school list: its name, address, phone text, a short
 * link, a video given by id and URL, and a flag for the school nearest the current position. All
 * fields are set and read through plain accessors with no checks.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;

/**
 * Description : 地址学校列表实体类
 */

public class MapSchoolListEntity implements Serializable {

    private String address;
    private int isNearest;//1：离当前定位最近的学校，0：普通
    private String name;
    private String shortUrl;
    private String tel;
    private int videoId;
    private String videoUrl;

    public String getAddress() {
        return address;
    }

    public int getIsNearest() {
        return isNearest;
    }

    public String getName() {
        return name;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getTel() {
        return tel;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Only 1 marks the nearest school. An entity whose flag was never set reads 0, which the
     * field's convention treats as the ordinary case.
     */
    public void setIsNearest(int isNearest) {
        this.isNearest = isNearest;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
