/*
 * Holds one coupon configuration row: an id, a key with a string value, a status, a remark and
 * create and update times kept as strings. It has only getters and setters and does no parsing.
 * valueType has no getter or setter here, so it is never assigned in this class.
 */
package com.zenvetia.core.greendao.entity;

/**
 * 优惠券相关配置信息
 */
public class CouponsConfigEntity {
	private int configId;
	private String configKey;
	/**
	 * Kept as a String whatever its real type; callers convert it themselves.
	 */
	private String configValue;
	private String valueType;
	private int configStatus;
	private String configRemark;
	/**
	 * Stored as text; nothing here parses or checks the format.
	 */
	private String configCreateTime;
	private String configUpdateTime;
	public int getConfigId() {
		return configId;
	}
	public void setConfigId(int configId) {
		this.configId = configId;
	}
	public String getConfigKey() {
		return configKey;
	}
	public void setConfigKey(String configKey) {
		this.configKey = configKey;
	}
	public String getConfigValue() {
		return configValue;
	}
	public void setConfigValue(String configValue) {
		this.configValue = configValue;
	}
	
	public int getConfigStatus() {
		return configStatus;
	}
	public void setConfigStatus(int configStatus) {
		this.configStatus = configStatus;
	}
	public String getConfigRemark() {
		return configRemark;
	}
	public void setConfigRemark(String configRemark) {
		this.configRemark = configRemark;
	}
	public String getConfigCreateTime() {
		return configCreateTime;
	}
	public void setConfigCreateTime(String configCreateTime) {
		this.configCreateTime = configCreateTime;
	}
	public String getConfigUpdateTime() {
		return configUpdateTime;
	}
	public void setConfigUpdateTime(String configUpdateTime) {
		this.configUpdateTime = configUpdateTime;
	}
	
	
}
