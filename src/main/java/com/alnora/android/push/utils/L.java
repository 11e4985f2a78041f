/*
 * Static logging helper: `i` writes each message at error level under one fixed tag.
 */
package com.alnora.android.push.utils;

import android.util.Log;

public class L {
    public static final boolean debug = false;

    private static final String TAG = "AndroidPush=-----------";

    public static void i(String msg){
        Log.e(TAG,msg);
    }
}
