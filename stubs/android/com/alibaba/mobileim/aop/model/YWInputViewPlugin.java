// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// a plugin of the chat input bar (the app only passes the list on).
package com.alibaba.mobileim.aop.model;

public class YWInputViewPlugin {
}
