// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// a chat contact (the app only passes it on).
package com.alibaba.mobileim.contact;

public interface IYWContact {
}
