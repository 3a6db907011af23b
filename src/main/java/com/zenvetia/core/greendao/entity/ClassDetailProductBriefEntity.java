package com.zenvetia.core.greendao.entity;

public class ClassDetailProductBriefEntity {
	//批次编号
	private String itemNo;
	//学习目标
	private String learningTarget;
	//服务
	private String correspondingService;
	//适用人
	private String applicationPeople;
	//课程特色
	private String classTypeFeature;
	/**
	 * @return the itemNo
	 */
	public String getItemNo() {
		return itemNo;
	}
	/**
	 * @param itemNo the itemNo to set
	 */
	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}
	/**
	 * @return the learningTarget
	 */
	public String getLearningTarget() {
		return learningTarget;
	}
	/**
	 * @param learningTarget the learningTarget to set
	 */
	public void setLearningTarget(String learningTarget) {
		this.learningTarget = learningTarget;
	}
	/**
	 * @return the correspondingService
	 */
	public String getCorrespondingService() {
		return correspondingService;
	}
	/**
	 * @param correspondingService the correspondingService to set
	 */
	public void setCorrespondingService(String correspondingService) {
		this.correspondingService = correspondingService;
	}
	/**
	 * @return the applicationPeople
	 */
	public String getApplicationPeople() {
		return applicationPeople;
	}
	/**
	 * @param applicationPeople the applicationPeople to set
	 */
	public void setApplicationPeople(String applicationPeople) {
		this.applicationPeople = applicationPeople;
	}
	/**
	 * @return the classTypeFeature
	 */
	public String getClassTypeFeature() {
		return classTypeFeature;
	}
	/**
	 * @param classTypeFeature the classTypeFeature to set
	 */
	public void setClassTypeFeature(String classTypeFeature) {
		this.classTypeFeature = classTypeFeature;
	}
	
}
