package com.zenvetia.core.greendao.dao;

/** Row of the COLLECTION table (user data, cleared when another user logs in). */
public class Collection {
    private Long id;

    public Collection() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
