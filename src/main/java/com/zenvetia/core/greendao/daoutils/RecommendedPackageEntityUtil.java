/*
 * Converts the recommended-package JSON array sent by the server into RecommendedPackageEntity
 * objects, one per element in array order. Each element's name, type and url are read separately,
 * so a missing key leaves only that field unset.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.RecommendedPackageEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @类名称：RecommendedPackageEntityUtil.java
 * @类描述：后台下发的推荐套餐json解析工具类
 */
public class RecommendedPackageEntityUtil {
	
	public static List<RecommendedPackageEntity> parseFromJsonArray(JSONArray jsonArr)
			throws JSONException {
		List<RecommendedPackageEntity> list = new ArrayList<RecommendedPackageEntity>();
		// A null or empty array gives a new empty list rather than null.
		if (jsonArr == null || jsonArr.length() < 1) {
			return list;
		}
		for (int i = 0; i < jsonArr.length(); i++) {
			RecommendedPackageEntity entity = parseFromJsonObject(jsonArr
					.getJSONObject(i));
			list.add(entity);
		}
		return list;
	}

	/**
	 * Returns null for a null object; otherwise it returns an entity even when all three keys are
	 * missing.
	 */
	private static RecommendedPackageEntity parseFromJsonObject(JSONObject json) {
		if (json == null) {
			return null;
		}
		RecommendedPackageEntity entity = new RecommendedPackageEntity();
		try {
			entity.setPackageName(json.getString("packageName"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setPackageType(json.getString("packageType"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setPackageUrl(json.getString("packageUrl"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		return entity;
	}

}
