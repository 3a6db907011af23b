package com.zenvetia.core.greendao.dao;

/** Row of the ANSWER_RECORD table (user data, cleared when another user logs in). */
public class AnswerRecord {
    private Long id;

    public AnswerRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
