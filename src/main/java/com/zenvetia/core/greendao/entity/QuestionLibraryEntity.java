/*
 * Builds question-library entities, each with an id, a name and a checked flag, from org.json
 * data. parseFromJsonArray walks the array and passes each element to parseFromJsonObject. That
 * method reads the two keys independently, so a missing or mistyped key leaves only that field at
 * its default. The checked flag is never read from JSON; it starts false and changes only through
 * setChecked.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 题库实体类
 */
public class QuestionLibraryEntity implements Serializable{

    private boolean isChecked;
    private int questionLibId;
    private String questionLibName;

    public QuestionLibraryEntity() {
    }

    /**
     * Null or empty input returns an empty list, not null; an element that is not a JSON object
     * makes getJSONObject throw, and that JSONException leaves this method with no partial list.
     */
    public static List<QuestionLibraryEntity> parseFromJsonArray(JSONArray jsonArray) throws JSONException {
        List<QuestionLibraryEntity> result = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() < 1) {
            return result;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            QuestionLibraryEntity entity = parseFromJsonObject(jsonArray.getJSONObject(i));
            result.add(entity);
        }
        return result;
    }

    public static QuestionLibraryEntity parseFromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        QuestionLibraryEntity entity = new QuestionLibraryEntity();
        // Separate try blocks mean a bad id, such as the string "abc", only prints a stack trace
        // and stays 0 while the name is still read; the caller is not told that anything failed.
        try {
            entity.setQuestionLibId(jsonObject.getInt("questionLibId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity.setQuestionLibName(jsonObject.getString("questionLibName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }

    public int getQuestionLibId() {
        return questionLibId;
    }

    public String getQuestionLibName() {
        return questionLibName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setQuestionLibId(int questionLibId) {
        this.questionLibId = questionLibId;
    }

    public void setQuestionLibName(String questionLibName) {
        this.questionLibName = questionLibName;
    }
}
