// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// the chat page's services, handed to the page customisation when it is ready.
package com.alibaba.mobileim.aop.custom;

public interface IMChattingBizService {
}
