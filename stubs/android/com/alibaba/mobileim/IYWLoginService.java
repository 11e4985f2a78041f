// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// logs an IM user in.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {
    void login(YWLoginParam param, IWxCallback callback);
}
