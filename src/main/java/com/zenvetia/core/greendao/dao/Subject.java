package com.zenvetia.core.greendao.dao;

/** Row of the SUBJECT table (user data, cleared when another user logs in). */
public class Subject {
    private Long id;

    public Subject() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
