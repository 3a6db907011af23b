/*
 * Parses timetable JSON into CourseEntity objects, with a nested makeup-courseware object parsed
 * into CoursewareMakeUpEntity. parseFromJsonArray loops over the array and calls
 * parseFromJsonObject per element, which mixes two styles: get calls inside try blocks that leave
 * a field unset when the key is missing, and opt calls that always set the field, using a fixed
 * default when the key is absent. The makeup object is built by
 * parparseFromCourseEntityJsonObject, and attachments by AttachmentEntityUtil.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.entity.CoursewareMakeUpEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @类名称：ScheduleCourseEntityUtil.java
 * @类描述：课表的json解析类
 */
public class ScheduleCourseEntityUtil {
	
	/**
	 * Each of the four pdf keys falls back to an empty string, so an empty pdfForMakeUp object
	 * still yields an entity with all four fields set to empty text.
	 */
	public static CoursewareMakeUpEntity parparseFromCourseEntityJsonObject(JSONObject json){
		if (json == null) {
			return null;
		}
		CoursewareMakeUpEntity entity  = new CoursewareMakeUpEntity();
		entity.setPdfUrlForMakeUp(json.optString("pdfUrlForMakeUp", ""));
		entity.setPdfIdForMakeUp(json.optString("pdfIdForMakeUp", ""));
		entity.setPdfNameForMakeUp(json.optString("pdfNameForMakeUp", ""));
		entity.setPdfSizeForMakeUp(json.optString("pdfSizeForMakeUp", ""));
		return entity;
	}
	
	public static List<CourseEntity> parseFromJsonArray(JSONArray jsonArr)
			throws JSONException {
		List<CourseEntity> list = new ArrayList<CourseEntity>();
		if (jsonArr == null || jsonArr.length() < 1) {
			return list;
		}
		for (int i = 0; i < jsonArr.length(); i++) {
			CourseEntity entity = parseFromJsonObject(jsonArr
					.getJSONObject(i));
			list.add(entity);
		}
		return list;
	}

	public static CourseEntity parseFromJsonObject(JSONObject json) {
		if (json == null) {
			return null;
		}
		CourseEntity entity = new CourseEntity();
	
		try {
			// The course id comes from the key teachUnitId, not courseId.
			entity.setCourseId(json.getInt("teachUnitId"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setAttendClassDate(json.getString("attendClassDate"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setCourseLiveStatus(json.getInt("courseLiveStatus"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		// The read time is stored as a string and falls back to 0 when the key is absent.
		entity.setPdfReadTimeForMakeUp(json.optString("pdfReadTimeForMakeUp", "0"));
		try {
			entity.setAttendClassTime(json.getString("attendClassTime"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		// A missing end or start time becomes -1 instead of staying unset, so a caller can
		// recognise an absent time by that value.
		entity.setCourseEndTime(json.optLong("courseEndTime", -1));
		try {
			entity.setProductionName(json.getString("productionName"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		try {
			entity.setCourseName(json.getString("courseName"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setCourseOnShowId(json.getString("courseOnShowId"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		entity.setCourseStartTime(json.optLong("courseStartTime", -1));
		entity.setCourseTeacherName(json.optString("courseTeacherName", ""));
		try {
			// The setter named setPdfUrlForMakeUp receives the whole parsed makeup entity, not a
			// url; if pdfForMakeUp is missing or not an object, the field is left unset.
			entity.setPdfUrlForMakeUp(parparseFromCourseEntityJsonObject(json.getJSONObject("pdfForMakeUp")));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}

		entity.setPlayWebcastIdForMakeUp(json.optString("playWebcastIdForMakeUp", ""));
		try {
			entity.setLiveProvider(json.getString("liveProvider"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setPlayWebcastId(json.getString("playWebcastId"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setIsTraining(json.getInt("isTraining"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setQuizzesGroupId(json.getString("quizzesGroupId"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		// Only the integer 1 counts as true: an absent key or 0 gives false, and so does 2.
		entity.setQuizzesFinished(1 == json.optInt("quizzesFinished", 0));
		entity.setIsAttend(1 == json.optInt("isAttend",0));
		try {
			entity.setProductionName(json.getString("productionName"));
		} catch (JSONException e) {
			
			
		}
		
		try {
			entity.setAudioURL(json.getString("audioURL"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		try {
			entity.setAttachments(AttachmentEntityUtil.getAttachments(json.getJSONArray("attachments")));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		try {
			// The JSON key is homeworkId in lower case, stored through setHomeWorkId.
			entity.setHomeWorkId(json.getString("homeworkId"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setIsExpired(json.getInt("isExpired"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setExpiredLessonName(json.getString("expiredLessonName"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return entity;
	}

}
