// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// the places of the SDK's UI that the app customises.
package com.alibaba.mobileim.aop;

public enum PointCutEnum {
    CHATTING_FRAGMENT_UI_POINTCUT, NOTIFICATION_POINTCUT
}
