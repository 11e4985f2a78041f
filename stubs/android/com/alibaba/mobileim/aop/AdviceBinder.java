// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// binding a class that customises a place of the SDK's UI is only written to the log
// (tag "alibaba-im"), as no SDK UI is here to use it.
package com.alibaba.mobileim.aop;

import android.util.Log;

public class AdviceBinder {
    public static void bindAdvice(PointCutEnum place, Class<?> adviceClass) {
        Log.i("alibaba-im", "bindAdvice " + place + " -> " + adviceClass.getName());
    }
}
