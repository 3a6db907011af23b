package com.zenvetia.core.greendao.dao;

/** Row of the USER_COURSE table (user data, cleared when another user logs in). */
public class UserCourse {
    private Long id;

    public UserCourse() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
