/*
 * Holds one album tag read from org.json data, with ids, icon, name, description and three
 * counters. parseJsonArray hands each array element to parseJsonObject and collects the results.
 * parseJsonObject reads every key in its own try block, so a missing or mistyped key leaves that
 * field at 0 or null and the other fields are still read. Both the "albumChildId" and "albumId"
 * keys fill the same field.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumTag implements Serializable{
	/**
	 * Filled from either "albumChildId" or "albumId", whichever parseJsonObject reads last.
	 */
	private int albumChildId;
	private String albumDesp;//tag description
	private String albumIcon;
	private int albumParentId;
	private String albumName;//tag name
	private int albumConcernedPersonNum;//concern number
	private int albumMasterTotalNum;
	private int albumNewMasterNum;
	
	public AlbumTag() {
	}
	
	/**
	 * Sets only the parent id; every other field keeps its default until a setter runs.
	 */
	public AlbumTag(int albumParentId) {
		this();
		setAlbumParentId(albumParentId);
	}
	
	/**
	 * Returns null when jsonArray is null, otherwise a list that may be empty. An element that is
	 * not an object makes getJSONObject throw, and that element is skipped, so [obj, 5, obj]
	 * yields two tags.
	 */
	public static List<AlbumTag> parseJsonArray(JSONArray jsonArray){
		List<AlbumTag> tags = null;
		if(jsonArray != null){
			tags = new ArrayList<AlbumTag>();
			for(int i = 0, len = jsonArray.length(); i < len; i++){
				AlbumTag tag = null;
				try {
					tag = parseJsonObject(jsonArray.getJSONObject(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// tag stays null only when getJSONObject threw, because parseJsonObject returns
				// null only for a null argument.
				if(tag != null){
					tags.add(tag);
				}
			}
		}
		return tags;
	}
	
	/**
	 * Returns null only for null input; otherwise it always returns a tag, even when no expected
	 * key is present.
	 */
	public static AlbumTag parseJsonObject(JSONObject jsonObject){
		AlbumTag tag = null;
		if(jsonObject != null){
			tag = new AlbumTag();
			try {
				tag.setAlbumParentId(jsonObject.getInt("albumParentId"));
			} catch (JSONException e) {
			}
			
			try {
				tag.setAlbumChildId(jsonObject.getInt("albumChildId"));
			} catch (JSONException e) {
			}
			
			// Runs after the "albumChildId" read, so when both keys exist the "albumId" value
			// wins. When only one key exists, that value fills albumChildId.
			try {
				tag.setAlbumChildId(jsonObject.getInt("albumId"));
			} catch (JSONException e) {
			}
			
			try {
				tag.setAlbumIcon(jsonObject.getString("albumIcon"));
			} catch (JSONException e) {
			}
			try {
				tag.setAlbumName(jsonObject.getString("albumName"));
			} catch (JSONException e) {
			}
			
			try {
				tag.setAlbumDesp(jsonObject.getString("albumDesp"));
			} catch (JSONException e) {
			}
			
			try {
				tag.setAlbumConcernedPersonNum(jsonObject.getInt("albumConcernedPersonNum"));
			} catch (JSONException e) {
			}
			
			try {
				tag.setAlbumMasterTotalNum(jsonObject.getInt("albumMasterTotalNum"));
			} catch (JSONException e) {
			}
			
			try {
				tag.setAlbumNewMasterNum(jsonObject.getInt("albumNewMasterNum"));
			} catch (JSONException e) {
			}
		}
		return tag;
	}

	public int getAlbumChildId() {
		return albumChildId;
	}

	public int getAlbumConcernedPersonNum() {
		return albumConcernedPersonNum;
	}

	public String getAlbumDesp() {
		return albumDesp;
	}

	public String getAlbumIcon() {
		return albumIcon;
	}

	public int getAlbumMasterTotalNum() {
		return albumMasterTotalNum;
	}

	public String getAlbumName() {
		return albumName;
	}

	public int getAlbumNewMasterNum() {
		return albumNewMasterNum;
	}

	public int getAlbumParentId() {
		return albumParentId;
	}

	public void setAlbumChildId(int albumChildId) {
		this.albumChildId = albumChildId;
	}

	public void setAlbumConcernedPersonNum(int albumConcernedPersonNum) {
		this.albumConcernedPersonNum = albumConcernedPersonNum;
	}

	public void setAlbumDesp(String albumDesp) {
		this.albumDesp = albumDesp;
	}

	public void setAlbumIcon(String albumIcon) {
		this.albumIcon = albumIcon;
	}

	public void setAlbumMasterTotalNum(int albumMasterTotalNum) {
		this.albumMasterTotalNum = albumMasterTotalNum;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public void setAlbumNewMasterNum(int albumNewMasterNum) {
		this.albumNewMasterNum = albumNewMasterNum;
	}

	public void setAlbumParentId(int albumParentId) {
		this.albumParentId = albumParentId;
	}
	
}
