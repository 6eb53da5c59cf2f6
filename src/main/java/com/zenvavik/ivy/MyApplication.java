/*
 * Application entry point that logs its entry and calls the superclass onCreate, then starts Umeng
 * analytics, JPush push and Stetho in that order; onLowMemory only delegates.
 */
package com.zenvavik.ivy;

import android.app.Application;
import android.util.Log;

import com.zenvavik.common.stetho.StethoHelper;
import com.zenvavik.ivy.ui.UmengStatsUtil;
import com.zenvavik.ivy.ui.jpush.JPushHelper;

public class MyApplication extends Application {


    private final String logTag = MyApplication.class.getSimpleName();


    @Override
    public void onCreate() {
        Log.d(logTag, "onCreate()+");

        super.onCreate();

        UmengStatsUtil.initAnalytics(this);

        // 初始化推送
        JPushHelper.initJPush(this);

        StethoHelper.initStetho(getApplicationContext());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

}
