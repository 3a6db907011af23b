/*
 * Carries the file-attachment details of a message (name, type, status, size, remote and local
 * locations, a score, a length, a frame URL and a remark) and moves them between Android
 * components through Parcel. writeToParcel and the Parcel constructor handle the eleven fields in
 * one fixed order, and CREATOR connects that constructor to Parcelable unmarshalling. Every field
 * has a plain getter and setter with no validation.
 */
package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageExtraEntity implements Parcelable
    {
    /**
     * Written with writeLong and read with readLong; reading it as an int would misalign every
     * field after it.
     */
    private long messageId;//消息id
    private String fileName;//文件名称
    private int fileType;//文件类型
    private int fileStatus;//文件状态
    /**
     * An int, so sizes above Integer.MAX_VALUE, about 2 GB, cannot be represented.
     */
    private int fileSize;//文件size
    private String fileUrl;//文件地址
    private String localPath;//本地路径
    private int teacherScore;
    private int fileLength; //时长
    private String frameUrl;
    private String remark;//备注



    @Override
    public int describeContents()
        {
        return 0;
        }

    /**
     * Writes the fields in declaration order. The Parcel constructor reads them back in exactly
     * this order and with the same types, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
        {
        dest.writeLong(this.messageId);
        dest.writeString(this.fileName);
        dest.writeInt(this.fileType);
        dest.writeInt(this.fileStatus);
        dest.writeInt(this.fileSize);
        dest.writeString(this.fileUrl);
        dest.writeString(this.localPath);
        dest.writeInt(this.teacherScore);
        dest.writeInt(this.fileLength);
        dest.writeString(this.frameUrl);
        dest.writeString(this.remark);
        }

    /**
     * Each read consumes the next value that writeToParcel wrote; a string that was null when
     * written comes back null.
     */
    protected MessageExtraEntity(Parcel in)
        {
        this.messageId = in.readLong();
        this.fileName = in.readString();
        this.fileType = in.readInt();
        this.fileStatus = in.readInt();
        this.fileSize = in.readInt();
        this.fileUrl = in.readString();
        this.localPath = in.readString();
        this.teacherScore = in.readInt();
        this.fileLength = in.readInt();
        this.frameUrl = in.readString();
        this.remark = in.readString();
        }

    /**
     * The static creator that Parcelable requires; MessageEntity's readParcelable finds it through
     * the class loader it passes.
     */
    public static final Creator<MessageExtraEntity> CREATOR = new Creator<MessageExtraEntity>()
        {
        @Override
        public MessageExtraEntity createFromParcel(Parcel source)
            {
            return new MessageExtraEntity(source);
            }

        @Override
        public MessageExtraEntity[] newArray(int size)
            {
            return new MessageExtraEntity[size];
            }
        };

    public int getFileLength()
        {
        return fileLength;
        }

    /**
     * Updates only this object; the messageId held by a MessageEntity is a separate field and does
     * not change.
     */
    public void setMessageId(long messageId)
        {
        this.messageId = messageId;
        }

    public String getFileName()
        {
        return this.fileName;
        }

    public int getFileSize()
        {
        return this.fileSize;
        }

    public int getFileStatus()
        {
        return this.fileStatus;
        }

    public int getFileType()
        {
        return this.fileType;
        }

    public String getFileUrl()
        {
        return this.fileUrl;
        }

    public String getFrameUrl()
        {
        return this.frameUrl;
        }

    public String getLocalPath()
        {
        return this.localPath;
        }

    public long getMessageId()
        {
        return this.messageId;
        }

    public String getRemark()
        {
        return this.remark;
        }

    public int getTeacherScore()
        {
        return this.teacherScore;
        }

    /**
     * Prints every field; a null string appears as the text null inside the quotes.
     */
    @Override
    public String toString()
        {
        return "MessageExtraEntity{" +
            "messageId=" + messageId +
            ", fileName='" + fileName + '\'' +
            ", fileType=" + fileType +
            ", fileStatus=" + fileStatus +
            ", fileSize=" + fileSize +
            ", fileUrl='" + fileUrl + '\'' +
            ", localPath='" + localPath + '\'' +
            ", teacherScore=" + teacherScore +
            ", fileLength=" + fileLength +
            ", frameUrl='" + frameUrl + '\'' +
            ", remark='" + remark + '\'' +
            '}';
        }

    /**
     * Copies all eleven fields without checks, so nulls and negative numbers are kept as given.
     */
    public MessageExtraEntity(long messageId, String fileName, int fileType,
                              int fileStatus, int fileSize, String fileUrl,
                              String localPath, int teacherScore, int fileLength,
                              String frameUrl, String remark)
        {
        this.messageId = messageId;
        this.fileName = fileName;
        this.fileType = fileType;
        this.fileStatus = fileStatus;
        this.fileSize = fileSize;
        this.fileUrl = fileUrl;
        this.localPath = localPath;
        this.teacherScore = teacherScore;
        this.fileLength = fileLength;
        this.frameUrl = frameUrl;
        this.remark = remark;
        }

    /**
     * Leaves numeric fields at 0 and strings null, so getters return null until the setters run.
     */
    public MessageExtraEntity()
        {
        }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setTeacherScore(int teacherScore) {
        this.teacherScore = teacherScore;
    }

    public void setFileLength(int fileLength) {
        this.fileLength = fileLength;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
