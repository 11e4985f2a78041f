// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// the advice class that customises the SDK's notifications; the defaults are the SDK's own.
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

public class IMNotification {
    protected final Pointcut pointcut;

    public IMNotification(Pointcut pointcut) {
        this.pointcut = pointcut;
    }
}
