/*
 * A single fill-in-the-blank answer record holding the expected answer, the student's answer,
 * whether it was correct, and its score. Instances are built from JSON, one object or a whole
 * array at a time, and can be passed through a Parcel. Two entities are equal when their id and
 * student answer match.
 */
package com.melsanor.usercenter.questionbank.examentity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.core.IKeepEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//填空类
public class ExamBlankEntity implements Parcelable, IKeepEntity{
	public int id;
	public String answer;

	public String studentAnswer;//学生答案
	public boolean correct;
	public double score;

	public static final Creator<ExamBlankEntity> CREATOR = new Creator<ExamBlankEntity>(){

		@Override
		public ExamBlankEntity createFromParcel(Parcel source) {
			return new ExamBlankEntity(source);
		}

		@Override
		public ExamBlankEntity[] newArray(int size) {
			return new ExamBlankEntity[size];
		}
		
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in the Parcel constructor field for field, or
		// the values shift.
		dest.writeInt(id);
		dest.writeString(answer);
		dest.writeString(studentAnswer);
		// The boolean is stored as one byte: 1 for true and 0 for false.
		dest.writeByte(correct ? (byte) 1 : (byte) 0);
		dest.writeDouble(score);
	}
	public ExamBlankEntity(Parcel source){
		id = source.readInt();
		answer = source.readString();
		studentAnswer = source.readString();
		correct = source.readByte() != 0;
		score = source.readDouble();
	}
	public ExamBlankEntity() {
		super();
	}

	public static ExamBlankEntity parseJsonObject(JSONObject blankObject){
		ExamBlankEntity blank = new ExamBlankEntity();
		// A null object yields an entity with id 0, null strings and a score of 0.
		if(blankObject == null)
			return blank;
		if(!blankObject.isNull("id"))
			blank.id = blankObject.optInt("id");
		// A missing or JSON-null string becomes "" rather than null.
		if(!blankObject.isNull("answer"))
			blank.answer = blankObject.optString("answer");
		else
			blank.answer = "";
		if(!blankObject.isNull("studentAnswer"))
			blank.studentAnswer = blankObject.optString("studentAnswer");
		else
			blank.studentAnswer = "";
		// Only an integer 1 means correct. Any other number, or a missing value, gives false.
		if(!blankObject.isNull("correct"))
			blank.correct = blankObject.optInt("correct") == 1;
		else
			blank.correct = false;
		if(!blankObject.isNull("score"))
			blank.score = blankObject.optDouble("score");
		else
			blank.score = 0;
		return blank;
	}
	public static List<ExamBlankEntity> parseJsonArray(JSONArray blankArray){
		List<ExamBlankEntity> list = new ArrayList<ExamBlankEntity>();
		if(blankArray == null)
			return list;
		int length = blankArray.length();
		if(length < 1)
			return list;
		for (int i = 0; i < length; i++) {
			// A non-object element yields null here, which parseJsonObject turns into a default
			// entity, so the list is always as long as the array.
			JSONObject blankObject = blankArray.optJSONObject(i);
			ExamBlankEntity blank = parseJsonObject(blankObject);
			list.add(blank);
		}
		return list;
	}


	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ExamBlankEntity))
			return false;
		ExamBlankEntity entity = (ExamBlankEntity) o;
		return this.id == entity.id && (this.studentAnswer == null ? entity.studentAnswer == null : this.studentAnswer.equals(entity.studentAnswer));
	}
}
