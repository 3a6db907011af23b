/*
 * Maps a JSON array of user records into FriendEntity objects, one per element and in order. Each
 * field is read in its own try block, so a missing key leaves just that field unset.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.dao.FriendEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendEntityUtil {
	/**
	 * Returns an empty list for null or empty input. An element that is not a JSON object throws a
	 * JSONException to the caller.
	 */
	public static List<FriendEntity> parseFromJsonArray(JSONArray jsonArray) throws JSONException {
		List<FriendEntity> mFriendList=new ArrayList<FriendEntity>();
		if(jsonArray == null || jsonArray.length() < 1){
			return mFriendList;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject mJSONObject = jsonArray.getJSONObject(i);
			FriendEntity entity = parseFromJsonObject(mJSONObject);
			mFriendList.add(entity);
		}
		return mFriendList;
	}
	
	private static FriendEntity parseFromJsonObject(JSONObject jsonobject){
		if(jsonobject == null){
			return null;
		}
		FriendEntity friend = new FriendEntity();
		try {
			friend.setUserId(jsonobject.getInt("userId"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// The same "nickname" value is passed here and to setNickname below. When the key is
			// missing, neither setter is called.
			friend.setUserNickName(jsonobject.getString("nickname"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			friend.setType(jsonobject.getString("type"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			friend.setPersonalSignature(jsonobject.getString("signature"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			friend.setMobile(jsonobject.getString("mobile"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			friend.setUsername(jsonobject.getString("username"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			friend.setNickname(jsonobject.getString("nickname"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			// deleteFlag and isVip are stored as raw ints and are not converted to booleans.
			friend.setDeleteFlag(jsonobject.getInt("deleteFlag"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			friend.setIsVip(jsonobject.getInt("isVip"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return friend;
	}
}
