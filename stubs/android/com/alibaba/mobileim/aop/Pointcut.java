// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// the place of the SDK's UI that an advice class is built for (the app only passes it on).
package com.alibaba.mobileim.aop;

public class Pointcut {
}
