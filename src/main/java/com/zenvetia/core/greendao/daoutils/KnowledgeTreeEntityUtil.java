/*
 * Parses knowledge-tree JSON for special practice into two kinds of entities: tree nodes and
 * per-node question counts. Each public method walks its array and calls the matching private
 * object parser, which reads each key in its own try block so that one missing or ill-typed key
 * leaves only that field at its default. The two paths share no state and may be called in any
 * order.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.entity.KnowledgeTreeEntity;
import com.zenvetia.core.greendao.entity.TreeQuestionCountEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @类名称：KnowledgeTreeEntityUtil.java
 * @类描述：专项练习知识树的json解析类
 */
public class KnowledgeTreeEntityUtil {
	
	/**解析json
	 * @param jsonArr
	 * @return
	 * @throws JSONException
	 */
	public static List<KnowledgeTreeEntity> parseFromJsonArray(JSONArray jsonArr)
			throws JSONException {
		// Only null is tested here; an empty array still returns an empty list because the loop
		// then runs zero times.
		List<KnowledgeTreeEntity> list = new ArrayList<KnowledgeTreeEntity>();
		if (jsonArr == null) {
			return list;
		}
		for (int i = 0; i < jsonArr.length(); i++) {
			KnowledgeTreeEntity entity = parseFromJsonObject(jsonArr
					.getJSONObject(i));
			list.add(entity);
		}
		return list;
	}
	/**解析json
	 * @param jsonArr
	 * @return
	 * @throws JSONException
	 */
	public static List<TreeQuestionCountEntity> parseFromJsonArrayWithCount(JSONArray jsonArr)
			throws JSONException {
		List<TreeQuestionCountEntity> list = new ArrayList<TreeQuestionCountEntity>();
		if (jsonArr == null) {
			return list;
		}
		for (int i = 0; i < jsonArr.length(); i++) {
			// An element that is not a JSON object throws here, outside any try, and aborts the
			// whole list.
			TreeQuestionCountEntity entity = parseFromJsonObjectWithCount(jsonArr
					.getJSONObject(i));
			list.add(entity);
		}
		return list;
	}

	/**
	 * 知识树接口json解析
	 * @param json
	 * @return
	 */
	private static KnowledgeTreeEntity parseFromJsonObject(JSONObject json) {
		if (json == null) {
			return null;
		}
		KnowledgeTreeEntity entity = new KnowledgeTreeEntity();
		try {
			entity.setNodeName(json.getString("nodeName"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setNodeId(json.getInt("nodeId"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			// isLastNode is read as an int, not a boolean; a JSON true or false fails getInt and
			// leaves the field unset.
			entity.setIsLastNode(json.getInt("isLastNode"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return entity;
	}
	
	/**获取知识树接口中的数量
	 * @param json
	 * @return
	 */
	private static TreeQuestionCountEntity parseFromJsonObjectWithCount(JSONObject json) {
		if (json == null) {
			return null;
		}
		TreeQuestionCountEntity entity = new TreeQuestionCountEntity();
		try {
			entity.setNodeId(json.getInt("nodeId"));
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
