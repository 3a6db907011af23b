/*
 * Turns an org.json array of module records into entity objects. parseFromJsonArray always returns
 * a list, never null, and passes each element to the private parseFromJsonObject. A non-object
 * element makes the whole call throw JSONException. Inside parseFromJsonObject each key has its
 * own try block, so a missing key prints a stack trace and leaves that field at 0 or null.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandVipModuleEntity {

	/**
	 * Set by the parser from the JSON key "courseId", not from a key named "categoryId".
	 */
	private int categoryId;
	private String imageSrc;
	private int moduleId;
	private String moduleName;
	private String moduleQuality;
	private String position;
	private int postMasterId;

	public BrandVipModuleEntity() {
		super();
	}

	/**
	 * @Title: parseFromJsonArray
	 * @Description: 解析JsonArray
	 * @param jsonArray
	 * @return List<BrandVipModuleEntity>
	 */
	public static List<BrandVipModuleEntity> parseFromJsonArray(JSONArray jsonArray) throws JSONException {

		List<BrandVipModuleEntity> brandVipModuleEntityList = new ArrayList<BrandVipModuleEntity>();
		// A null or empty array returns the empty list, so callers can iterate without a null
		// check.
		if (jsonArray != null && jsonArray.length() >= 1) {

			for (int i = 0; i < jsonArray.length(); i++) {

				// getJSONObject throws for an element that is not an object. Nothing here catches
				// it, so the exception leaves the method and the entries already added are lost.
				// For example, [obj, "x"] throws instead of returning one entity.
				brandVipModuleEntityList.add(parseFromJsonObject(jsonArray.getJSONObject(i)));
			}
		}

		return brandVipModuleEntityList;
	}

	/**
	 * @Title: parseFromJsonObject
	 * @Description: 解析单个jsonObject
	 * @param jsonObject
	 * @return BrandVipModuleEntity
	 */
	private static BrandVipModuleEntity parseFromJsonObject(JSONObject jsonObject) {

		BrandVipModuleEntity brandVipModuleEntity = null;
		// Never taken from parseFromJsonArray, because getJSONObject throws rather than returning
		// null.
		if (jsonObject == null) {
			return brandVipModuleEntity;
		}

		brandVipModuleEntity = new BrandVipModuleEntity();

		// courseId
		try {
			// The key read is "courseId" even though the value is stored as categoryId; renaming
			// either side breaks this mapping.
			brandVipModuleEntity.setCategoryId(jsonObject.getInt("courseId"));

		} catch (JSONException e) {

			e.printStackTrace();
		}

		// imageSrc
		try {
			brandVipModuleEntity.setImageSrc(jsonObject.getString("imageSrc"));
		} catch (JSONException e) {

			e.printStackTrace();
		}

		// moduleId
		try {
			brandVipModuleEntity.setModuleId(jsonObject.getInt("moduleId"));
		} catch (JSONException e) {

			e.printStackTrace();
		}

		// moduleName
		try {
			brandVipModuleEntity.setModuleName(jsonObject.getString("moduleName"));
		} catch (JSONException e) {

			e.printStackTrace();
		}

		// moduleQuality
		try {
			brandVipModuleEntity.setModuleQuality(jsonObject.getString("moduleQuality"));
		} catch (JSONException e) {

			e.printStackTrace();
		}

		// position
		try {
			brandVipModuleEntity.setPosition(jsonObject.getString("position"));
		} catch (JSONException e) {

			e.printStackTrace();
		}

		// postMasterId
		try {
			brandVipModuleEntity.setPostMasterId(jsonObject.getInt("postMasterId"));
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return brandVipModuleEntity;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public String getImageSrc() {
		return imageSrc;
	}

	public int getModuleId() {
		return moduleId;
	}

	public String getModuleName() {
		return moduleName;
	}

	public String getModuleQuality() {
		return moduleQuality;
	}

	public String getPosition() {
		return position;
	}

	public int getPostMasterId() {
		return postMasterId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setImageSrc(String imageSrc) {
		this.imageSrc = imageSrc;
	}

	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public void setModuleQuality(String moduleQuality) {
		this.moduleQuality = moduleQuality;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setPostMasterId(int postMasterId) {
		this.postMasterId = postMasterId;
	}

	/**
	 * Builds an entity directly from values, bypassing JSON, so no field falls back to a default.
	 */
	public BrandVipModuleEntity(int categoryId, String imageSrc, int moduleId, String moduleName, String moduleQuality,
			String position, int postMasterId) {
		super();
		this.categoryId = categoryId;
		this.imageSrc = imageSrc;
		this.moduleId = moduleId;
		this.moduleName = moduleName;
		this.moduleQuality = moduleQuality;
		this.position = position;
		this.postMasterId = postMasterId;
	}
}
