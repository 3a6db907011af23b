/*
 * Represents one chat conversation: the session id, its type, the unread count, a remark, the pin
 * status, and the id and time of the last message. writeToParcel and the Parcel constructor
 * process these fields in the same order, sending the TopStatus enum as its ordinal and nesting
 * the last message as a MessageEntity. The database id is not part of the parcel.
 */
package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.core.converter.TopStatus;
import com.melsanor.zikao.xintiku.DaoSession;

public class SessionEntity extends SessionBaseEntity implements   Parcelable{
    /**
     * Boxed so that it can be null. It is not written to the parcel, so parceled copies come back
     * with id null.
     */
    private Long id;
    private long sessionId;//对方ID,会话ID
    private int sessionType;//类型
    private String lastMessageTime;//最后一条消息的时间
    private int unreadCount;//未读数量
    private String remark;//会话备注，名称
    private long messageId;//最后一条消息ID
    /**
     * Within this class only the Parcel constructor assigns it, and it has no getter, so it is
     * visible only through toString.
     */
    private MessageEntity messageEntity;//最后一条消息
    private TopStatus onTop;//是否置顶
    private String updateTime;//更新时间

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Fetches the session DAO when a session is given but keeps no reference to it; a null session
     * is ignored.
     */
    public void refreshSession(DaoSession daoSession) {
        if(daoSession != null){
            daoSession.getSessionEntityDao();
        }
    }

    public Long getId() {
        return this.id;
    }

    public String getLastMessageTime() {
        return this.lastMessageTime;
    }

    public long getMessageId() {
        return this.messageId;
    }

    public TopStatus getOnTop() {
        return this.onTop;
    }

    public String getRemark() {
        return this.remark;
    }

    public long getSessionId() {
        return this.sessionId;
    }

    public int getSessionType() {
        return this.sessionType;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    @Override
    public String toString() {
        return "SessionEntity{" +
            "id=" + id +
            ", sessionId=" + sessionId +
            ", sessionType=" + sessionType +
            ", lastMessageTime='" + lastMessageTime + '\'' +
            ", unreadCount=" + unreadCount +
            ", remark='" + remark + '\'' +
            ", messageId=" + messageId +
            ", messageEntity=" + messageEntity +
            ", onTop=" + onTop +
            ", updateTime='" + updateTime + '\'' +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sessionId);
        dest.writeInt(sessionType);
        dest.writeString(lastMessageTime);
        dest.writeInt(unreadCount);
        dest.writeString(remark);
        dest.writeLong(messageId);
        dest.writeParcelable(messageEntity, flags);
        // Null is encoded as -1 and any other value as its ordinal; for example, the second
        // constant becomes 1. Reordering the TopStatus constants therefore changes how previously
        // written values decode.
        dest.writeInt(onTop == null ? -1 : onTop.ordinal());
        dest.writeString(updateTime);
    }

    public static final Creator<SessionEntity> CREATOR = new Creator<SessionEntity>() {
        @Override
        public SessionEntity createFromParcel(Parcel in) {
            return new SessionEntity(in);
        }

        @Override
        public SessionEntity[] newArray(int size) {
            return new SessionEntity[size];
        }
    };

    /**
     * Reads in the same order that writeToParcel wrote; id is not read and stays null.
     */
    protected SessionEntity(Parcel in) {
        sessionId = in.readLong();
        sessionType = in.readInt();
        lastMessageTime = in.readString();
        unreadCount = in.readInt();
        remark = in.readString();
        messageId = in.readLong();
        messageEntity = in.readParcelable(MessageEntity.class.getClassLoader());

        // -1 restores null. Any ordinal outside the enum's range, such as -2 or a value equal to
        // the number of constants, also becomes null instead of throwing.
        final int tmpOnTop = in.readInt();
        try{
            onTop = tmpOnTop == -1 ? null : TopStatus.values()[tmpOnTop];
        } catch (ArrayIndexOutOfBoundsException e) {
            onTop = null;
        }
        updateTime = in.readString();
    }

    /**
     * Sets every field except messageEntity, which stays null.
     */
    public SessionEntity(Long id, long sessionId, int sessionType,
                         String lastMessageTime, int unreadCount, String remark,
                         long messageId, TopStatus onTop, String updateTime) {
        this.id = id;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.lastMessageTime = lastMessageTime;
        this.unreadCount = unreadCount;
        this.remark = remark;
        this.messageId = messageId;
        this.onTop = onTop;
        this.updateTime = updateTime;
    }

    /**
     * Leaves id and onTop null and every number at 0.
     */
    public SessionEntity() {
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setOnTop(TopStatus onTop) {
        this.onTop = onTop;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
