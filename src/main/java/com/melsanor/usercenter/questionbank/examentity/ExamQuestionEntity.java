/*
 * Models one exam question that is built from a server JSON object and passed between Android
 * components as a Parcelable. parseJsonArray walks a JSON array and hands each element to
 * parseJsonObject. parseJsonObject copies keys into fields and recurses through parseJsonArray for
 * nested sub-questions, while blank, option and score-point lists go to their own entity parsers.
 * The nested ExamShortVideoEntity is built from the first entry of the mainNodeFragment video list
 * only. writeToParcel and the Parcel constructor must read and write fields in exactly the same
 * order.
 */
package com.melsanor.usercenter.questionbank.examentity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.zenvetia.core.IKeepEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields are public and mutable, so callers read and set them directly; instances come from
 * parseJsonObject, the no-arg constructor or CREATOR.
 */
public class ExamQuestionEntity implements Parcelable , IKeepEntity {
    /**
     * questionType holds the raw string read from JSON, so these constants match only exact,
     * case-sensitive values.
     */
    public static final String SINGLE_CHOICE = "SINGLE_CHOICE";

    public static final String MANY_TO_MANY = "MANY_TO_MANY";

    public static final String ORDER_FILL_BLANK = "ORDER_FILL_BLANK";

    public static final String DISORDER_FILL_BLANK = "DISORDER_FILL_BLANK";

    public static final String MULTI_CHOICE = "MULTI_CHOICE";

    public static final String JUDGE_CHOICE = "JUDGE_CHOICE";

    public static final String JUDGE_ESSAY = "JUDGE_ESSAY";

    public static final String ESSAY = "ESSAY";


    public static final String SUBJECTIVE = "SUBJECTIVE";

    public static final String READING_COMPREHENSION = "READING_COMPREHENSION";

    public static final String COMPREHENSIVE = "COMPREHENSIVE";

    public int questionId;
    /**
     * parseJsonObject overwrites this with favorQuestionFlag when that key is present, because
     * that key is read later.
     */
    public int favorite;// 是否被收藏，1表示收藏，0表示没有收藏 
    public int sequence;
    public String questionType;// 试题类型 
    public String questionContent;// 试题内容html 
    public int canAnswer;// 是否允许作答 允许:1 禁止:0
    public int canPhoto;// 是否允许拍照 允许:1 禁止:0
    /**
     * parseJsonObject never sets this; it is carried only through the parcel.
     */
    public long totalTime;
    public List<ExamBlankEntity> blankList;
    public List<ExamOptionEntity> optionList;
    public List<ExamQuestionEntity> subQuestion;
    public float score;// 本道小题满分分数 


    public String answer;
    public String analysis;
    public String mainNodeName;
    public String viceNodeName1;
    public String viceNodeName2;
    public String questionSource;
    public String mainNodeId;
    public ExamShortVideoEntity mainNodeFragment;
    public String mainNodeFrequency;
    /**
     * Filled from the JSON key studentScore, while the key score goes to the score field.
     */
    public float questionScore;
    public String questionAnswer;
    public String studentAnswer;
    public int correct;
    public int answerTime;
    public int avgAnswerTime;
    public String avgCorrectRate;
    public String errorProneAnswer;
    public float avgScore;
    public int answeredCount;
    public String collectionTime;
    public int wrongTimes;
    public int wrongQuestionFlag;
    public int favorQuestionFlag;
    public int realQuestionFlag;
    public long updateTime;
    public int answerTimes;
    public List<ExamScorePointEntity> scorePointList;
    /**
     * -1 marks a missing analysisType; it also stays -1 on entities built from a null JSON object.
     */
    public int analysisType = -1;
    //是否播放答案动画，并保存播放状态
    public boolean showAnswerAnimation = true;

    /**
     * Like judge, this is not read from JSON and only travels through the parcel.
     */
    public float judgeScore;


