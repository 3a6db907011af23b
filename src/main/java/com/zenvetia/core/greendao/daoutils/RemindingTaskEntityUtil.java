/*
 * Parses a JSON array of reminding tasks into RemindingTaskEntity objects. parseFromJsonArray
 * loops over the elements in order and parseFromJsonObject fills one entity per element, reading
 * each key in its own try block so that a missing or ill-typed key prints a stack trace and skips
 * just that setter. Nested attachments are handed to AttachmentEntityUtil. An element that is not
 * a JSON object aborts the parse, with a JSONException thrown from the loop.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.RemindingTaskEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemindingTaskEntityUtil {

    private static final SimpleDateFormat TASK_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    public static List<RemindingTaskEntity> parseFromJsonArray(JSONArray jsonArr) throws JSONException {
        List<RemindingTaskEntity> list = new ArrayList<RemindingTaskEntity>();
        // Null and empty arrays both give a new empty list, so this method returns a list or
        // throws, but does not return null.
        if (jsonArr == null || jsonArr.length() < 1) {
            return list;
        }
        for (int i = 0; i < jsonArr.length(); i++) {
            RemindingTaskEntity entity = parseFromJsonObject(jsonArr
                    .getJSONObject(i));
            list.add(entity);
        }
        return list;
    }

    private static RemindingTaskEntity parseFromJsonObject(JSONObject json) {
        if (json == null) {
            return null;
        }
        RemindingTaskEntity entity = new RemindingTaskEntity();
        try {
            // taskFinished is taken as an int; a value that getInt cannot turn into a number
            // leaves the field at its default.
            entity.setTaskFinished(json.getInt("taskFinished"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            entity.setQuizzesGroupId(json.getString("quizzesGroupId"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            entity.setLiveProvider(json.getString("liveProvider"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            entity.setAttendClassTime(json.getString("attendClassTime"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            entity.setModuleId(json.getInt("moduleId"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            entity.setCourseOnShowId(json.getString("courseOnShowId"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            entity.setCourseTeacherName(json.getString("courseTeacherName"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            entity.setTaskType(json.getString("taskType"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            entity.setCourseLiveStatus(json.getInt("courseLiveStatus"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            entity.setCourseId(json.getInt("courseId"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            // Start and end times are read with getLong, so values past the int range are kept
            // whole.
            entity.setCourseStartTime(json.getLong("courseStartTime"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            entity.setCourseEndTime(json.getLong("courseEndTime"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            // The key is playWebcastId with a capital I, unlike the playWebcastid key read for
            // free courses; the casing must match the payload exactly.
            entity.setPlayWebcastId(json.getString("playWebcastId"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            entity.setProductionName(json.getString("productionName"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            entity.setAttendClassDate(json.getString("attendClassDate"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            entity.setIsTraining(json.getInt("isTraining"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            entity.setCourseName(json.getString("courseName"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            // If the attachments key is missing or not an array, getJSONArray throws and the
            // attachments stay unset; a JSONException raised inside getAttachments is caught by
            // the same block.
            entity.setAttachments(AttachmentEntityUtil.getAttachments(json
                    .getJSONArray("attachments")));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        return entity;
    }

}
