// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// the application that YWAPI.init was given.
package com.alibaba.mobileim;

import android.app.Application;

public class YWChannel {
    static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }
}
