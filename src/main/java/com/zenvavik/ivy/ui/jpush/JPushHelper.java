/*
 * Sets up the JPush push service and keeps the registration id it returns. initJPush picks a tag
 * set, initialises the SDK and then applies the tags. The id is stored by JPushMessageReceiver
 * through saveRegistrationId and read back by getRegistrationId from the cache preferences.
 */
package com.zenvavik.ivy.ui.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.zenvavik.common.util.DeviceInfo;
import com.zenvavik.common.util.NetworkUtil;
import com.zenvavik.ivy.cache.CacheProvider;

import java.util.HashSet;
import java.util.Set;

public class JPushHelper {
    static final String TAG = JPushHelper.class.getSimpleName();

    /**
     * 每个应用版本设置一个tag
     * 如果debug模式下，设置为debug模式并使用测试tag
     */
    public static void initJPush(Context context) {
        // Only one tag is ever added: the shared test tag in debug builds, or a tag per app
        // version in release builds.
        Set<String> tags = new HashSet<String>();

        DeviceInfo.AppInfo appInfo = DeviceInfo.getAppInfo(context);
        if (NetworkUtil.isDebug(context)) {
            JPushInterface.setDebugMode(true);
            tags.add("tag_android_test");
        } else {
            // Dots become underscores, so versionName "2.3.1" gives the tag "tag_android_2_3_1".
            tags.add("tag_android_" + appInfo.versionName.replace(".", "_"));
        }
        // init runs before setTags so that the tags are sent to an SDK that is already
        // initialised.
        JPushInterface.init(context);
        JPushInterface.setTags(context, tags, new StoreTagCallback());
    }

    public static void setPushEnabled(Context context, boolean enabled) {
        if (enabled)
            JPushInterface.resumePush(context);
        else
            JPushInterface.stopPush(context);
    }

    public static String getRegistrationId(Context context) {
        // Returns an empty string until the receiver has saved an id.
        return CacheProvider.getCachePreferences(context).getString("ivy.cache..JpushRegID","");
    }

    /**
     * Returns the id it was given so that callers can store it and use it in one expression.
     */
    public static String saveRegistrationId(Context context,String regId) {
        CacheProvider.getCachePreferences(context).putString("ivy.cache..JpushRegID",regId);
        return regId;
    }
}
