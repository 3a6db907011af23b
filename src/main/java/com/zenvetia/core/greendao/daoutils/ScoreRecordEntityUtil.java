/*
 * Converts a JSON array of score records into an ArrayList of ScoreRecordEntity, one per element
 * in array order. parseFromJsonObject, also public for single objects, reads each key in its own
 * try block; a missing key prints a stack trace and leaves that field at its default, except
 * relId, which is set to -1.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.entity.ScoreRecordEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreRecordEntityUtil {

	/**
	 * Returns the concrete ArrayList type; a null or empty array gives an empty list.
	 */
	public static ArrayList<ScoreRecordEntity> parseFromJsonArray(JSONArray jsonArray) throws JSONException {
		ArrayList<ScoreRecordEntity> list = new ArrayList<ScoreRecordEntity>();
		if (jsonArray == null || jsonArray.length() < 1) {
			return list;
		}
		for (int i = 0; i< jsonArray.length(); i++) {
			ScoreRecordEntity entity = parseFromJsonObject(jsonArray.getJSONObject(i));
			list.add(entity);
		}

		return list;
	}

	public static ScoreRecordEntity parseFromJsonObject(JSONObject json) {
		if (json == null) {
			return null;
		}

		ScoreRecordEntity record = new ScoreRecordEntity();
		try {
			record.setId(json.getInt("id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			record.setRelId(json.getInt("relId"));
		} catch (JSONException e) {
			// relId gets an explicit -1 when the key is absent or not an int, so a record with no
			// relId key ends with relId -1.
			record.setRelId(-1);
			e.printStackTrace();
		}
		try {
			record.setRuleCode(json.getString("ruleCode"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			record.setRuleName(json.getString("ruleName"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			record.setRuleType(json.getString("ruleType"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			record.setExperience(json.getInt("experience"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			record.setZenvetiaAmount(json.getInt("zenvetiaAmount"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			record.setChannelSource(json.getString("channelSource"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			record.setCreateTime(json.getString("createTime"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return record;
	}
}
