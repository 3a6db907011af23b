/*
 * Turns JSON arrays of course packages and course subjects into lists of entity objects from the
 * dao package. Each public method loops over an array and hands each element to a private parser
 * that reads the keys one by one, each in its own try block. A missing or mistyped key therefore
 * leaves only that field unset while the others are still read. Subject entities also get an order
 * detail id and a term number that the caller supplies rather than the JSON. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.CoursePackageListEntity;
import com.zenvetia.core.greendao.dao.CourseSubjectEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseCacheUtil {

    /**
     * Returns an empty list, not null, when the array is null or has no elements; otherwise it
     * returns one entity per element, in array order. An element that is not a JSON object makes
     * getJSONObject throw JSONException, which escapes to the caller, and the partly built list is
     * lost.
     */
    public static List<CoursePackageListEntity> parsePackageJsonArray(JSONArray jsonArray) throws JSONException {
        List<CoursePackageListEntity> mPackageList = new ArrayList<CoursePackageListEntity>();
        if(jsonArray == null || jsonArray.length() < 1){
            return mPackageList;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject mJSONObject = jsonArray.getJSONObject(i);
            CoursePackageListEntity entity = parseFromJsonObject(mJSONObject);
            mPackageList.add(entity);
        }
        return mPackageList;
    }

    /**
     * Each setter sits in its own try, so one absent key, for example a package with no isFreezed,
     * prints a stack trace and leaves that field at the entity's default. The keys after it are
     * still read.
     */
    private static CoursePackageListEntity parseFromJsonObject(JSONObject jsonobject) {
        if (jsonobject == null) {
            return null;
        }
        CoursePackageListEntity couseinfo = new CoursePackageListEntity();
        try {
            couseinfo.setOrderDetailId(jsonobject.getLong("orderDetailId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            couseinfo.setPackageId(jsonobject.getLong("packageId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            couseinfo.setIsExpired(jsonobject.getInt("isExpired"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            couseinfo.setIsFreezed(jsonobject.getInt("isFreezed"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            couseinfo.setHasExamPlan(jsonobject.getInt("hasExamPlan"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            couseinfo.setCanChangeExamPlan(jsonobject.getInt("canChangeExamPlan"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            couseinfo.setEndDate(jsonobject.getString("endDate"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            couseinfo.setBeginDate(jsonobject.getString("beginDate"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            couseinfo.setPackageName(jsonobject.getString("packageName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // packageInfo is stored as its JSON text rather than split into fields. If the key is
            // absent or is not an object, getJSONObject throws and setPackageInfo is never called.
            JSONObject mJsonObject = jsonobject.getJSONObject("packageInfo");
            String mPackageJsonInfo = "";
            if (mJsonObject != null) {
                mPackageJsonInfo = mJsonObject.toString();
                couseinfo.setPackageInfo(mPackageJsonInfo);
            } else {
                couseinfo.setPackageInfo(mPackageJsonInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return couseinfo;
    }

    /**
     * orderDetailId and termNum are passed unchanged to every element, so all subjects parsed from
     * one array are tagged with the same order detail and term. Empty and null input and
     * non-object elements are handled as in parsePackageJsonArray.
     */
    public static List<CourseSubjectEntity> parseSubjectJsonArray(JSONArray jsonArray, long orderDetailId, int termNum) throws JSONException {
        List<CourseSubjectEntity> mSubjectList = new ArrayList<CourseSubjectEntity>();
        if(jsonArray == null || jsonArray.length() < 1){
            return mSubjectList;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject mJSONObject = jsonArray.getJSONObject(i);
            CourseSubjectEntity entity = parseSubjectFromJsonObject(mJSONObject,orderDetailId, termNum);
            mSubjectList.add(entity);
        }
        return mSubjectList;
    }

    /**
     * Uses the same per-key tolerance as the package parser, so a missing count such as
     * totalWorkCount leaves only that field unset.
     */
    private static CourseSubjectEntity parseSubjectFromJsonObject(JSONObject jsonobject,long orderDetailId, int termNum) {
        if (jsonobject == null) {
            return null;
        }
        CourseSubjectEntity subjectinfo = new CourseSubjectEntity();
        try {
            subjectinfo.setSubjectId(jsonobject.getLong("subjectId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subjectinfo.setAttendLessonCount(jsonobject.getInt("attendLessonCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subjectinfo.setCompletedWorkCount(jsonobject.getInt("completedWorkCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subjectinfo.setParticipateMockExamCount(jsonobject.getInt("participateMockExamCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subjectinfo.setTotalLessonCountOfStarted(jsonobject.getInt("totalLessonCountOfStarted"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subjectinfo.setTotalLessonCountOfAll(jsonobject.getInt("totalLessonCountOfAll"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subjectinfo.setTotalMockExamCount(jsonobject.getInt("totalMockExamCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subjectinfo.setTotalWorkCount(jsonobject.getInt("totalWorkCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subjectinfo.setSubjectName(jsonobject.getString("subjectName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subjectinfo.setBeginDate(jsonobject.getString("beginDate"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subjectinfo.setEndDate(jsonobject.getString("endDate"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These two values are set outside any try and after the JSON fields. Every returned
        // subject gets them from the caller, even if every JSON key failed to parse.
        subjectinfo.setOrderDetailId(orderDetailId);
        subjectinfo.setTermNum(termNum);
        return subjectinfo;
    }
}
