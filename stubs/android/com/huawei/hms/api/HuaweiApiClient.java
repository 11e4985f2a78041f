// Plain stand-in for Huawei HMS's HuaweiApiClient (com.huawei.hms.api), an outside service (push):
// there is no connection; disconnect() is written to the log (tag "hms").
package com.huawei.hms.api;

import android.util.Log;

public class HuaweiApiClient {
    public void disconnect() {
        Log.i("hms", "HuaweiApiClient.disconnect");
    }
}
