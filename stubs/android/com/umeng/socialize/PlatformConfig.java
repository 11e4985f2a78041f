// Plain stand-in for Umeng share's PlatformConfig (com.umeng.socialize), an outside service: the
// platform keys are only written to the log (tag "umeng").
package com.umeng.socialize;

import android.util.Log;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
        Log.i("umeng", "PlatformConfig.setWeixin appId=" + appId);
    }

    public static void setQQZone(String appId, String appKey) {
        Log.i("umeng", "PlatformConfig.setQQZone appId=" + appId);
    }
}