    /**
     * Returns true for five of the type constants; questionType must be non-null first, and
     * parseJsonObject leaves it null when the key is absent or JSON null.
     */
    public boolean isSelectMode() {
        return questionType.equals(SINGLE_CHOICE) || questionType.equals(MULTI_CHOICE) ||
                questionType.equals(JUDGE_CHOICE) || questionType.equals(READING_COMPREHENSION) ||
                questionType.equals(MANY_TO_MANY);
    }


    /**
     * Never returns null: a null or empty array gives an empty list, and otherwise the list has
     * one entry per array element.
     */
    public static List<ExamQuestionEntity> parseJsonArray(@Nullable JSONArray jsonArray) {
        List<ExamQuestionEntity> result = new ArrayList<>();
        if (jsonArray != null) {
            int n = jsonArray.length();
            if (n >= 1) {
                for (int i = 0; i < n; i++) {
                    // optJSONObject yields null for an element that is not an object, and
                    // parseJsonObject then returns an all-default entity. For example, [{...}, 5]
                    // gives two entities.
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    ExamQuestionEntity question = parseJsonObject(jsonObject);
                    result.add(question);
                }
            }
        }
        return result;
    }

    /**
     * Each key is guarded by isNull, so an absent key and a JSON null both leave the field at its
     * default.
     */
    public static ExamQuestionEntity parseJsonObject(JSONObject jsonObject) {
        ExamQuestionEntity entity = new ExamQuestionEntity();
        // An entity returned here keeps canAnswer at 0 rather than the parsed default of 1, and
        // analysisType at -1 from its initializer.
        if (jsonObject == null) {
            return entity;
        }
        if (!jsonObject.isNull("questionId")) {
            entity.questionId = jsonObject.optInt("questionId");
        }
        if (!jsonObject.isNull("favorite")) {
            entity.favorite = jsonObject.optInt("favorite");
        }
        if (!jsonObject.isNull("sequence")) {
            entity.sequence = jsonObject.optInt("sequence");
        }
        if (!jsonObject.isNull("questionType")) {
            entity.questionType = jsonObject.optString("questionType");
        }
        if (!jsonObject.isNull("questionContent")) {
            entity.questionContent = jsonObject.optString("questionContent");
        }
        // canAnswer falls back to 1 in two cases: the key is absent or null, or the value cannot
        // be read as a number through optInt.
        if (!jsonObject.isNull("canAnswer")) {
            entity.canAnswer = jsonObject.optInt("canAnswer", 1);
        } else {
            entity.canAnswer = 1;
        }
        if (!jsonObject.isNull("canPhoto")) {
            entity.canPhoto = jsonObject.optInt("canPhoto", 0);
        } else {
            entity.canPhoto = 0;
        }
        if (!jsonObject.isNull("score")) {
            entity.score = (float) jsonObject.optDouble("score");
        }
        if (!jsonObject.isNull("answer")) {
            entity.answer = jsonObject.optString("answer");
        }
        if (!jsonObject.isNull("scorePointList")) {
            entity.scorePointList = ExamScorePointEntity.parseJsonArray(jsonObject.optJSONArray("scorePointList"));
        }
        if (!jsonObject.isNull("blankList")) {
            entity.blankList = ExamBlankEntity.parseJsonArray(jsonObject.optJSONArray("blankList"));
        }
        if (!jsonObject.isNull("optionList")) {
            entity.optionList = ExamOptionEntity.parseJsonArray(jsonObject.optJSONArray("optionList"));
        }
        if (!jsonObject.isNull("subQuestion")) {
            // Nested questions are parsed by the same rules, one level per level of JSON nesting.
            entity.subQuestion = ExamQuestionEntity.parseJsonArray(jsonObject.optJSONArray("subQuestion"));
        }
        if (!jsonObject.isNull("analysis")) {
            entity.analysis = jsonObject.optString("analysis");
        }
        if (!jsonObject.isNull("mainNodeName")) {
            entity.mainNodeName = jsonObject.optString("mainNodeName");
        }
        if (!jsonObject.isNull("viceNodeName1")) {
            entity.viceNodeName1 = jsonObject.optString("viceNodeName1");
        }
        if (!jsonObject.isNull("viceNodeName2")) {
            entity.viceNodeName2 = jsonObject.optString("viceNodeName2");
        }
        if (!jsonObject.isNull("questionSource")) {
            entity.questionSource = jsonObject.optString("questionSource");
        }
        if (!jsonObject.isNull("studentScore")) {
            entity.questionScore = (float) jsonObject.optDouble("studentScore");
        }
        if (!jsonObject.isNull("questionAnswer")) {
            entity.questionAnswer = jsonObject.optString("questionAnswer", "");
        }
        if (!jsonObject.isNull("studentAnswer")) {
            entity.studentAnswer = jsonObject.optString("studentAnswer", "");
        }
        if (!jsonObject.isNull("correct")) {
            entity.correct = jsonObject.optInt("correct");
        }
        if (!jsonObject.isNull("answerTime")) {
            entity.answerTime = jsonObject.optInt("answerTime");
        }
        if (!jsonObject.isNull("avgAnswerTime")) {
            entity.avgAnswerTime = jsonObject.optInt("avgAnswerTime");
        }
        if (!jsonObject.isNull("avgCorrectRate")) {
            entity.avgCorrectRate = jsonObject.optString("avgCorrectRate");
        }
        if (!jsonObject.isNull("errorProneAnswer")) {
            entity.errorProneAnswer = jsonObject.optString("errorProneAnswer");
        }
        if (!jsonObject.isNull("avgScore")) {
            entity.avgScore = (float) jsonObject.optDouble("avgScore");
        }
        if (!jsonObject.isNull("answeredCount")) {
            entity.answeredCount = jsonObject.optInt("answeredCount");
        }
        // This writes favorite, not favorQuestionFlag. For example,
        // {"favorite":0,"favorQuestionFlag":1} ends with favorite equal to 1.
        if (!jsonObject.isNull("favorQuestionFlag")) {
            entity.favorite = jsonObject.optInt("favorQuestionFlag");
        }
        if (!jsonObject.isNull("collectionTime")) {
            entity.collectionTime = jsonObject.optString("collectionTime");
        }
        if (!jsonObject.isNull("wrongTimes")) {
            entity.wrongTimes = jsonObject.optInt("wrongTimes");
        }
        if (!jsonObject.isNull("wrongQuestionFlag")) {
            entity.wrongQuestionFlag = jsonObject.optInt("wrongQuestionFlag");
        }
        if (!jsonObject.isNull("favorQuestionFlag")) {
            entity.favorQuestionFlag = jsonObject.optInt("favorQuestionFlag");
        }
        if (!jsonObject.isNull("realQuestionFlag")) {
            entity.realQuestionFlag = jsonObject.optInt("realQuestionFlag");
        }
        if (!jsonObject.isNull("updateTime")) {
            entity.updateTime = jsonObject.optLong("updateTime");
        }
        if (!jsonObject.isNull("answerTimes")) {
            entity.answerTimes = jsonObject.optInt("answerTimes");
        }
        // Same fallback pattern as canAnswer, with -1 as the value for absent, null or non-numeric
        // input.
        if (!jsonObject.isNull("analysisType")) {
            entity.analysisType = jsonObject.optInt("analysisType", -1);
        } else {
            entity.analysisType = -1;
        }
        // These two have no isNull guard, so an absent key gives an empty string instead of
        // leaving the field null.
        entity.mainNodeFrequency = jsonObject.optString("mainNodeFrequency");
        entity.mainNodeId = jsonObject.optString("mainNodeId");

        //短视频信息
        JSONObject mainNodeFragmentObj = jsonObject.optJSONObject("mainNodeFragment");
        // teachUnitId and liveId become 0 when missing. The fragment is created only if a usable
        // first video exists.
        if ((null != mainNodeFragmentObj)) {
            int teachUnitId      = mainNodeFragmentObj.optInt("teachUnitId");
            int liveId           = mainNodeFragmentObj.optInt("liveId");
            JSONArray shortVideoListObj = mainNodeFragmentObj.optJSONArray("shortVideoList");
            // Only index 0 is used. A list of three videos keeps the first, and an empty list or a
            // non-object first element leaves mainNodeFragment null.
            if (null != shortVideoListObj && shortVideoListObj.length() > 0) {
                //这里只取第一个
                JSONObject videoInfoObj = shortVideoListObj.optJSONObject(0);
                if (null != videoInfoObj) {
                    int videoId = videoInfoObj.optInt("videoId");
                    long startSequence = videoInfoObj.optLong("startSequence");
                    long endSequence = videoInfoObj.optLong("endSequence");

                    ExamShortVideoEntity shortVideoEntity = new ExamShortVideoEntity();
                    shortVideoEntity.setTeachUnitId(teachUnitId);
                    shortVideoEntity.setLiveId(liveId);
                    shortVideoEntity.setVideoId(videoId);
                    shortVideoEntity.setStartSequence(startSequence);
                    shortVideoEntity.setEndSequence(endSequence);
                    entity.mainNodeFragment = shortVideoEntity;
                }
            }
        }

        return entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel contract. mainNodeId comes before mainNodeFragment, unlike the
     * field declarations, and judgeScore and judge come last. A new field needs the same position
     * here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.questionId);
        dest.writeInt(this.favorite);
        dest.writeInt(this.sequence);
        dest.writeString(this.questionType);
        dest.writeString(this.questionContent);
        dest.writeInt(this.canAnswer);
        dest.writeInt(this.canPhoto);
        dest.writeLong(this.totalTime);
        // blankList and scorePointList use writeList while optionList and subQuestion use
        // writeTypedList. The constructor must use the matching read call for each.
        dest.writeList(this.blankList);
        dest.writeTypedList(this.optionList);
        dest.writeTypedList(this.subQuestion);
        dest.writeFloat(this.score);
        dest.writeString(this.answer);
        dest.writeString(this.analysis);
        dest.writeString(this.mainNodeName);
        dest.writeString(this.mainNodeId);
        dest.writeParcelable(this.mainNodeFragment, flags);
        dest.writeString(this.viceNodeName1);
        dest.writeString(this.viceNodeName2);
        dest.writeString(this.questionSource);
        dest.writeString(this.mainNodeFrequency);
        dest.writeFloat(this.questionScore);
        dest.writeString(this.questionAnswer);
        dest.writeString(this.studentAnswer);
        dest.writeInt(this.correct);
        dest.writeInt(this.answerTime);
        dest.writeInt(this.avgAnswerTime);
        dest.writeString(this.avgCorrectRate);
        dest.writeString(this.errorProneAnswer);
        dest.writeFloat(this.avgScore);
        dest.writeInt(this.answeredCount);
        dest.writeString(this.collectionTime);
        dest.writeInt(this.wrongTimes);
        dest.writeInt(this.wrongQuestionFlag);
        dest.writeInt(this.favorQuestionFlag);
        dest.writeInt(this.realQuestionFlag);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.answerTimes);
        dest.writeList(this.scorePointList);
        dest.writeInt(this.analysisType);
        // The boolean is written as one byte, 1 or 0, and read back as "not zero".
        dest.writeByte(this.showAnswerAnimation ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.judgeScore);
        dest.writeString(this.judge);
    }

    /**
     * Repeats the field initializer so that a plain-constructed question starts with the animation
     * enabled.
     */
    public ExamQuestionEntity() {
        this.showAnswerAnimation = true;
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. blankList and scorePointList are
     * allocated first because readList adds into an existing list.
     */
    public ExamQuestionEntity(Parcel in) {
        this.questionId = in.readInt();
        this.favorite = in.readInt();
        this.sequence = in.readInt();
        this.questionType = in.readString();
        this.questionContent = in.readString();
        this.canAnswer = in.readInt();
        this.canPhoto = in.readInt();
        this.totalTime = in.readLong();
        this.blankList = new ArrayList<>();
        in.readList(this.blankList, ExamBlankEntity.class.getClassLoader());
        this.optionList = in.createTypedArrayList(ExamOptionEntity.CREATOR);
        // Nested questions rebuild themselves recursively through this class's own CREATOR.
        this.subQuestion = in.createTypedArrayList(ExamQuestionEntity.CREATOR);
        this.score = in.readFloat();
        this.answer = in.readString();
        this.analysis = in.readString();
        this.mainNodeName = in.readString();
        this.mainNodeId = in.readString();
        this.mainNodeFragment = in.readParcelable(ExamShortVideoEntity.class.getClassLoader());
        this.viceNodeName1 = in.readString();
        this.viceNodeName2 = in.readString();
        this.questionSource = in.readString();
        this.mainNodeFrequency = in.readString();
        this.questionScore = in.readFloat();
        this.questionAnswer = in.readString();
        this.studentAnswer = in.readString();
        this.correct = in.readInt();
        this.answerTime = in.readInt();
        this.avgAnswerTime = in.readInt();
        this.avgCorrectRate = in.readString();
        this.errorProneAnswer = in.readString();
        this.avgScore = in.readFloat();
        this.answeredCount = in.readInt();
        this.collectionTime = in.readString();
        this.wrongTimes = in.readInt();
        this.wrongQuestionFlag = in.readInt();
        this.favorQuestionFlag = in.readInt();
        this.realQuestionFlag = in.readInt();
        this.updateTime = in.readLong();
        this.answerTimes = in.readInt();
        this.scorePointList = new ArrayList<>();
        in.readList(this.scorePointList, ExamScorePointEntity.class.getClassLoader());
        this.analysisType = in.readInt();
        this.showAnswerAnimation = in.readByte() != 0;
        this.judgeScore = in.readFloat();
        this.judge = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild questions, including those inside typed lists such as
     * subQuestion.
     */
    public static final Creator<ExamQuestionEntity> CREATOR = new Creator<ExamQuestionEntity>() {
        @Override
        public ExamQuestionEntity createFromParcel(Parcel source) {
            return new ExamQuestionEntity(source);
        }

        @Override
        public ExamQuestionEntity[] newArray(int size) {
            return new ExamQuestionEntity[size];
        }
    };

    /**
     * Declared after CREATOR but written and read last in the parcel; parseJsonObject never sets
     * it.
     */
    public String judge;

    /**
     * Holds the ids and the start and end sequence of one video segment. parseJsonObject fills it
     * through the setters from mainNodeFragment and its first shortVideoList entry.
     */
    public static class ExamShortVideoEntity implements IKeepEntity,Parcelable{

        public int teachUnitId;
        public int liveId;
        public int videoId;
        public long startSequence;
        public long endSequence;

        public int getTeachUnitId() {
            return teachUnitId;
        }

        public void setTeachUnitId(int teachUnitId) {
            this.teachUnitId = teachUnitId;
        }

        public int getLiveId() {
            return liveId;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public long getStartSequence() {
            return startSequence;
        }

        public void setStartSequence(long startSequence) {
            this.startSequence = startSequence;
        }

        public long getEndSequence() {
            return endSequence;
        }

        public void setEndSequence(long endSequence) {
            this.endSequence = endSequence;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel order is teachUnitId, liveId, videoId, startSequence, endSequence, and the Parcel
         * constructor reads in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.teachUnitId);
            dest.writeInt(this.liveId);
            dest.writeInt(this.videoId);
            dest.writeLong(this.startSequence);
            dest.writeLong(this.endSequence);
        }

        public ExamShortVideoEntity() {
        }

        public ExamShortVideoEntity(Parcel in) {
            this.teachUnitId = in.readInt();
            this.liveId = in.readInt();
            this.videoId = in.readInt();
            this.startSequence = in.readLong();
            this.endSequence = in.readLong();
        }

        public static final Creator<ExamShortVideoEntity> CREATOR = new Creator<ExamShortVideoEntity>() {
            @Override
            public ExamShortVideoEntity createFromParcel(Parcel source) {
                return new ExamShortVideoEntity(source);
            }

            @Override
            public ExamShortVideoEntity[] newArray(int size) {
                return new ExamShortVideoEntity[size];
            }
        };
    }
}
