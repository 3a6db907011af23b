/*
 * Holds one score record (ids, rule code, name and type, the experience and zenvetiaAmount gained,
 * the channel source and the creation time) and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel flattens the nine fields in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must always be changed
 * together. An instance can also be filled through the no-arg constructor and the setters, or
 * through the all-fields constructor.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ScoreRecordEntity implements Parcelable{
    private int id;
    private String channelSource;//来源
    private int relId;
    private String ruleCode;
    private String ruleName;
    private String ruleType;
    private int experience;
    private int zenvetiaAmount;
    private String createTime;//创建时间

    public String getChannelSource() {
        return channelSource;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getExperience() {
        return experience;
    }

    public int getId() {
        return id;
    }

    public int getRelId() {
        return relId;
    }

    public String getRuleCode() {
        return ruleCode;
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getRuleType() {
        return ruleType;
    }

    public int getZenvetiaAmount() {
        return zenvetiaAmount;
    }

    public void setChannelSource(String channelSource) {
        this.channelSource = channelSource;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRelId(int relId) {
        this.relId = relId;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setZenvetiaAmount(int zenvetiaAmount) {
        this.zenvetiaAmount = zenvetiaAmount;
    }

    @Override
    public String toString() {
        return "ScoreRecordEntity{" +
                "id=" + id +
                ", channelSource='" + channelSource + '\'' +
                ", relId=" + relId +
                ", ruleCode='" + ruleCode + '\'' +
                ", ruleName='" + ruleName + '\'' +
                ", ruleType='" + ruleType + '\'' +
                ", experience=" + experience +
                ", zenvetiaAmount=" + zenvetiaAmount +
                ", createTime='" + createTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the parcel needs no special
        // marshalling flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeInt(id);
        out.writeInt(relId);
        out.writeString(ruleCode);
        out.writeString(ruleName);
        out.writeString(ruleType);
        out.writeInt(experience);
        out.writeInt(zenvetiaAmount);
        out.writeString(channelSource);
        out.writeString(createTime);

    }

    /**
     * The Parcelable contract requires this; the platform uses it to rebuild single instances and
     * typed arrays when unparcelling.
     */
    public static final Parcelable.Creator<ScoreRecordEntity> CREATOR
            = new Parcelable.Creator<ScoreRecordEntity>() {
        public ScoreRecordEntity createFromParcel(Parcel in) {
            return new ScoreRecordEntity(in);
        }

        public ScoreRecordEntity[] newArray(int size) {
            return new ScoreRecordEntity[size];
        }
    };

    public ScoreRecordEntity(){
        super();
    }

    /**
     * Parameters follow the parcel order rather than the field order, so channelSource and
     * createTime come last. Most arguments share the types int or String, so swapped arguments
     * still compile.
     */
    public ScoreRecordEntity(int id, int relId, String ruleCode, String ruleName,
                             String ruleType, int experience, int zenvetiaAmount, String channelSource, String createTime) {
        super();
        this.id = id;
        this.relId = relId;
        this.ruleCode = ruleCode;
        this.ruleName = ruleName;
        this.ruleType = ruleType;
        this.experience = experience;
        this.zenvetiaAmount = zenvetiaAmount;
        this.channelSource = channelSource;
        this.createTime = createTime;
    }

    /**
     * Reads values in the same sequence writeToParcel wrote them. Reading a string where an int
     * was written would shift every later field.
     */
    public ScoreRecordEntity(Parcel in) {
        super();
        id = in.readInt();
        relId = in.readInt();
        ruleCode = in.readString();
        ruleName = in.readString();
        ruleType  = in.readString();
        experience = in.readInt();
        zenvetiaAmount = in.readInt();
        channelSource = in.readString();
        createTime = in.readString();

    }

}
