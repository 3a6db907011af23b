/*
 * Holds one scoring point of a question: its text, the score earned and the points available. The
 * parse methods build it from JSON, and the Parcelable methods carry it between components;
 * ExamQuestionEntity uses both for its scorePointList.
 */
package com.melsanor.usercenter.questionbank.examentity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.core.IKeepEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamScorePointEntity implements Parcelable, IKeepEntity {
    public String pointContent;//得分点内容
    public double gotScore;//实际得分
    public double pointScore;//得分点得分

    public ExamScorePointEntity() {
    }

    /**
     * Returns an empty list for a null or empty array. A non-object element becomes a default
     * entity with null pointContent.
     */
    public static List<ExamScorePointEntity> parseJsonArray(JSONArray jsonArray) {
        List<ExamScorePointEntity> result = new ArrayList<>();
        if (jsonArray != null) {
            int n = jsonArray.length();
            if (n >= 1) {
                for (int i = 0; i < n; i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    ExamScorePointEntity question = parseJsonObject(jsonObject);
                    result.add(question);
                }
            }
        }
        return result;
    }

    public static ExamScorePointEntity parseJsonObject(JSONObject jsonObject) {
        ExamScorePointEntity entity = new ExamScorePointEntity();
        if (jsonObject == null) {
            return entity;
        }
        // An absent or null pointContent becomes an empty string, not null.
        if (!jsonObject.isNull("pointContent")) {
            entity.pointContent = jsonObject.optString("pointContent");
        } else {
            entity.pointContent = "";
        }
        if (!jsonObject.isNull("gotScore")) {
            entity.gotScore = jsonObject.optDouble("gotScore");
        }
        // Read without an isNull check, so a missing key gives NaN through optDouble, while
        // gotScore stays 0.0.
        entity.pointScore = jsonObject.optDouble("pointScore");
        return entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes pointContent, gotScore and pointScore in that order, and the Parcel constructor reads
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.pointContent);
        dest.writeDouble(this.gotScore);
        dest.writeDouble(this.pointScore);
    }


    public ExamScorePointEntity(Parcel in) {
        this.pointContent = in.readString();
        this.gotScore = in.readDouble();
        this.pointScore = in.readDouble();
    }

    public static final Creator<ExamScorePointEntity> CREATOR = new Creator<ExamScorePointEntity>() {
        @Override
        public ExamScorePointEntity createFromParcel(Parcel source) {
            return new ExamScorePointEntity(source);
        }

        @Override
        public ExamScorePointEntity[] newArray(int size) {
            return new ExamScorePointEntity[size];
        }
    };
}
