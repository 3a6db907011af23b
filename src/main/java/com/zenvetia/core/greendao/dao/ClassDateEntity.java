/*
 * Pairs a nullable Long id with a class date; the setter and the two-argument constructor keep the
 * caller's own Date object, so later changes to that object show through here.
 */
package com.zenvetia.core.greendao.dao;

import java.util.Date;

/**
 * 课程时间实体类
 */
public class ClassDateEntity {
    private Long id;
    /**
     * 课程时间
     */
    private Date classDate;

    public ClassDateEntity() {
    }

    public Date getClassDate() {
        return classDate;
    }

    public Long getId() {
        return id;
    }

    public void setClassDate(Date classDate) {
        this.classDate = classDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ClassDateEntity(Long id) {
        this.id = id;
    }

    public ClassDateEntity(Long id, Date classDate) {
        this.id = id;
        this.classDate = classDate;
    }
}
