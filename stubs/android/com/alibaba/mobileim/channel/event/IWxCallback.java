// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// the answer to an asynchronous IM request.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onProgress(int progress);

    void onError(int errCode, String description);
}
