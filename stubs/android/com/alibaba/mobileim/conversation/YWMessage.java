// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// a chat message (the app only passes it on).
package com.alibaba.mobileim.conversation;

public interface YWMessage {
}
