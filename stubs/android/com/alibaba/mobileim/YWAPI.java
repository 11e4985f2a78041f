// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// init only keeps the application and writes to the log (tag "alibaba-im"); getIMKitInstance gives
// the kit of that user.
package com.alibaba.mobileim;

import android.app.Application;
import android.util.Log;

public class YWAPI {
    public static void init(Application application, String appKey) {
        YWChannel.sApplication = application;
        Log.i("alibaba-im", "YWAPI.init appKey=" + appKey);
    }

    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        return new YWIMKit(userId, appKey);
    }
}
