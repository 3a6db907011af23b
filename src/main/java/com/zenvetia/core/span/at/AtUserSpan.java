/*
 * Link data attached to a mention span, holding the mentioned user.
 */
package com.zenvetia.core.span.at;

import com.zenvetia.core.ui.customView.weiboview.LinkInfo;

/**
 * @用户对应的链接数据
 */
public class AtUserSpan extends LinkInfo {
    public AtUserEntity atUser;
}
