/*
 * Builds one QuestionHistoryEntity from a single JSON object of question history, copying node,
 * paper, question and progress keys through the setters. Each key sits in its own try block, so a
 * missing or ill-typed key prints a stack trace and leaves only that field at its default; a null
 * object yields null.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.entity.QuestionHistoryEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @类名称：QuestionHistoryEntityUtil.java
 * @类描述：历史做题解析类
 */
public class QuestionHistoryEntityUtil {

	public static QuestionHistoryEntity parseFromJsonObject(JSONObject json) {
		if (json == null) {
			return null;
		}
		QuestionHistoryEntity entity = new QuestionHistoryEntity();
		try {
			entity.setNodeId(json.getInt("nodeId"));
		} catch (JSONException e) {

			e.printStackTrace();
		}
		try {
			// nodeIds is taken as one raw string, next to the single int nodeId, and is stored
			// without being split.
			entity.setNodeIds(json.getString("nodeIds"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setNodeName(json.getString("nodeName"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setUserPaperId(json.getInt("userPaperId"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		try {
			entity.setUserQuestionId(json.getInt("userQuestionId"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setQuestionId(json.getInt("questionId"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setTotalNum(json.getInt("totalNum"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setCompleteNum(json.getInt("completeNum"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}

		return entity;
	}

}
