/*
 * Holds only a nullable Long id, with no other state, through a getter and setter.
 */
package com.zenvetia.core.greendao.dao;

/** Row of the DOWNLOAD_COURSEWARE_ENTITY table. */
public class DownloadCoursewareEntity {
    private Long id;

    public DownloadCoursewareEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
