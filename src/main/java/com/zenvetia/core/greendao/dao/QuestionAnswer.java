package com.zenvetia.core.greendao.dao;

/** Row of the QUESTION_ANSWER table (user data, cleared when another user logs in). */
public class QuestionAnswer {
    private Long id;

    public QuestionAnswer() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
