/*
 * Holds one chat message's sender, receiver, content, status and identifiers, and carries it
 * between Android components through Parcel. writeToParcel and the Parcel constructor handle the
 * same fields in the same order, with an optional nested MessageExtraEntity last. Equality and
 * hashing depend only on messageId and localId. After setDaoSession supplies a greenDAO session,
 * delete removes the row through the cached MessageEntityDao; an entity that was never attached,
 * or was rebuilt from a parcel, throws on delete instead.
 */
package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.zikao.xintiku.DaoSession;
import com.melsanor.zikao.xintiku.MessageEntityDao;

import org.greenrobot.greendao.DaoException;

public class MessageEntity implements Parcelable{
    private int fromImId;
    private int toImId;
    private String content;
    private int contentType;
    private int sendStatus;
    private int messageType;
    private long messageId;
    private int localId;
    private String messageTime;
    private String localPath;//本地存储路径

    private int fromAppUserId;
    private int toAppUserId;

    private int singleChatType;

    private int orderId;
    private int consultId;
    private int fromSource;
    private String fromName;
    private String toName;
    private String fromPortrait;//头像

    private int fromIdentity;
    private int toIdentity;
    private String realName; // 真实名称
    private int groupIdentity;


    /**
     * Nested attachment data; within this class it is assigned only by the Parcel constructor, so
     * entities built with either public constructor keep it null.
     */
    private MessageExtraEntity messageExtraEntity;
    /**
     * Transient and never parceled, so a copy made through CREATOR starts with no session.
     */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient MessageEntityDao myDao;

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return this.content;
    }

    public int getContentType() {
        return this.contentType;
    }

    public int getFromAppUserId() {
        return this.fromAppUserId;
    }

    public int getFromIdentity() {
        return this.fromIdentity;
    }

    /**
     * Two messages are equal when both messageId and localId match; every other field, including
     * content and status, is ignored. Classes are compared exactly, so a subclass instance never
     * equals a plain MessageEntity.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || MessageEntity.class != object.getClass()) {
            return false;
        }
        MessageEntity messageEntity = (MessageEntity) object;
        if (messageId != messageEntity.messageId) {
            return false;
        }
        if (localId != messageEntity.localId) {
            return false;
        }
        return true;
    }

    public int getFromImId() {
        return this.fromImId;
    }

    public String getFromName() {
        return this.fromName;
    }

    public String getFromPortrait() {
        return this.fromPortrait;
    }

    /**
     * Mixes the same two fields that equals compares, so equal objects get equal hashes. The long
     * is folded by XORing its high and low halves; for example, messageId 5 and localId 2 give 5,
     * then 31*5+2 = 157.
     */
    public int hashCode() {
        int result = (int) (messageId ^ (messageId >>> 32));
        result = 31 * result + localId;
        return result;
    }

    public int getFromSource() {
        return this.fromSource;
    }

    public int getGroupIdentity() {
        return this.groupIdentity;
    }

    public int getLocalId() {
        return this.localId;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public long getMessageId() {
        return this.messageId;
    }

    public String getMessageTime() {
        return this.messageTime;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public int getOrderId() {
        return this.orderId;
    }

    public String getRealName() {
        return this.realName;
    }

    public int getSendStatus() {
        return this.sendStatus;
    }

    public int getSingleChatType() {
        return this.singleChatType;
    }

    public int getToAppUserId() {
        return this.toAppUserId;
    }

    public int getToIdentity() {
        return this.toIdentity;
    }

    public int getToImId() {
        return this.toImId;
    }

    public String getToName() {
        return this.toName;
    }

    @Override
    public String toString() {
        // Includes the DAO session and DAO references. A null messageExtraEntity prints as an
        // empty value rather than the word null.
        return "MessageEntity{" +
            "fromImId=" + fromImId +
            ", toImId=" + toImId +
            ", content='" + content + '\'' +
            ", contentType=" + contentType +
            ", sendStatus=" + sendStatus +
            ", messageType=" + messageType +
            ", messageId=" + messageId +
            ", localId=" + localId +
            ", messageTime='" + messageTime + '\'' +
            ", localPath='" + localPath + '\'' +
            ", fromAppUserId=" + fromAppUserId +
            ", toAppUserId=" + toAppUserId +
            ", singleChatType=" + singleChatType +
            ", orderId=" + orderId +
            ", consultId=" + consultId +
            ", fromSource=" + fromSource +
            ", fromName='" + fromName + '\'' +
            ", toName='" + toName + '\'' +
            ", fromPortrait='" + fromPortrait + '\'' +
            ", fromIdentity=" + fromIdentity +
            ", toIdentity=" + toIdentity +
            ", realName='" + realName + '\'' +
            ", groupIdentity=" + groupIdentity +
            ", daoSession=" + daoSession +
            ", myDao=" + myDao +
                ", messageExtraEntity=" + (messageExtraEntity == null ? "" : messageExtraEntity.toString()) +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format: the Parcel constructor must read the same types in
     * the same order, so adding or reordering a field means changing both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fromImId);
        dest.writeInt(toImId);
        dest.writeString(content);
        dest.writeInt(contentType);
        dest.writeInt(sendStatus);
        dest.writeInt(messageType);
        dest.writeLong(messageId);
        dest.writeInt(localId);
        dest.writeString(messageTime);
        dest.writeString(localPath);
        dest.writeInt(fromAppUserId);
        dest.writeInt(toAppUserId);
        dest.writeInt(singleChatType);
        dest.writeInt(orderId);
        dest.writeInt(consultId);
        dest.writeInt(fromSource);
        dest.writeString(fromName);
        dest.writeString(toName);
        dest.writeString(fromPortrait);
        dest.writeInt(fromIdentity);
        dest.writeInt(toIdentity);
        dest.writeString(realName);
        dest.writeInt(groupIdentity);
        // A null extra is written as a null marker, which readParcelable turns back into null.
        dest.writeParcelable(messageExtraEntity, flags);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, as Parcelable requires for
     * unmarshalling.
     */
    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel in) {
            return new MessageEntity(in);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };

    /**
     * Works only after setDaoSession was called with a non-null session. Otherwise myDao is null
     * and a DaoException is thrown without touching the database.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Mirrors writeToParcel step by step; a type or order mismatch would shift every later read
     * onto the wrong bytes.
     */
    protected MessageEntity(Parcel in) {
        fromImId = in.readInt();
        toImId = in.readInt();
        content = in.readString();
        contentType = in.readInt();
        sendStatus = in.readInt();
        messageType = in.readInt();
        messageId = in.readLong();
        localId = in.readInt();
        messageTime = in.readString();
        localPath = in.readString();
        fromAppUserId = in.readInt();
        toAppUserId = in.readInt();
        singleChatType = in.readInt();
        orderId = in.readInt();
        consultId = in.readInt();
        fromSource = in.readInt();
        fromName = in.readString();
        toName = in.readString();
        fromPortrait = in.readString();
        fromIdentity = in.readInt();
        toIdentity = in.readInt();
        realName = in.readString();
        groupIdentity = in.readInt();
        // Passes MessageExtraEntity's class loader so that readParcelable can resolve the nested
        // type's CREATOR.
        messageExtraEntity = in.readParcelable(MessageExtraEntity.class.getClassLoader());
    }

    /**
     * messageId is half of the identity used by equals and hashCode, so changing it while the
     * entity is held in a HashSet, or as a HashMap key, hides it from later lookups.
     */
    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getConsultId() {
        return this.consultId;
    }

    /**
     * Stores the session and caches its MessageEntityDao. Passing null detaches the entity, after
     * which delete throws.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMessageEntityDao() : null;
    }

    /**
     * Sets every persisted field except messageExtraEntity, which stays null; the DAO session
     * stays unset until setDaoSession is called.
     */
    public MessageEntity(int fromImId, int toImId, String content, int contentType,
                         int sendStatus, int messageType, long messageId, int localId,
                         String messageTime, String localPath, int fromAppUserId, int toAppUserId,
                         int singleChatType, int orderId, int consultId, int fromSource,
                         String fromName, String toName, String fromPortrait, int fromIdentity,
                         int toIdentity, String realName, int groupIdentity) {
        this.fromImId = fromImId;
        this.toImId = toImId;
        this.content = content;
        this.contentType = contentType;
        this.sendStatus = sendStatus;
        this.messageType = messageType;
        this.messageId = messageId;
        this.localId = localId;
        this.messageTime = messageTime;
        this.localPath = localPath;
        this.fromAppUserId = fromAppUserId;
        this.toAppUserId = toAppUserId;
        this.singleChatType = singleChatType;
        this.orderId = orderId;
        this.consultId = consultId;
        this.fromSource = fromSource;
        this.fromName = fromName;
        this.toName = toName;
        this.fromPortrait = fromPortrait;
        this.fromIdentity = fromIdentity;
        this.toIdentity = toIdentity;
        this.realName = realName;
        this.groupIdentity = groupIdentity;
    }

    /**
     * Leaves every number at 0 and every reference null.
     */
    public MessageEntity() {
    }

    public void setFromImId(int fromImId) {
        this.fromImId = fromImId;
    }

    public void setToImId(int toImId) {
        this.toImId = toImId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * Carries the same caution as setMessageId, because localId is also part of equals and
     * hashCode.
     */
    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setFromAppUserId(int fromAppUserId) {
        this.fromAppUserId = fromAppUserId;
    }

    public void setToAppUserId(int toAppUserId) {
        this.toAppUserId = toAppUserId;
    }

    public void setSingleChatType(int singleChatType) {
        this.singleChatType = singleChatType;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setConsultId(int consultId) {
        this.consultId = consultId;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public void setFromPortrait(String fromPortrait) {
        this.fromPortrait = fromPortrait;
    }

    public void setFromIdentity(int fromIdentity) {
        this.fromIdentity = fromIdentity;
    }

    public void setToIdentity(int toIdentity) {
        this.toIdentity = toIdentity;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setGroupIdentity(int groupIdentity) {
        this.groupIdentity = groupIdentity;
    }
}
