/*
 * Holds one answer option of an exam question; it is parsed from JSON, copied by clone() and
 * passed between components as a Parcelable. optionChecked and optionEnable are not read from
 * JSON. They start false and true and are carried only through the parcel and clone.
 */
package com.melsanor.usercenter.questionbank.examentity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.core.IKeepEntity;

import com.melsanor.usercenter.questionbank.baseview.OptionSelector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamOptionEntity implements Parcelable, IKeepEntity, OptionSelector.CheckableOption{
	public int sequence;
	public String optionTitle;
	public String optionContent;
	public int correct;
	public boolean optionChecked;
	/**
	 * The field initializer gives new and parsed options true; the Parcel constructor overwrites
	 * it with the parceled value.
	 */
	public boolean optionEnable = true;

	public static final Creator<ExamOptionEntity> CREATOR = new Creator<ExamOptionEntity>(){

		@Override
		public ExamOptionEntity createFromParcel(Parcel source) {
			return new ExamOptionEntity(source);
		}

		@Override
		public ExamOptionEntity[] newArray(int size) {
			return new ExamOptionEntity[size];
		}
		
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Booleans are written as one byte each; the order must match the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(this.sequence);
		dest.writeString(this.optionTitle);
		dest.writeString(this.optionContent);
		dest.writeInt(this.correct);
		dest.writeByte(this.optionChecked ? (byte) 1 : (byte) 0);
		dest.writeByte(this.optionEnable ? (byte) 1 : (byte) 0);
	}

	public boolean isChecked() {
		return optionChecked;
	}

	public void checked(boolean checked) {
		this.optionChecked = checked;
	}


	/**
	 * Builds a new instance field by field instead of calling super.clone, copying all six fields.
	 */
	@Override
	public ExamOptionEntity clone(){
		ExamOptionEntity newEntity = new ExamOptionEntity();
		newEntity.sequence = this.sequence;
		newEntity.correct = this.correct;
		newEntity.optionTitle = this.optionTitle;
		newEntity.optionChecked = this.optionChecked;
		newEntity.optionContent = this.optionContent;
		newEntity.optionEnable = this.optionEnable;
		return newEntity;
	}


	public ExamOptionEntity(Parcel source){
		this.sequence = source.readInt();
		this.optionTitle = source.readString();
		this.optionContent = source.readString();
		this.correct = source.readInt();
		this.optionChecked = source.readByte() != 0;
		this.optionEnable = source.readByte() != 0;
	}
	public ExamOptionEntity() {
		super();
	}

	/**
	 * Missing keys become 0 or an empty string through optInt and optString. A null object gives a
	 * default option.
	 */
	public static ExamOptionEntity parseJsonObject(JSONObject optionObject){
		ExamOptionEntity option = new ExamOptionEntity();
		if(optionObject == null)
			return option;
		option.sequence = optionObject.optInt("sequence");
		option.optionTitle = optionObject.optString("optionTitle");
		option.optionContent = optionObject.optString("optionContent");
		option.correct = optionObject.optInt("correct");
		return option;
	}
	public static List<ExamOptionEntity> parseJsonArray(JSONArray optionArray){
		List<ExamOptionEntity> list = new ArrayList<ExamOptionEntity>();
		if(optionArray == null)
			return list;
		int length = optionArray.length();
		if(length < 1)
			return list;
		for (int i = 0; i < length; i++) {
			// A non-object element yields null here, which parseJsonObject turns into a default
			// option, so the list length always equals the array length.
			JSONObject optionObject = optionArray.optJSONObject(i);
			ExamOptionEntity option = parseJsonObject(optionObject);
			list.add(option);
		}
		return list;
	}

}
