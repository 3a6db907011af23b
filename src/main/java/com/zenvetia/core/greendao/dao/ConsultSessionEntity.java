/*
 * Holds only a nullable Long id, exposed through its getter and setter pair.
 */
package com.zenvetia.core.greendao.dao;

/** Row of the CONSULT_SESSION_ENTITY table. */
public class ConsultSessionEntity {
    private Long id;

    public ConsultSessionEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
