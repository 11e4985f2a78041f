// Plain stand-in for the Umeng common SDK's UMConfigure (com.umeng.commonsdk), an outside service:
// nothing is sent anywhere; the call is written to the log (tag "umeng").
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i("umeng", "UMConfigure.init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
    }
}
