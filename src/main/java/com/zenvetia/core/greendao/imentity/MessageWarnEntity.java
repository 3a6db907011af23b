/*
 * Parcelable record of a warning, holding a target id, an int warning type, a long time and a
 * nullable id. writeToParcel and the parcel constructor must keep the same order: id, targetId,
 * warnType, warnTime. CREATOR rebuilds instances through that constructor, and the getters and
 * setters read and write the fields without checks.
 */
package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageWarnEntity implements Parcelable{
    private Long id;
    private long targetId;
    private int warnType;
    private long warnTime;

    /**
     * The id goes through readValue because it may be null. The three primitives follow as long,
     * int and long, and reading one with the wrong width would misalign the rest.
     */
    protected MessageWarnEntity(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        targetId = in.readLong();
        warnType = in.readInt();
        warnTime = in.readLong();
    }

    public static final Creator<MessageWarnEntity> CREATOR = new Creator<MessageWarnEntity>() {
        @Override
        public MessageWarnEntity createFromParcel(Parcel in) {
            return new MessageWarnEntity(in);
        }

        @Override
        public MessageWarnEntity[] newArray(int size) {
            return new MessageWarnEntity[size];
        }
    };

    public void setId(Long id) {
        this.id = id;
    }

    public long getTargetId() {
        return this.targetId;
    }

    public Long getId() {
        return this.id;
    }

    public int getWarnType() {
        return this.warnType;
    }

    public long getWarnTime() {
        return this.warnTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id intact across the parcel, where writeLong could not hold
        // null.
        dest.writeValue(id);
        dest.writeLong(targetId);
        dest.writeInt(warnType);
        dest.writeLong(warnTime);
    }

    public MessageWarnEntity(Long id, long targetId, int warnType, long warnTime) {
        this.id = id;
        this.targetId = targetId;
        this.warnType = warnType;
        this.warnTime = warnTime;
    }

    /**
     * Leaves the id null and the primitives at zero until the setters are called.
     */
    public MessageWarnEntity() {
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setWarnType(int warnType) {
        this.warnType = warnType;
    }

    public void setWarnTime(long warnTime) {
        this.warnTime = warnTime;
    }
}
