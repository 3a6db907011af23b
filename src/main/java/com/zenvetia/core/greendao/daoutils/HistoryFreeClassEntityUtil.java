/*
 * Turns a JSON array of history free-class records into FreeCourseEntity objects.
 * parseFromJsonArray walks the array in order and hands each element to parseFromJsonObject, which
 * copies each known key into the entity through its setter. Each key is read in its own try block,
 * so a missing or wrongly typed key only skips that setter and prints a stack trace, while the
 * remaining keys are still read. An element that is not a JSON object stops the whole parse, with
 * a JSONException thrown from the array loop.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.entity.FreeCourseEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @类名称：HistoryFreeClassEntityUtil.java
 * @类描述：历史免费课json解析类
 */
public class HistoryFreeClassEntityUtil {
	
	/**
	 * Returns a new list even for a null or empty array, so callers can iterate the result without
	 * a null check; the output order matches the array order.
	 */
	public static List<FreeCourseEntity> parseFromJsonArray(JSONArray jsonArr)
			throws JSONException {
		List<FreeCourseEntity> list = new ArrayList<FreeCourseEntity>();
		if (jsonArr == null || jsonArr.length() < 1) {
			return list;
		}
		for (int i = 0; i < jsonArr.length(); i++) {
			// getJSONObject sits outside any try, so an element that is not an object ends the
			// loop and the exception reaches the caller, and the entities already built are
			// dropped with the list.
			FreeCourseEntity entity = parseFromJsonObject(jsonArr
					.getJSONObject(i));
			list.add(entity);
		}
		return list;
	}

	private static FreeCourseEntity parseFromJsonObject(JSONObject json) {
		if (json == null) {
			return null;
		}
		FreeCourseEntity entity = new FreeCourseEntity();
		try {
			entity.setClassId(json.getInt("classId"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setClassSubject(json.getString("classSubject"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setClassOperator(json.getString("classOperator"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setClassOperatorDetail(json.getString("classOperatorDetail"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setClassVideo(json.getString("classVideo"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			// The JSON key beginTime is stored through setStartTime, so the payload name and the
			// entity name differ here.
			entity.setStartTime(json.getString("beginTime"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		try {
			entity.setEndTime(json.getString("endTime"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setShareUrl(json.getString("shareUrl"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setAlbumParentId(json.getInt("albumParentId"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setAlbumChildId(json.getInt("albumChildId"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setPostMasterId(json.getInt("postMasterId"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setCreateTime(json.getString("createTime"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		try {
			entity.setModifyTime(json.getString("modifyTime"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setDeleteFlag(json.getInt("deleteFlag"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setPostSlaveCount(json.getInt("postSlaveCount"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setPostReplyCount(json.getInt("postReplyCount"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setLiveProvider(json.getString("liveProvider"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			entity.setLiveWebcastid(json.getString("liveWebcastid"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		try {
			entity.setPlayWebcastid(json.getString("playWebcastid"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		try {
			entity.setLessonName(json.getString("lessonName"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		try {
			entity.setImgUrl(json.getString("imgUrl"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		try {
			// The key read is lessonRemark, while the setter is spelled setLessonRemaek; changing
			// one without the other breaks this mapping.
			entity.setLessonRemaek(json.getString("lessonRemark"));
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		return entity;
	}

}
