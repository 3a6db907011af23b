/*
 * Holds a vote with its creator, content and option list, and carries it between Android
 * components through a Parcel. writeToParcel and the Parcel constructor must handle fields in the
 * same order, and the nested Option does the same for its three fields, written inside the vote as
 * a typed list. clone gives a shallow copy, so the copy shares the option list with the original.
 */
package com.zenvetia.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VoteEntity implements Parcelable, Cloneable {


    private int id;

    private int topicQuestionId;

    private int userSelectedOptionId;

    private String createUserName;

    private String createUserImageUrl;

    private String content;
    /**
     * 投票选项列表
     */
    private List<Option> optionList;

    private int feedPosition;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public String getCreateUserImageUrl() {
        return createUserImageUrl;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public int getFeedPosition() {
        return feedPosition;
    }

    public int getId() {
        return id;
    }

    public List<Option> getOptionList() {
        return optionList;
    }

    public int getTopicQuestionId() {
        return topicQuestionId;
    }

    public int getUserSelectedOptionId() {
        return userSelectedOptionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateUserImageUrl(String createUserImageUrl) {
        this.createUserImageUrl = createUserImageUrl;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setFeedPosition(int feedPosition) {
        this.feedPosition = feedPosition;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptionList(List<Option> optionList) {
        this.optionList = optionList;
    }

    public void setTopicQuestionId(int topicQuestionId) {
        this.topicQuestionId = topicQuestionId;
    }

    public void setUserSelectedOptionId(int userSelectedOptionId) {
        this.userSelectedOptionId = userSelectedOptionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the parcel format: the Parcel constructor reads back in exactly this
        // order, so any new field must go into the same slot in both methods.
        dest.writeInt(this.id);
        dest.writeInt(this.topicQuestionId);
        dest.writeInt(this.userSelectedOptionId);
        dest.writeString(this.createUserName);
        dest.writeString(this.createUserImageUrl);
        dest.writeString(this.content);
        // Writes the list size and then each Option through its own writeToParcel; a null list is
        // written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.optionList);
        dest.writeInt(this.feedPosition);
    }

    public VoteEntity() {
    }

    protected VoteEntity(Parcel in) {
        this.id = in.readInt();
        this.topicQuestionId = in.readInt();
        this.userSelectedOptionId = in.readInt();
        this.createUserName = in.readString();
        this.createUserImageUrl = in.readString();
        this.content = in.readString();
        this.optionList = in.createTypedArrayList(Option.CREATOR);
        this.feedPosition = in.readInt();
    }

    /**
     * Android uses this to rebuild a VoteEntity from a Parcel, and newArray serves reads of typed
     * arrays.
     */
    public static final Parcelable.Creator<VoteEntity> CREATOR = new Parcelable.Creator<VoteEntity>() {
        @Override
        public VoteEntity createFromParcel(Parcel source) {
            return new VoteEntity(source);
        }

        @Override
        public VoteEntity[] newArray(int size) {
            return new VoteEntity[size];
        }
    };

    @Override
    public VoteEntity clone() {
        // Starts as null so the method returns null if super.clone throws; that cannot happen here
        // because the class implements Cloneable.
        VoteEntity mVoteEntity = null;
        try {
            // Object.clone copies field by field, so optionList and its Option objects stay
            // shared; changing an option's selectedCount through the clone also changes it on the
            // original.
            mVoteEntity = (VoteEntity) super.clone();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return mVoteEntity;
    }

    /**
     * One choice of the vote, parceled as id, content and selectedCount, in that order.
     */
    public static class Option implements Parcelable {
        private String content;
        private int id;

        private int selectedCount;

        @Override
        public int describeContents() {
            return 0;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public int getSelectedCount() {
            return selectedCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSelectedCount(int selectedCount) {
            this.selectedCount = selectedCount;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.content);
            dest.writeInt(this.selectedCount);
        }

        public Option() {
        }

        /**
         * Reads in the same order as writeToParcel above; swapping these lines would misread the
         * stream, for example reading the content string's data as the id.
         */
        protected Option(Parcel in) {
            this.id = in.readInt();
            this.content = in.readString();
            this.selectedCount = in.readInt();
        }

        public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
            @Override
            public Option createFromParcel(Parcel source) {
                return new Option(source);
            }

            @Override
            public Option[] newArray(int size) {
                return new Option[size];
            }
        };
    }

}
