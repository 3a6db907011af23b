/*
 * Turns one course's entry in a JSON response into an audio details holder. If the response is
 * null or has no object under the course number, null is returned. Each field is read in its own
 * try block, so a missing or mistyped key only prints a stack trace and leaves that field at its
 * default.
 */
package com.zenvetia.core.greendao.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiJiaAudioDetailsEntity {
	private String audioUrl;
	private int code;
	private String message;
	private long size;

	public static BaiJiaAudioDetailsEntity parseFromJsonObject(JSONObject responseObject, String courseNumber) {
		JSONObject audioObject = null;
		try {
			if (responseObject != null) {
				// getJSONObject throws when the key is absent or not an object; the catch leaves
				// audioObject null, which makes the method return null.
				audioObject = responseObject.getJSONObject(courseNumber);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		BaiJiaAudioDetailsEntity audioDetailsEntity = null;
		if (responseObject != null && audioObject != null) {
			audioDetailsEntity = new BaiJiaAudioDetailsEntity();
			try {
				// If "code" is missing, code stays 0 while the URL, size and message are still
				// read.
				audioDetailsEntity.setCode(audioObject.getInt("code"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				audioDetailsEntity.setAudioUrl(audioObject.getString("url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				audioDetailsEntity.setSize(audioObject.getLong("size"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				audioDetailsEntity.setMessage(audioObject.getString("msg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return audioDetailsEntity;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
 
	public long getSize() {
		return size;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSize(long size) {
		this.size = size;
	}  

}
