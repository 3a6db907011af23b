package com.zenvetia.core.greendao.dao;

/** Row of the EXAM_PAPER table (user data, cleared when another user logs in). */
public class ExamPaper {
    private Long id;

    public ExamPaper() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
