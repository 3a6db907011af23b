package com.zenvetia.core.greendao.dao;

/** Row of the NOTE table (user data, cleared when another user logs in). */
public class Note {
    private Long id;

    public Note() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
