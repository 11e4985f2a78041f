// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// a conversation of the chat page.
package com.alibaba.mobileim.conversation;

public interface YWConversation {
    YWConversationType getConversationType();
}
