package com.zenvetia.core.greendao.dao;

/** Row of the MOCK_EXAM table (user data, cleared when another user logs in). */
public class MockExam {
    private Long id;

    public MockExam() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
