package com.zenvetia.core.greendao.dao;

/** Row of the CHAPTER table (user data, cleared when another user logs in). */
public class Chapter {
    private Long id;

    public Chapter() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
