/*
 * Converts JSON course records into CourseEntity objects. parseFromJsonArray walks an array and
 * hands each element to parseFromJsonObject. That method fills one entity field by field, passes
 * the nested make-up courseware object to parparseFromCourseEntityJsonObject and passes the
 * attachment array to AttachmentEntityUtil. A field read with a get call sits in its own try
 * block, so a missing or mistyped key skips only that setter. A field read with an opt call always
 * gets a value, either from the JSON or from a default.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.entity.CoursewareMakeUpEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseEntityUtil {
    /**
     * Returns an empty list, not null, for a null or empty array, and the result keeps array
     * order. An element that is not a JSON object makes getJSONObject throw. That JSONException
     * escapes to the caller, and the entities parsed so far are discarded.
     */
    public static List<CourseEntity> parseFromJsonArray(JSONArray jsonArray) throws JSONException {
        List<CourseEntity> mCourseList = new ArrayList<CourseEntity>();
        if (jsonArray == null || jsonArray.length() < 1) {
            return mCourseList;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject mJSONObject = jsonArray.getJSONObject(i);
            CourseEntity entity = parseFromJsonObject(mJSONObject);
            mCourseList.add(entity);
        }
        return mCourseList;
    }

    /**
     * Builds the make-up courseware record, and every key is optional: missing strings become
     * empty, and a missing read time or teachUnitId becomes 0. Returns null only for a null input.
     */
    public static CoursewareMakeUpEntity parparseFromCourseEntityJsonObject(JSONObject jsonobject) {
        if (jsonobject == null) {
            return null;
        }
        CoursewareMakeUpEntity makeUpEntity = new CoursewareMakeUpEntity();
        makeUpEntity.setPdfUrlForMakeUp(jsonobject.optString("pdfUrlForMakeUp", ""));
        makeUpEntity.setPdfReadTimeForMakeUp(jsonobject.optLong("pdfReadTimeForMakeUp", 0));
        makeUpEntity.setPdfIdForMakeUp(jsonobject.optString("pdfIdForMakeUp", ""));
        makeUpEntity.setPdfNameForMakeUp(jsonobject.optString("pdfNameForMakeUp", ""));
        makeUpEntity.setPdfSizeForMakeUp(jsonobject.optString("pdfSizeForMakeUp", ""));
        makeUpEntity.setTeachUnitId(jsonobject.optInt("teachUnitId", 0));
        return makeUpEntity;
    }

    /**
     * Returns null for null input. Any other input yields an entity, even when every key is
     * missing.
     */
    public static CourseEntity parseFromJsonObject(JSONObject jsonobject) {
        if (jsonobject == null) {
            return null;
        }
        CourseEntity couseinfo = new CourseEntity();
        /**
         *  课程id取自 id字段，没有时取 teachUnitId字段
         */
        try {
            // If neither key exists, the course id keeps the entity's default. If "id" exists but
            // cannot be read as an int, the exception is caught and "teachUnitId" is not tried.
            if (jsonobject.has("id")) {
                couseinfo.setCourseId(jsonobject.getInt("id"));
            } else if (jsonobject.has("teachUnitId")) {
                couseinfo.setCourseId(jsonobject.getInt("teachUnitId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            couseinfo.setAttendClassDate(jsonobject.getString("attendClassDate"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            couseinfo.setCourseLiveStatus(jsonobject.getInt("courseLiveStatus"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            couseinfo.setAttendClassTime(jsonobject.getString("attendClassTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing end time is stored as -1, which keeps it distinct from a real value of 0.
        couseinfo.setCourseEndTime(jsonobject.optLong("courseEndTime",-1));
        try {
            couseinfo.setProductionName(jsonobject.getString("productionName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            couseinfo.setCourseName(jsonobject.getString("teachUnitName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            couseinfo.setCourseOnShowId(jsonobject.getString("courseOnShowId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing start time uses the same -1 marker as the end time.
        couseinfo.setCourseStartTime(jsonobject.optLong("courseStartTime",-1));

        // A missing teacher name becomes an empty string rather than leaving the field unset.
        couseinfo.setCourseTeacherName(jsonobject.optString("attendClassTeacher", ""));

        try {
            couseinfo.setLiveProvider(jsonobject.getString("liveProvider"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            couseinfo.setPlayWebcastId(jsonobject.getString("playWebcastId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            couseinfo.setIsTraining(jsonobject.getInt("isTraining"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            couseinfo.setQuizzesGroupId(jsonobject.getString("quizzesGroupId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /*未完成是0；完成是1*/
        couseinfo.setQuizzesFinished(1 == jsonobject.optInt("isQuizzesFinished", 0));

        // Only the value 1 counts as attended. A value of 0, a missing key or another number such
        // as 2 all give false.
        couseinfo.setIsAttend(1 == jsonobject.optInt("isAttend", 0));

        try {
            couseinfo.setProductionName(jsonobject.getString("productionName"));
        } catch (JSONException e) {
        }
        try {
            couseinfo.setAudioURL(jsonobject.getString("audioURL"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // A missing or non-array "attachments" key skips setAttachments entirely. The entity
            // then keeps its default instead of getting an empty list.
            JSONArray mJSONArray = jsonobject.getJSONArray("attachments");
            couseinfo.setAttachments(AttachmentEntityUtil.getAttachments(mJSONArray));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            couseinfo.setHomeWorkId(jsonobject.getString("homeworkId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // getJSONObject throws when the key is absent, so the make-up record is set only when
            // the JSON carries an object. In that case the helper receives a non-null object and
            // so returns a record, never null.
            JSONObject mJSONObject = jsonobject.getJSONObject("attachmentForMakeUp");
            CoursewareMakeUpEntity makeUpEntity = parparseFromCourseEntityJsonObject(mJSONObject);
            couseinfo.setPdfUrlForMakeUp(makeUpEntity);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        couseinfo.setPlayWebcastIdForMakeUp(jsonobject.optString("playWebCastIdForMakeUp", ""));
        // From here on, an opt call with no default stores an empty string or 0 for a missing key.
        // This overwrites the entity's default instead of skipping the setter.
        couseinfo.setPreparePostUrl(jsonobject.optString("preparePostUrl"));
        // The avatar value is treated as a path and appended to a fixed prefix.
        couseinfo.setTeacherAvatar("http://static.example" + jsonobject.optString("teacherAvatar"));
        couseinfo.setType(jsonobject.optString("type"));
        couseinfo.setOrdDetailId(jsonobject.optInt("ordDetailId"));
        couseinfo.setMockExamId(jsonobject.optInt("mockExamId"));
        couseinfo.setMockExamName(jsonobject.optString("mockExamName"));
        couseinfo.setStartTime(jsonobject.optString("startTime"));
        couseinfo.setEndTime(jsonobject.optString("endTime"));
        couseinfo.setExerciseExamId(jsonobject.optInt("exerciseExamId"));
        couseinfo.setExercisePaperId(jsonobject.optInt("exercisePaperId"));
        couseinfo.setStatusCode(jsonobject.optString("statusCode"));
        couseinfo.setRecordId(jsonobject.optInt("recordId"));
        couseinfo.setExerciseRecordId(jsonobject.optInt("exerciseRecordId"));
        couseinfo.setScore(jsonobject.optString("score"));
        couseinfo.setWaitDays(jsonobject.optInt("waitDays"));
        couseinfo.setExamUrl(jsonobject.optString("examUrl"));
        couseinfo.setShowDetailUrl(jsonobject.optString("showDetailUrl"));
        couseinfo.setLeftTime(jsonobject.optLong("leftTime"));
        couseinfo.setTeacherId(jsonobject.optInt("teacherId"));
        couseinfo.setIsWorkFinished(1 == jsonobject.optInt("isWorkFinished", 0));
        couseinfo.setPaperIdSource(jsonobject.optString("paperIdSource"));

        couseinfo.setReplayState(jsonobject.optInt("replayState"));

        // The make-up live provider can arrive under either of two key spellings. The first
        // spelling wins when both are present, and the setter is not called when neither is
        // present.
        if (jsonobject.has("liveProviderMakeUp")) {
            couseinfo.setLiveProviderMakeUp(jsonobject.optString("liveProviderMakeUp"));
        } else if (jsonobject.has("liveProviderForMakeUp")) {
            couseinfo.setLiveProviderMakeUp(jsonobject.optString("liveProviderForMakeUp"));
        }

        couseinfo.setHasAttachment(jsonobject.optInt("hasAttachment"));
        return couseinfo;
    }
}
