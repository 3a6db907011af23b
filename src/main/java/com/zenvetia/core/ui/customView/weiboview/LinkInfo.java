/*
 * Mutable link record; WeiboUrlSpan uses url as target and type to pick underlining.
 */
package com.zenvetia.core.ui.customView.weiboview;

public class LinkInfo {
	public int start;
	public int end;
	public String text;
	public String url;
	public int type;
}
