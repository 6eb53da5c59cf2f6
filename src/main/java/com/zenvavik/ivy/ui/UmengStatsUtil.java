/*
 * Wraps the UT analytics library. initAnalytics sets up the shared UTAnalytics singleton with
 * context, channel, request authentication and app version. The other static methods record a page
 * property or send a named custom event. Each track method builds a UTCustomHitBuilder with an
 * event name, tags it with the current page from UTPageHitHelper, adds string properties and sends
 * it through the default tracker. Every send checks for a null default tracker, and in that case
 * the event is simply not sent.
 */
package com.zenvavik.ivy.ui;

import android.app.Application;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTPageHitHelper;
import com.ut.mini.UTTracker;
import com.ut.mini.core.sign.UTBaseRequestAuthentication;
import com.zenvavik.common.util.DeviceInfo;
import com.zenvavik.common.util.NetworkUtil;
import com.zenvavik.ivy.R;

import java.util.HashMap;
import java.util.Map;

public class UmengStatsUtil {

    public static void initAnalytics(Application application){
        DeviceInfo.getChannel(application);
        boolean isDebug = NetworkUtil.isDebug(application);
        // Setup runs only when NetworkUtil reports a non-debug build; in a debug build none of
        // these settings are applied.
        if (!isDebug){

            DeviceInfo.AppInfo appInfo = DeviceInfo.getAppInfo(application);

            UTAnalytics utAnalytics= UTAnalytics.getInstance();
            utAnalytics.turnOnDebug();
            utAnalytics.setContext(application);//其中Application指的是应用的Application
            utAnalytics.setAppApplicationInstance(application);
            utAnalytics.setChannel(DeviceInfo.getChannel(application));
            // The key and secret are read from string resources and passed to the library to sign
            // its requests.
            utAnalytics.setRequestAuthentication(new UTBaseRequestAuthentication(application.getString(R.string.app_key_taobao), application.getString(R.string.app_secret_taobao)));
            utAnalytics.setAppVersion(appInfo.versionName);
        }
    }

    /**
     * Builds a fresh one-entry map on each call and hands it to UTPageHitHelper for the current
     * page.
     */
    public static void updatePageProperty(String key,String value){
        Map<String, String> properties = new HashMap<String, String>();
        properties.put(key, value);
        UTPageHitHelper.getInstance().updatePageProperties(properties);
    }

    public static void trackPushSwitch(boolean isOpen) {
        // The push setting is sent as the string "true" or "false" under the property "state".
        UTHitBuilders.UTCustomHitBuilder customHitBuilder = new UTHitBuilders.UTCustomHitBuilder("SwitchPushState");
        customHitBuilder.setEventPage(UTPageHitHelper.getInstance().getCurrentPage());
        customHitBuilder.setProperty("state",String.valueOf(isOpen));
        UTTracker tracker = UTAnalytics.getInstance().getDefaultTracker();
        // This null check lets a track call made before analytics is set up do nothing instead of
        // throwing.
        if (tracker != null) {
            tracker.send(customHitBuilder.build());
        }
    }

    public static void trackStoreTypeClick(String categoryName) {
        // Sends the category name as property "storeType"; a null name is passed on unchanged.
        UTHitBuilders.UTCustomHitBuilder customHitBuilder = new UTHitBuilders.UTCustomHitBuilder("IvyClickStoreType");
        customHitBuilder.setEventPage(UTPageHitHelper.getInstance().getCurrentPage());
        customHitBuilder.setProperty("storeType", categoryName);
        UTTracker tracker = UTAnalytics.getInstance().getDefaultTracker();
        if (tracker != null) {
            tracker.send(customHitBuilder.build());
        }
    }

    public static void trackActivityClickInHome(String city, String activityName) {
        // Carries two properties, the city and the activity name, so both can be filtered on in
        // reports.
        UTHitBuilders.UTCustomHitBuilder customHitBuilder = new UTHitBuilders.UTCustomHitBuilder("ivy_click_activity_in_home");
        customHitBuilder.setEventPage(UTPageHitHelper.getInstance().getCurrentPage());
        customHitBuilder.setProperty("city", city);
        customHitBuilder.setProperty("activity_name", activityName);
        UTTracker tracker = UTAnalytics.getInstance().getDefaultTracker();
        if (tracker != null) {
            tracker.send(customHitBuilder.build());
        }
    }

    public static void trackSearchClickInHome(){
        // Sends only the event name and current page, with no properties.
        UTHitBuilders.UTCustomHitBuilder customHitBuilder = new UTHitBuilders.UTCustomHitBuilder("ivy_click_search_in_home");
        customHitBuilder.setEventPage(UTPageHitHelper.getInstance().getCurrentPage());
        UTTracker tracker = UTAnalytics.getInstance().getDefaultTracker();
        if (tracker != null) {
            tracker.send(customHitBuilder.build());
        }
    }

    public static void trackActivityClickInStoreList(String city, String type) {
        // Sends the city and type of the clicked store-list activity.
        UTHitBuilders.UTCustomHitBuilder customHitBuilder = new UTHitBuilders.UTCustomHitBuilder("ivy_click_activity_in_storelist");
        customHitBuilder.setEventPage(UTPageHitHelper.getInstance().getCurrentPage());
        customHitBuilder.setProperty("city", city);
        customHitBuilder.setProperty("type", type);
        UTTracker tracker = UTAnalytics.getInstance().getDefaultTracker();
        if (tracker != null) {
            tracker.send(customHitBuilder.build());
        }
    }

}
