/*
 * Holds one member's record within one group and lets it pass between Android components as a
 * Parcelable. The record covers member and group ids, a per-group nickname, the online, muted,
 * manager and role ints, a name initial, a portrait and a real name. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances through
 * that constructor. Equality and hashing rest only on the userImId and groupId pair, so the
 * nullable id and all profile fields are ignored when comparing.
 */
package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupMemberEntity implements Parcelable {
    /**
     * Boxed so it can be null, which is why it is parcelled with writeValue and readValue, which
     * carry null, rather than writeLong.
     */
    private Long id;
    private int userImId;                //群成员id
    private int groupId;                 //群id
    private String userGroupNickName;    //在这个群里的昵称
    private int online;             //是否在线
    private int baned;               //是否被禁言
    private int groupManager;            //设置管理人
    private int groupRole;               //该成员的职责
    private String initial;              //昵称首字母
    private String portrait;             //头像地址
    private String realName;             //真实姓名

    /**
     * Must read the same types in the same order as writeToParcel. Adding, removing or reordering
     * a field on one side only shifts every later read, so each following field gets another
     * field's bytes.
     */
    protected GroupMemberEntity(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        userImId = in.readInt();
        groupId = in.readInt();
        userGroupNickName = in.readString();
        online = in.readInt();
        baned = in.readInt();
        groupManager = in.readInt();
        groupRole = in.readInt();
        initial = in.readString();
        portrait = in.readString();
        realName = in.readString();
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getGroupRole() {
        return this.groupRole;
    }

    /**
     * Public static field the Android framework looks up to rebuild instances; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<GroupMemberEntity> CREATOR = new Creator<GroupMemberEntity>() {
        @Override
        public GroupMemberEntity createFromParcel(Parcel in) {
            return new GroupMemberEntity(in);
        }

        @Override
        public GroupMemberEntity[] newArray(int size) {
            return new GroupMemberEntity[size];
        }
    };

    public Long getId() {
        return this.id;
    }

    public String getInitial() {
        return this.initial;
    }

    public int getBaned() {
        return this.baned;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || GroupMemberEntity.class != object.getClass()) {
            return false;
        }
         GroupMemberEntity groupMessageEntitiy = (GroupMemberEntity) object;
        if (userImId != groupMessageEntitiy.userImId) {
            return false;
        }
        if (groupId != groupMessageEntitiy.groupId) {
            return false;
        }
        return true;
    }

    public int getGroupManager() {
        return this.groupManager;
    }

    public int getOnline() {
        return this.online;
    }

    public String getPortrait() {
        return this.portrait;
    }

    /**
     * Combines only userImId and groupId, the same two fields equals compares, so equal members
     * share a hash code as hash-based collections require.
     */
    public int hashCode() {
        int result = ((int) (userImId ^ (userImId >>> 32)));
        result = 31 * result + (int) (groupId ^ (groupId >>> 32));
        return result;
    }

    public String getRealName() {
        return this.realName;
    }

    public String getUserGroupNickName() {
        return this.userGroupNickName;
    }

    public int getUserImId() {
        return this.userImId;
    }

    @Override
    public String toString() {
        // Labels online, baned and groupManager as isOnline, isBaned and isGroupManager, although
        // they hold ints.
        return "GroupMemberEntity{" +
            "id=" + id +
            ", userImId=" + userImId +
            ", groupId=" + groupId +
            ", userGroupNickName='" + userGroupNickName + '\'' +
            ", isOnline=" + online +
            ", isBaned=" + baned +
            ", isGroupManager=" + groupManager +
            ", groupRole=" + groupRole +
            ", initial='" + initial + '\'' +
            ", portrait='" + portrait + '\'' +
            ", realName='" + realName + '\'' +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeInt(userImId);
        dest.writeInt(groupId);
        dest.writeString(userGroupNickName);
        dest.writeInt(online);
        dest.writeInt(baned);
        dest.writeInt(groupManager);
        dest.writeInt(groupRole);
        dest.writeString(initial);
        dest.writeString(portrait);
        dest.writeString(realName);
    }

    public int getGroupId() {
        return this.groupId;
    }

    /**
     * Parameters follow the same order as the parcel layout, so a new field should be added in
     * matching positions here, in writeToParcel and in the parcel constructor.
     */
    public GroupMemberEntity(Long id, int userImId, int groupId,
                             String userGroupNickName, int online, int baned,
                             int groupManager, int groupRole, String initial, String portrait,
                             String realName) {
        this.id = id;
        this.userImId = userImId;
        this.groupId = groupId;
        this.userGroupNickName = userGroupNickName;
        this.online = online;
        this.baned = baned;
        this.groupManager = groupManager;
        this.groupRole = groupRole;
        this.initial = initial;
        this.portrait = portrait;
        this.realName = realName;
    }

    /**
     * Leaves the ints at 0 and the id and strings null until the setters run.
     */
    public GroupMemberEntity() {
    }

    public void setUserImId(int userImId) {
        this.userImId = userImId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setUserGroupNickName(String userGroupNickName) {
        this.userGroupNickName = userGroupNickName;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setBaned(int baned) {
        this.baned = baned;
    }

    public void setGroupManager(int groupManager) {
        this.groupManager = groupManager;
    }

    public void setGroupRole(int groupRole) {
        this.groupRole = groupRole;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
