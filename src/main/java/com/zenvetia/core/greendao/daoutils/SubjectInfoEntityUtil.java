/*
 * Builds one SubjectInfoEntity from a subject entry of the special practice subject list, copying
 * the name and the total, finished, fast total, fast finished, falseNum and favorite counts. Each
 * count is read with getInt in its own try block, so a missing count leaves only that field at its
 * default, and a null object returns null.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.entity.SubjectInfoEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @类名称：SubjectInfoEntityUtil.java
 * @类描述：专项练习科目列表接口解析类
 */
public class SubjectInfoEntityUtil {

	public static SubjectInfoEntity parseJsonObject(JSONObject json) {
		if (json == null) {
			return null;
		}
		SubjectInfoEntity subject = new SubjectInfoEntity();
		try {
			subject.setSubjectName(json.getString("subjectName"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			subject.setTotalNum(json.getInt("totalNum"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		try {
			subject.setFinishedNum(json.getInt("finishedNum"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			subject.setFastTotalNum(json.getInt("fastTotalNum"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}

		try {
			subject.setFastFinishedNum(json.getInt("fastFinishedNum"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}

		try {
			subject.setFalseNum(json.getInt("falseNum"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			subject.setFavoriteNum(json.getInt("favoriteNum"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		return subject;
	}
}
