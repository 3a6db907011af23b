/*
 * Turns one course's entry in a JSON response into a video details holder, or returns null when
 * the response is null or holds no object under the course number. Each key is read in its own try
 * block, so a missing key only prints a stack trace and leaves that field null, or 0 for code.
 * Parsing never fills courseNumber; only setCourseNumber does.
 */
package com.zenvetia.core.greendao.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiJiaVideoDetailsEntity {
	private int code;
	private String courseNumber;
	private String signalLink;
	private String signalSize;
	private String videoLink;
	private String videoSize;

	public static BaiJiaVideoDetailsEntity parseFromJsonObject(JSONObject responseObject, String courseNumber) {
		JSONObject videoObject = null;
		try {
			videoObject = responseObject != null ? responseObject.getJSONObject(courseNumber) : null;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		BaiJiaVideoDetailsEntity videoDetailsEntity = null;
		if (responseObject != null && videoObject != null) {
			videoDetailsEntity = new BaiJiaVideoDetailsEntity();
			try {
				// "sizes" and "urls" are nested objects, and only their "SD" entries are kept. If
				// either the outer object or its "SD" key is missing, that field stays null.
				videoDetailsEntity.setVideoSize(videoObject.getJSONObject("sizes").getString("SD"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				// The top-level "package_url" and "package_size" keys fill signalLink and
				// signalSize, both kept as strings.
				videoDetailsEntity.setSignalLink(videoObject.getString("package_url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				videoDetailsEntity.setVideoLink(videoObject.getJSONObject("urls").getString("SD"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				videoDetailsEntity.setSignalSize(videoObject.getString("package_size"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				// If "code" is missing, code keeps its default of 0 while the fields read before
				// it are kept.
				videoDetailsEntity.setCode(videoObject.getInt("code"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return videoDetailsEntity;
	}

	public int getCode() {
		return code;
	}

	public String getCourseNumber() {
		return courseNumber;
	}

	public String getSignalLink() {
		return signalLink;
	}

	public String getSignalSize() {
		return signalSize;
	}

	public String getVideoLink() {
		return videoLink;
	}

	public String getVideoSize() {
		return videoSize;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCourseNumber(String courseNumber) {
		this.courseNumber = courseNumber;
	}

	public void setSignalLink(String signalLink) {
		this.signalLink = signalLink;
	}

	public void setSignalSize(String signalSize) {
		this.signalSize = signalSize;
	}

	public void setVideoLink(String videoLink) {
		this.videoLink = videoLink;
	}

	public void setVideoSize(String videoSize) {
		this.videoSize = videoSize;
	}
	@Override
	public String toString() {
		// Each label follows the previous value with no separator, so a null courseNumber prints
		// as "courseNumber : nullvideoSize : ...".
		return "BaiJiaVideoDetailsEntity{" +
				"courseNumber : "+courseNumber +
				"videoSize : "+videoSize +
				"signalSize : "+signalSize +
				"videoLink : "+videoLink +
				"signalLink : "+signalLink +
				"code : "+code +
				"}";
	}
}
