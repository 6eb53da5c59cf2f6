/*
 * Stand-in for Alibaba's UT analytics SDK (com.ut.mini.UTTracker), which has no Maven artifact:
 * sends a hit; here it is written to the log.
 */
package com.ut.mini;

import android.util.Log;

import java.util.Map;

public class UTTracker {
    public void send(Map<String, String> hit) {
        Log.d("UTTracker", String.valueOf(hit));
    }
}
