/*
 * Stand-in for Umeng social SDK's obfuscated log class com.umeng.socialize.utils.i (SDK not available):
 * c = debug log, d = error log, written to android.util.Log.
 */
package com.umeng.socialize.utils;

import android.util.Log;

public class i {

    public static void c(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
