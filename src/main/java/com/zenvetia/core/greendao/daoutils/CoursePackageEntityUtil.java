/*
 * Turns a JSON array of course packages into CoursePackageEntity objects, one per element and in
 * order. Each field is read in its own try block, so a missing or mistyped key leaves only that
 * field at its default.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.CoursePackageEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursePackageEntityUtil {
	
	/**
	 * Returns an empty list for a null or empty array. An element that is not a JSON object throws
	 * a JSONException out of this method.
	 */
	public static List<CoursePackageEntity> parseFromJsonArray(JSONArray jsonArray) throws JSONException {
		List<CoursePackageEntity> mCourseList=new ArrayList<CoursePackageEntity>();
		if(jsonArray == null || jsonArray.length() < 1){
			return mCourseList;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject mJSONObject = jsonArray.getJSONObject(i);
			CoursePackageEntity entity = parseFromJsonObject(mJSONObject);
			mCourseList.add(entity);
		}
		return mCourseList;
	}
	
	/**
	 * Reached only through the array entry point. It never throws, and it returns an entity for
	 * any non-null object.
	 */
	private static CoursePackageEntity parseFromJsonObject(JSONObject jsonobject){
		if(jsonobject == null){
			return null;
		}
		CoursePackageEntity couseinfo=new CoursePackageEntity();
		try {
			couseinfo.setPackageId(jsonobject.getInt("packageId"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			couseinfo.setOrderDetailId(jsonobject.getInt("orderDetailId"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// Only 1 maps to true. A missing key leaves hasDatum at the entity's default instead
			// of forcing false.
			couseinfo.setHasDatum(1 == jsonobject.getInt("hasDatum"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			couseinfo.setPackageName(jsonobject.getString("packageName"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			couseinfo.setTotalCount(jsonobject.getInt("totalCount"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			couseinfo.setTeafinishedCount(jsonobject.getInt("teafinishedCount"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			couseinfo.setStuFinishedCount(jsonobject.getInt("stuFinishedCount"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			couseinfo.setIsOld(jsonobject.getInt("isOld"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			couseinfo.setIsExpired(jsonobject.getInt("isExpired"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return couseinfo;
	}
}
