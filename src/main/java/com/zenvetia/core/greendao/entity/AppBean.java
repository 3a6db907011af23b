/*
 * Plain holder pairing an int icon with a function name; id is never assigned in this class, so
 * getId always returns 0.
 */
package com.zenvetia.core.greendao.entity;

public class AppBean {
	/** 名称 */
	private String funcName;
	/** 图标 */
	private int icon;
	
	private int id;
	
	public AppBean(int icon, String funcName) {
		super();
		this.funcName = funcName;
		this.icon = icon;
	}
	public String getFuncName() {
		return funcName;
	}
	public int getIcon() {
		return icon;
	}
	public int getId() {
		return id;
	}
	
}
