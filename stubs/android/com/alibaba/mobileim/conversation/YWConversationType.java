// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// the kinds of conversation that the app tells apart.
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    SHOP, Tribe
}
