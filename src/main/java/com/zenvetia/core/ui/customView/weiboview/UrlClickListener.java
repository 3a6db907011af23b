/*
 * Callback that WeiboUrlSpan calls with its LinkInfo in place of default URL handling.
 */
package com.zenvetia.core.ui.customView.weiboview;

public interface UrlClickListener {
	void onUrlClick(LinkInfo linkInfo);
}
