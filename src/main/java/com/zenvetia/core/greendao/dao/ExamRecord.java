package com.zenvetia.core.greendao.dao;

/** Row of the EXAM_RECORD table (user data, cleared when another user logs in). */
public class ExamRecord {
    private Long id;

    public ExamRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
