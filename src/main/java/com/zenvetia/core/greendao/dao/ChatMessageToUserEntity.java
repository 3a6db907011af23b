/*
 * Chat message record holding sender, receiver, content, attachment and rating fields, passed
 * between Android components as a Parcelable. Instances come from the empty, id-only or full
 * constructor or from a Parcel. Two getters substitute defaults for null: sendStatues reads as 3
 * and isFAQ as false. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order and with the same types. Nullable boxed fields go through writeValue/readValue so
 * that null survives, while isFAQ travels as an int.
 */
package com.zenvetia.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMessageToUserEntity implements Parcelable {

    /**
     * Boxed so that an unsaved record can have no key. It is parcelled with writeValue, so null is
     * kept.
     */
    private Long id; //消息主键

    private int messageId;// 消息ID

    private String msgLocalId; //消息本地ID

    private int messageType; // 消息类型

    private Integer sendStatues; // 消息发送状态，未设置时按 3 处理

    private String fileLocalPath; //文件本地路径

    private String content; //消息内容

    private int fromUserId; //发送方用户ID

    private String fromUserAccount; //发送方账号

    private String fromUserNickName; //发送方昵称

    private String sendTime; //发送时间

    private int toUserId; //接收方用户ID

    private String toUserAccount; //接收方账号

    private String toUserNickName; //接收方昵称

    private String fileName; //文件名

    private Integer fileSize; //文件大小

    private String fileUrl; //文件url

    private Integer score; //评分

    private Integer fileStatues; // 文件状态

    /**
     * Nullable here, but getIsFAQ and the parcel code both turn null into false.
     */
    private Boolean isFAQ;  // 是否是 FAQ 消息

    private String avatarUrl;   //头像url

    @Override
    public String toString() {
        // Prints the raw fields, so an unset sendStatues shows as null and not as the 3 that
        // getSendStatues returns.
        return "ChatMessageToUserEntity{" +
                "id=" + id +
                ", messageId=" + messageId +
                ", msgLocalId='" + msgLocalId + '\'' +
                ", messageType=" + messageType +
                ", sendStatues=" + sendStatues +
                ", fileLocalPath='" + fileLocalPath + '\'' +
                ", content='" + content + '\'' +
                ", fromUserId=" + fromUserId +
                ", fromUserAccount='" + fromUserAccount + '\'' +
                ", fromUserNickName='" + fromUserNickName + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", toUserId=" + toUserId +
                ", toUserAccount='" + toUserAccount + '\'' +
                ", toUserNickName='" + toUserNickName + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                ", fileUrl='" + fileUrl + '\'' +
                ", score=" + score +
                ", fileStatues=" + fileStatues +
                ", isFAQ=" + isFAQ +
                ", avatarUrl='" + avatarUrl + '\'' +
                '}';
    }

    public ChatMessageToUserEntity() {
    }

    /**
     * Every other field keeps its Java default: int fields are 0 and object fields are null, so
     * getSendStatues returns 3 and getIsFAQ returns false.
     */
    public ChatMessageToUserEntity(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order, so a swapped pair of same-typed arguments
     * (for example fromUserId and toUserId) compiles without error.
     */
    public ChatMessageToUserEntity(Long id, int messageId, String msgLocalId,
            int messageType, Integer sendStatues, String fileLocalPath,
            String content, int fromUserId, String fromUserAccount,
            String fromUserNickName, String sendTime, int toUserId,
            String toUserAccount, String toUserNickName, String fileName,
            Integer fileSize, String fileUrl, Integer score, Integer fileStatues,
            Boolean isFAQ, String avatarUrl) {
        this.id = id;
        this.messageId = messageId;
        this.msgLocalId = msgLocalId;
        this.messageType = messageType;
        this.sendStatues = sendStatues;
        this.fileLocalPath = fileLocalPath;
        this.content = content;
        this.fromUserId = fromUserId;
        this.fromUserAccount = fromUserAccount;
        this.fromUserNickName = fromUserNickName;
        this.sendTime = sendTime;
        this.toUserId = toUserId;
        this.toUserAccount = toUserAccount;
        this.toUserNickName = toUserNickName;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileUrl = fileUrl;
        this.score = score;
        this.fileStatues = fileStatues;
        this.isFAQ = isFAQ;
        this.avatarUrl = avatarUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getMsgLocalId() {
        return msgLocalId;
    }

    public void setMsgLocalId(String msgLocalId) {
        this.msgLocalId = msgLocalId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public Integer getSendStatues() {
        // The field itself stays null; only the value returned is replaced. For example, after
        // setSendStatues(null) this returns 3.
        return sendStatues == null ? 3 : sendStatues;
    }

    public void setSendStatues(Integer sendStatues) {
        this.sendStatues = sendStatues;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserAccount() {
        return fromUserAccount;
    }

    public void setFromUserAccount(String fromUserAccount) {
        this.fromUserAccount = fromUserAccount;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public void setFromUserNickName(String fromUserNickName) {
        this.fromUserNickName = fromUserNickName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserAccount() {
        return toUserAccount;
    }

    public void setToUserAccount(String toUserAccount) {
        this.toUserAccount = toUserAccount;
    }

    public String getToUserNickName() {
        return toUserNickName;
    }

    public void setToUserNickName(String toUserNickName) {
        this.toUserNickName = toUserNickName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * Only this pair of accessors locks on the instance, so the lock orders reads and writes of
     * fileStatues alone. Other fields have no such guard.
     */
    public synchronized Integer getFileStatues() {
        return fileStatues;
    }

    public synchronized void setFileStatues(Integer fileStatues) {
        this.fileStatues = fileStatues;
    }

    public Boolean getIsFAQ() {
        // Never returns null: after setIsFAQ(null), this returns false.
        return isFAQ == null ? false : isFAQ;
    }

    public void setIsFAQ(Boolean FAQ) {
        isFAQ = FAQ;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes must stay in the same order and type as the reads in the Parcel constructor.
        // writeValue stores a type tag, so null Long and Integer values round-trip as null.
        dest.writeValue(this.id);
        dest.writeInt(this.messageId);
        dest.writeString(this.msgLocalId);
        dest.writeInt(this.messageType);
        dest.writeValue(this.sendStatues);
        dest.writeString(this.fileLocalPath);
        dest.writeString(this.content);
        dest.writeInt(this.fromUserId);
        dest.writeString(this.fromUserAccount);
        dest.writeString(this.fromUserNickName);
        dest.writeString(this.sendTime);
        dest.writeInt(this.toUserId);
        dest.writeString(this.toUserAccount);
        dest.writeString(this.toUserNickName);
        dest.writeString(this.fileName);
        dest.writeValue(this.fileSize);
        dest.writeString(this.fileUrl);
        dest.writeValue(this.score);
        dest.writeValue(this.fileStatues);
        // Null and false both encode as 0, so the distinction is lost here.
        dest.writeInt(this.isFAQ != null && this.isFAQ ? 1 : 0);
        dest.writeString(this.avatarUrl);
    }

    /**
     * Reads mirror writeToParcel field by field. Adding, removing or reordering a field on one
     * side only would shift every later read onto the wrong data.
     */
    protected ChatMessageToUserEntity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.messageId = in.readInt();
        this.msgLocalId = in.readString();
        this.messageType = in.readInt();
        this.sendStatues = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fileLocalPath = in.readString();
        this.content = in.readString();
        this.fromUserId = in.readInt();
        this.fromUserAccount = in.readString();
        this.fromUserNickName = in.readString();
        this.sendTime = in.readString();
        this.toUserId = in.readInt();
        this.toUserAccount = in.readString();
        this.toUserNickName = in.readString();
        this.fileName = in.readString();
        this.fileSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fileUrl = in.readString();
        this.score = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fileStatues = (Integer) in.readValue(Integer.class.getClassLoader());
        // After a round trip isFAQ is never null: a null original comes back as false, so toString
        // output differs even though getIsFAQ does not.
        this.isFAQ = in.readInt() != 0;
        this.avatarUrl = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR, which the Parcel machinery uses to rebuild
     * instances and arrays.
     */
    public static final Creator<ChatMessageToUserEntity> CREATOR = new Creator<ChatMessageToUserEntity>() {
        @Override
        public ChatMessageToUserEntity createFromParcel(Parcel source) {
            return new ChatMessageToUserEntity(source);
        }

        @Override
        public ChatMessageToUserEntity[] newArray(int size) {
            // The array's elements are all null; the caller fills them.
            return new ChatMessageToUserEntity[size];
        }
    };
}
