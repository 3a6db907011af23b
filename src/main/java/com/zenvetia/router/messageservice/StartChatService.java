/*
 * ARouter provider contract that starts a chat from a chat type, a unique code and a last-message
 * count.
 */
package com.zenvetia.router.messageservice;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface StartChatService extends IProvider {
    public void startChat(int chatType, String uniqueCode, int lastMessageCount);
}
