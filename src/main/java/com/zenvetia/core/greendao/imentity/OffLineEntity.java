/*
 * Parcelable holder of sync progress for one session id. It keeps the id synced so far, two
 * session message ids, the change count per sync, a status int and a nullable row id. Fields are
 * written and read back in one fixed order, and CREATOR rebuilds objects through the parcel
 * constructor. The getters and setters expose each field without checks.
 */
package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

public class OffLineEntity implements Parcelable {
    private Long id;
    private int sessionId;
    private long curId;//当前同步到的id。
    private long lastId;//session上的messageid
    private long pullId;//session上的messageid
    private int count;//每次同步变化个数。
    /**
     * Stored and parcelled like the other fields, but left out of toString.
     */
    private int status;

    public void setId(Long id) {
        this.id = id;
    }

    public int getCount() {
        return this.count;
    }

    public long getCurId() {
        return this.curId;
    }

    public Long getId() {
        return this.id;
    }

    public long getLastId() {
        return this.lastId;
    }

    public long getPullId() {
        return this.pullId;
    }

    public int getSessionId() {
        return this.sessionId;
    }

    @Override
    public String toString() {
        return "OffLineEntity{" +
            "id=" + id +
            ", sessionId=" + sessionId +
            ", curId=" + curId +
            ", lastId=" + lastId +
            ", pullId=" + pullId +
            ", count=" + count +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeInt(this.sessionId);
        dest.writeLong(this.curId);
        dest.writeLong(this.lastId);
        dest.writeLong(this.pullId);
        dest.writeInt(this.count);
        dest.writeInt(this.status);
    }

    /**
     * Reads must match the written widths. For example, reading curId with readInt would misalign
     * every field after it.
     */
    protected OffLineEntity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.sessionId = in.readInt();
        this.curId = in.readLong();
        this.lastId = in.readLong();
        this.pullId = in.readLong();
        this.count = in.readInt();
        this.status = in.readInt();
    }

    public static final Creator<OffLineEntity> CREATOR = new Creator<OffLineEntity>() {
        @Override
        public OffLineEntity createFromParcel(Parcel source) {
            return new OffLineEntity(source);
        }

        @Override
        public OffLineEntity[] newArray(int size) {
            return new OffLineEntity[size];
        }
    };

    public int getStatus() {
        return this.status;
    }

    /**
     * Takes every field, including status, in the same order as the parcel layout.
     */
    public OffLineEntity(Long id, int sessionId, long curId, long lastId,
                         long pullId, int count, int status) {
        this.id = id;
        this.sessionId = sessionId;
        this.curId = curId;
        this.lastId = lastId;
        this.pullId = pullId;
        this.count = count;
        this.status = status;
    }

    /**
     * Leaves the id null and every counter and message id at zero.
     */
    public OffLineEntity() {
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setCurId(long curId) {
        this.curId = curId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    public void setPullId(long pullId) {
        this.pullId = pullId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
