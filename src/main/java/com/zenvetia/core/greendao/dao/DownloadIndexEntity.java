/*
 * Stores one downloaded file: its bundle id and name, file name and path, creation time,
 * description and an opened flag. Each value is held through a plain getter and setter pair.
 */
package com.zenvetia.core.greendao.dao;

/** A downloaded file of a course bundle. */
public class DownloadIndexEntity {
    /**
     * A nullable Long, so a new entity has no id until one is set.
     */
    private Long id;
    /**
     * A primitive int that reads 0 when unset, unlike the nullable id.
     */
    private int bundleId;
    private String bundleName;
    private String fileName;
    private String filePath;
    /**
     * createTime is a String, kept in whatever format the caller supplies.
     */
    private String createTime;
    private String dsc;
    /**
     * Starts false and changes only through setHasOpen.
     */
    private boolean hasOpen;

    public DownloadIndexEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getBundleId() {
        return this.bundleId;
    }

    public void setBundleId(int bundleId) {
        this.bundleId = bundleId;
    }

    public String getBundleName() {
        return this.bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDsc() {
        return this.dsc;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    /**
     * Returns the flag exactly as last set, with no other logic.
     */
    public boolean getHasOpen() {
        return this.hasOpen;
    }

    public void setHasOpen(boolean hasOpen) {
        this.hasOpen = hasOpen;
    }
}
