/*
 * Handles JPush broadcasts. Each action is logged, and two actions lead to real work. A
 * registration-id broadcast stores the id in the device cache with the MAC address, and in the
 * preferences through JPushHelper. An opened notification launches the splash screen. When the
 * JSON extra asks for an H5 page, a StoreLaunchRetry is also scheduled, which opens
 * RecommendedStoreActivity once the splash and guide screens have left the top.
 */
package com.zenvavik.ivy.ui.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zenvavik.common.util.DeviceInfo;
import com.zenvavik.common.util.JsonUtils;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.ui.jpush.message.BaseMessage;
import com.zenvavik.ivy.ui.launch.SplashActivity;

/**
 * 自定义接收器
 */

public class JPushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = JPushMessageReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Everything runs inside one catch of Throwable, so a malformed broadcast is only logged.
        try {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "onReceive: intent action= " + intent.getAction() + ", extras= " + bundleToString(bundle));

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

                // save to device cache
                String mac = DeviceInfo.getMacAddress(context);
                CacheProvider.getDeviceCache(context).saveDeviceInfo(mac, regId);

                JPushHelper.saveRegistrationId(context, regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

                int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                handleNotification(context, notificationId, bundle);

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(action)) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(action)) {
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Log.w(TAG, "[MyReceiver]" + action + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + action);
            }
        } catch (Throwable ex) {
            Log.w(TAG, "Cann't process jpush message", ex);
        }
    }

    /**
     * Empty extras, JSON that cannot be parsed, or a missing showType all just open the splash
     * screen. "open_app_with_h5url" opens the splash screen and also schedules the page in
     * showValue. Any other showType does nothing.
     */
    private void handleNotification(Context context, int notificationId, Bundle bundle) {

        /**
         * json格式的数据应该是：
         * <pre>
         * {"showType":"open_app_with_h5url","showValue":"url"}
         * </pre>
         */
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.d(TAG, "handleNotification: extra = " + extra);
        if (TextUtils.isEmpty(extra)) {
            openSplash(context);
        } else {
            BaseMessage message = null;
            // A parse failure is caught so it leaves message null and falls through to the splash
            // case below.
            try {
                message = JsonUtils.fromJson(extra, BaseMessage.class);
            } catch (RuntimeException ex) {
                Log.w(TAG, "unreadable extra", ex);
            }
            if (message == null || TextUtils.isEmpty(message.getShowType())) {
                openSplash(context);
            } else if ("open_app_with_h5url".equals(message.getShowType())) {
                // The splash screen is started first, and the store page is only opened after
                // splash and guide have cleared the top, so it appears above them.
                openSplash(context);
                startRecommendedStoreDelayed(context, message.getShowValue());
            }
        }
    }

    private void openSplash(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void startRecommendedStoreDelayed(Context context, String url) {
        // The Handler is bound to the thread running onReceive, so StoreLaunchRetry runs and
        // reposts itself on that same looper.
        Handler handler = new Handler();
        // The first check runs 200 ms after the notification is opened.
        handler.postDelayed(new StoreLaunchRetry(this, context, url, handler), 200L);
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id and connection flag are read with their own typed getters; every
            // other key is read as a string.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
