/*
 * Holds only a nullable Long id, read and written through a plain getter and setter.
 */
package com.zenvetia.core.greendao.dao;

/** Row of the CHAT_MESSAGE_ENTITY table. */
public class ChatMessageEntity {
    private Long id;

    public ChatMessageEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
