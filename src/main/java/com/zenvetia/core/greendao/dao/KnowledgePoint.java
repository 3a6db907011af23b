package com.zenvetia.core.greendao.dao;

/** Row of the KNOWLEDGE_POINT table (user data, cleared when another user logs in). */
public class KnowledgePoint {
    private Long id;

    public KnowledgePoint() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
