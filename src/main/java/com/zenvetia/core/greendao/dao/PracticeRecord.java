package com.zenvetia.core.greendao.dao;

/** Row of the PRACTICE_RECORD table (user data, cleared when another user logs in). */
public class PracticeRecord {
    private Long id;

    public PracticeRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
