/*
 * Waits until the splash and guide screens are no longer the top activity, then opens
 * RecommendedStoreActivity with the pushed URL. It checks every 200 ms on the handler it was
 * given.
 */
package com.zenvavik.ivy.ui.jpush;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.zenvavik.common.util.NetworkUtil;
import com.zenvavik.ivy.ui.launch.GuideActivity;
import com.zenvavik.ivy.ui.launch.SplashActivity;

class StoreLaunchRetry implements Runnable {
    final JPushMessageReceiver receiver;
    final Context context;
    final String url;
    final Handler handler;

    /**
     * Starts at 25. Together with the receiver's first 200 ms delay this allows at most 25 checks,
     * the last one about 5 seconds after the notification was opened.
     */
    int retriesLeft;

    StoreLaunchRetry(JPushMessageReceiver receiver, Context context, String url, Handler handler) {
        this.receiver = receiver;
        this.context = context;
        this.url = url;
        this.handler = handler;
        this.retriesLeft = 25;
    }

    @Override
    public void run() {
        ComponentName cn = NetworkUtil.getTopComponent(context);
        if (cn != null && !cn.equals(new ComponentName(context, SplashActivity.class)) && !cn.equals(new ComponentName(context, GuideActivity.class))) {
            Intent intent = new Intent(context, RecommendedStoreActivity.class);
            // SINGLE_TOP reuses the store page if it is already on top; NEW_TASK is needed because
            // the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("ivy.webview.url", url);
            context.startActivity(intent);
        } else {
            // Decrementing before the test means the 25th failed check stops without reposting,
            // and the URL is then dropped.
            retriesLeft --;
            if (retriesLeft > 0) {
                handler.postDelayed(this, 200L);
            }
        }
    }
}
