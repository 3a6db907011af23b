/*
 * Holds one recommended user entry: a picture URL, a score kept as text, a nickname, a count, a
 * user id, a VIP flag and a relation code. Each field is written and read only through its
 * matching setter and getter, with no checks.
 */
package com.zenvetia.core.greendao.entity;

public class HeaderRecommendEntity {
	private String imageUrl;
	/**
	 * The score is stored as a String, not a number, so any parsing or formatting is left to the
	 * caller.
	 */
	private String impressScore;
	private String userNickName;
	private int postMasterCount;
	private int userId;
	private int isVip;
	private int relation;//是否是好友1：是2：不是好友 0：是自己
	
	public String getImageUrl() {
		return imageUrl;
	}
	public String getImpressScore() {
		return impressScore;
	}
	
	public int getIsVip() {
		return isVip;
	}
	public int getPostMasterCount() {
		return postMasterCount;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setImpressScore(String impressScore) {
		this.impressScore = impressScore;
	}

	public void setIsVip(int isVip) {
		this.isVip = isVip;
	}
	public void setPostMasterCount(int postMasterCount) {
		this.postMasterCount = postMasterCount;
	}
	public String getUserNickName() {
		return userNickName;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getRelation() {
		return relation;
	}

	public void setRelation(int relation) {
		this.relation = relation;
	}
}
