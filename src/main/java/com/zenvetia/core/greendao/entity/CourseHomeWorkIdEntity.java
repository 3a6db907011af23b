/*
 * Parses homework paper records from org.json. parseJsonArray returns null for a null or empty
 * array; otherwise it returns a list that skips non-object elements. parseJsonObject reads three
 * string keys, each in its own try block that prints a stack trace on failure, and reads recordId
 * with optInt, so a missing key leaves a string field null and recordId at 0.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseHomeWorkIdEntity {
	private String paperId;
	private String paperName;
	private int recordId;
	private String workPaperStatusCode;

	public static List<CourseHomeWorkIdEntity> parseJsonArray(JSONArray jsonArray) {
		// Stays null unless the array has at least one element, so callers must handle null as
		// well as an empty list.
		List<CourseHomeWorkIdEntity> courseHomeWorkIdEntityList = null;

		if (jsonArray != null && jsonArray.length() >= 1) {

			courseHomeWorkIdEntityList = new ArrayList<CourseHomeWorkIdEntity>();

			for (int i = 0; i < jsonArray.length(); i++) {
				CourseHomeWorkIdEntity courseHomeWorkIdEntity = null;
				try {
					JSONObject jsonWarres = jsonArray.getJSONObject(i);
					if (jsonArray != null) {
						courseHomeWorkIdEntity = parseJsonObject(jsonWarres);
					}
				} catch (JSONException e) {
				}

				// The entity is null only when getJSONObject threw for a non-object element, so
				// such elements are dropped. For example, [obj, 7] gives a list of one.
				if (courseHomeWorkIdEntity != null) {
					courseHomeWorkIdEntityList.add(courseHomeWorkIdEntity);
				}

			}
		}

		return courseHomeWorkIdEntityList;
	}

	public static CourseHomeWorkIdEntity parseJsonObject(JSONObject jsonObject) {
		CourseHomeWorkIdEntity courseHomeWorkIdEntity = null;

		// Returns null for null input; otherwise it always returns an entity, even when every key
		// is missing.
		if (jsonObject == null) {
			return courseHomeWorkIdEntity;
		}

		courseHomeWorkIdEntity = new CourseHomeWorkIdEntity();

		try {
			courseHomeWorkIdEntity.setWorkPaperStatusCode(jsonObject.getString("workPaperStatusCode"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			courseHomeWorkIdEntity.setPaperId(jsonObject.getString("paperId"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			courseHomeWorkIdEntity.setPaperName(jsonObject.getString("paperName"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// optInt gives 0 when the key is missing or not numeric and does not throw, unlike the
		// string reads above.
		courseHomeWorkIdEntity.setRecordId(jsonObject.optInt("recordId"));

		return courseHomeWorkIdEntity;

	}

	public String getPaperId() {
		return paperId;
	}

	public String getPaperName() {
		return paperName;
	}

	public int getRecordId() {
		return recordId;
	}

	public String getWorkPaperStatusCode() {
		return workPaperStatusCode;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public void setWorkPaperStatusCode(String workPaperStatusCode) {
		this.workPaperStatusCode = workPaperStatusCode;
	}
}
