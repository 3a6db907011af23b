package com.zenvetia.core.greendao.dao;

/** Row of the VIDEO_RECORD table (user data, cleared when another user logs in). */
public class VideoRecord {
    private Long id;

    public VideoRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
