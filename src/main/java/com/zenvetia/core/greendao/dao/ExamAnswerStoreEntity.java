/*
 * Holds only a nullable Long id, read and written by plain accessors.
 */
package com.zenvetia.core.greendao.dao;

/** Row of the EXAM_ANSWER_STORE_ENTITY table. */
public class ExamAnswerStoreEntity {
    private Long id;

    public ExamAnswerStoreEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
