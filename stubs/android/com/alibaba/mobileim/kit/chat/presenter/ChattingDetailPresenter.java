// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// the presenter of the chat page (the app only passes it on).
package com.alibaba.mobileim.kit.chat.presenter;

public class ChattingDetailPresenter {
}
