/*
 * Holds one answer to an exam question or sub-question and moves it between Android components as
 * a Parcelable and out as JSON. There are two JSON encodings. wrapJsonObject and wrapJsonArray
 * always write the sub-question id and never the sequence. wrapNewJsonObject and wrapNewJsonArray
 * add sequence and drop questionSubId when it is 0. Each array method maps every list element
 * through its matching object method.
 */
package com.melsanor.usercenter.questionbank.examentity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.core.IKeepEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答案实体
 */
public class ExamAnswerEntity implements Parcelable, IKeepEntity{
    public int questionId;
    public String questionType;
    public int questionSubId;//子题的题目id
    public String answer;//此道题最终的答案
    public int answerTime;//当前题目的答题时间
    /**
     * Sent only by the wrapNew encoding.
     */
    public int sequence;

    public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
    public int getAnswerTime() {
		return answerTime;
	}
	public void setAnswerTime(int answerTime) {
		this.answerTime = answerTime;
	}
    public int getQuestionId() {
		return questionId;
	}
	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}
    public int getQuestionSubId() {
		return questionSubId;
	}
	public void setQuestionSubId(int questionSubId) {
		this.questionSubId = questionSubId;
	}
    public String getQuestionType() {
		return questionType;
	}
	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

	/**
	 * Required by Parcelable; rebuilds instances through the Parcel constructor.
	 */
	public static final Creator<ExamAnswerEntity> CREATOR = new Creator<ExamAnswerEntity>(){

		@Override
		public ExamAnswerEntity createFromParcel(Parcel source) {
			return new ExamAnswerEntity(source);
		}

		@Override
		public ExamAnswerEntity[] newArray(int size) {
			return new ExamAnswerEntity[size];
		}
		
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Write order must match the read order in the Parcel constructor; changing one without the
	 * other shifts every later field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(questionId);
		dest.writeString(questionType);
		dest.writeInt(questionSubId);
		dest.writeString(answer);
		dest.writeInt(answerTime);
		dest.writeInt(sequence);
	}
	/**
	 * Reads fields in the exact order writeToParcel wrote them.
	 */
	public ExamAnswerEntity(Parcel source){
		questionId = source.readInt();
		questionType = source.readString();
		questionSubId = source.readInt();
		answer = source.readString();
		answerTime = source.readInt();
        sequence = source.readInt();
	}
	/**
	 * Leaves the ints at 0 and the strings null.
	 */
	public ExamAnswerEntity() {
		super();
	}


	/**
	 * A null entity gives an empty object. A null questionType or answer leaves its key out, since
	 * JSONObject.put removes a key given null.
	 */
	public static JSONObject wrapJsonObject(ExamAnswerEntity entity){
		JSONObject jsonObject = new JSONObject();
		if(entity == null)
			return jsonObject;
		try {
			jsonObject.put("questionId", entity.questionId);
			jsonObject.put("questionType", entity.questionType);
			jsonObject.put("questionSubId", entity.questionSubId);
			jsonObject.put("answer", entity.answer);
			jsonObject.put("answerTime", entity.answerTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
    /**
     * Null or empty input gives an empty array. A null element becomes an empty object, so the
     * array length equals the list size.
     */
    public static JSONArray wrapJsonArray(List<ExamAnswerEntity> answers){
        JSONArray ret = new JSONArray();
        if(answers == null)
            return ret;
        int size = answers.size();
        if(size < 1)
            return ret;
        for (int i = 0; i < size; i++) {
            ExamAnswerEntity answer = answers.get(i);
            ret.put(wrapJsonObject(answer));
        }

        return ret;
    }

    public static JSONObject wrapNewJsonObject(ExamAnswerEntity entity){
        JSONObject jsonObject = new JSONObject();
        if(entity == null)
            return jsonObject;
        try {
            jsonObject.put("questionId", entity.questionId);
            jsonObject.put("questionType", entity.questionType);
            // Example: questionSubId 0 omits the key, while 12 writes "questionSubId":12.
            if (entity.questionSubId != 0) {
                jsonObject.put("questionSubId", entity.questionSubId);
            }
            jsonObject.put("sequence", entity.sequence);
            jsonObject.put("answer", entity.answer);
            jsonObject.put("answerTime", entity.answerTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * Same null and empty handling as wrapJsonArray, but each element uses the newer encoding.
     */
    public static JSONArray wrapNewJsonArray(List<ExamAnswerEntity> answers){
        JSONArray ret = new JSONArray();
        if(answers == null)
            return ret;
        int size = answers.size();
        if(size < 1)
            return ret;
        for (int i = 0; i < size; i++) {
            ExamAnswerEntity answer = answers.get(i);
            ret.put(wrapNewJsonObject(answer));
        }

        return ret;
    }

    /**
     * Equality and hash use only questionId, so answers to different sub-questions of one question
     * compare equal, for example in List.contains or as HashSet entries.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;
        if(o == null || ExamAnswerEntity.class != o.getClass())
            return false;

        ExamAnswerEntity target = (ExamAnswerEntity) o;

        return questionId == target.questionId;
    }

    @Override
    public int hashCode() {
        return questionId;
    }

    @Override
    public String toString() {
        return "ExamAnswerEntity{" +
                "questionId=" + questionId +
                ", questionType='" + questionType + '\'' +
                ", questionSubId=" + questionSubId +
                ", answer='" + answer + '\'' +
                ", answerTime=" + answerTime +
                ", sequence=" + sequence +
                '}';
    }
}
