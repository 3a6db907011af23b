package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteQuestionTypeEntity implements Serializable {
    private List<QuestionTypeListEntity> questionTypeList;
    private int typeNum;

    /**
     * Null or empty input yields an empty list, never null. An element that is not a JSON object
     * throws JSONException and abandons the whole array.
     */
    public static List<QuestionTypeListEntity> parseFromJsonArray(JSONArray array) throws JSONException {
        List<QuestionTypeListEntity> list = new ArrayList<>();

        if (array != null && array.length() >= 1) {
            for (int i = 0; i < array.length(); i++) {
                list.add(parseJsonObject(array.getJSONObject(i)));

            }
        }
        return list;
    }

    /**
     * Null input returns null. Each key is read in its own try block, so a bad typeNum does not
     * prevent reading questionTypeList. Errors are printed, not rethrown.
     */
    public static FavoriteQuestionTypeEntity parseFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        FavoriteQuestionTypeEntity entity = new FavoriteQuestionTypeEntity();
        try {
            entity.setTypeNum(jsonObject.getInt("typeNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // If the array is missing or any element fails, the setter is never reached and
            // questionTypeList stays null rather than empty.
            entity.setQuestionTypeList(parseFromJsonArray(jsonObject.getJSONArray("questionTypeList")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Each key is read independently. A missing questionNum leaves 0 and a missing questionType
     * leaves null.
     */
    private static QuestionTypeListEntity parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        QuestionTypeListEntity entity = new QuestionTypeListEntity();

        try {
            entity.setQuestionNum(jsonObject.getInt("questionNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setQuestionType(jsonObject.getString("questionType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return entity;
    }


    public List<QuestionTypeListEntity> getQuestionTypeList() {
        return questionTypeList;
    }

    public void setQuestionTypeList(List<QuestionTypeListEntity> questionTypeList) {
        this.questionTypeList = questionTypeList;
    }

    public int getTypeNum() {
        return typeNum;
    }

    public void setTypeNum(int typeNum) {
        this.typeNum = typeNum;
    }

    /**
     * A static nested class, so it can be created without a FavoriteQuestionTypeEntity instance.
     */
    public static class QuestionTypeListEntity implements Serializable {
        private int questionNum;
        private String questionType;

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

    }

}
