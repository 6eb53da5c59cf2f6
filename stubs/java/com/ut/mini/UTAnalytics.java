/*
 * Stand-in for Alibaba's UT analytics SDK (com.ut.mini.UTAnalytics), which has no Maven artifact:
 * keeps the set-up the app gives it and hands out the default tracker.
 */
package com.ut.mini;

import android.app.Application;
import android.content.Context;

import com.ut.mini.core.sign.UTBaseRequestAuthentication;

public class UTAnalytics {
    private static final UTAnalytics instance = new UTAnalytics();
    private final UTTracker tracker = new UTTracker();
    /**
     * Nothing reads these in this stub; the real SDK uses them to set up and sign its uploads.
     */
    boolean debug;
    Context context;
    Application application;
    String channel;
    String appVersion;
    UTBaseRequestAuthentication authentication;

    public static UTAnalytics getInstance() {
        return instance;
    }

    public void turnOnDebug() {
        debug = true;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAppApplicationInstance(Application application) {
        this.application = application;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRequestAuthentication(UTBaseRequestAuthentication authentication) {
        this.authentication = authentication;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public UTTracker getDefaultTracker() {
        return tracker;
    }
}
