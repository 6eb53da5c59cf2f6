/*
 * Receives push SDK broadcasts and branches on the intent action. Only a notification tap starts
 * anything: it opens SplashActivity, and when the extra JSON asks for an H5 URL, it schedules
 * DelayedOpenWebTask on a Handler to show that page. A connection change is logged as a warning.
 * Any Throwable from parsing or launching is caught and logged, so it never escapes onReceive.
 */
package com.zenvavik.ivy.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zenvavik.common.util.JsonUtils;
import com.zenvavik.ivy.SplashActivity;
import com.zenvavik.ivy.jpush.message.BaseMessage;

public class JPushMessageReceiver extends BroadcastReceiver {
	private static final String TAG = JPushMessageReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		// The catch covers the whole branch, including a null extras bundle, which would throw
		// once bundleToString reads its keys.
		try {

			String action = intent.getAction();
			Bundle bundle = intent.getExtras();
			new StringBuilder("onReceive: intent action= ").append(intent.getAction()).append(", extras= ").append(bundleToString(bundle));

			if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
				String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
				new StringBuilder("[MyReceiver] 接收Registration Id : ").append(regId);

			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
				new StringBuilder("[MyReceiver] 接收到推送下来的自定义消息: ").append(bundle.getString(JPushInterface.EXTRA_MESSAGE));

			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
				int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
				new StringBuilder("[MyReceiver] 接收到推送下来的通知的ID: ").append(notificationId);

			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
				bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
				String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
				new StringBuilder("handleNotification: extra = ").append(extra);

				// A missing or empty extra falls back to just opening the splash screen.
				if (TextUtils.isEmpty(extra)) {
					launchSplash(context);

				} else {
					// A parse that yields null, or a message with an empty showType, also falls
					// back to the splash screen and stops there.
					BaseMessage jpushContent = JsonUtils.fromJson(extra, BaseMessage.class);
					if (jpushContent == null || TextUtils.isEmpty(jpushContent.getShowType())) {
						launchSplash(context);
						return;
					}

					// Only this showType opens a page; any other non-empty showType does nothing
					// further.
					if ("open_app_with_h5url".equals(jpushContent.getShowType())) {
						launchSplash(context);
						String url = jpushContent.getShowValue();

						// 延后200ms启动展示页
						Handler handler = new Handler();
						// The no-argument Handler binds to the looper of the calling thread, which
						// is the main thread in onReceive. The task also gets the handler, so the
						// page request runs after the splash launch has been issued.
						handler.postDelayed(new DelayedOpenWebTask(this, context, url, handler), 200L);
					}
				}

			} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(action)) {
				new StringBuilder("[MyReceiver] 用户收到到RICH PUSH CALLBACK: ").append(bundle.getString(JPushInterface.EXTRA_EXTRA));

			} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(action)) {
				// Read from the intent rather than the bundle, defaulting to false when the extra
				// is absent.
				boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
				Log.w(TAG, "[MyReceiver]" + action + " connected state change to " + connected);

			} else {
				new StringBuilder("[MyReceiver] Unhandled intent - ").append(action);
			}
		} catch (Throwable e) {
			Log.w(TAG, "Cann't process jpush message", e);
		}
	}

	/**
	 * A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start one
	 * from it.
	 */
	private static void launchSplash(Context context) {
		// 打开自定义的Activity
		Intent i = new Intent(context, SplashActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	// 拼接所有的 intent extra 数据
	private static String bundleToString(Bundle bundle) {
		// Each key becomes a "\nkey:..., value:..." line. The notification ID is read as an int
		// and the connection flag as a boolean, because getString returns null for values of those
		// types; every other key is read with getString.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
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
