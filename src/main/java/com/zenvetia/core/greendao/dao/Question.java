package com.zenvetia.core.greendao.dao;

/** Row of the QUESTION table (user data, cleared when another user logs in). */
public class Question {
    private Long id;

    public Question() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
