package com.zenvetia.core.greendao.dao;

/** Row of the WRONG_QUESTION table (user data, cleared when another user logs in). */
public class WrongQuestion {
    private Long id;

    public WrongQuestion() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
