/*
 * Delayed splash hand-off. On the first launch, or the first after an update, it records the
 * launch and opens the guide; otherwise it opens home.
 */
package com.zenvavik.ivy.ui.launch;

import android.content.Context;

import com.zenvavik.ivy.cache.local.LaunchStateStore;

/**
 * 启动页.
 */
class SplashDelayRunnable implements Runnable {
    final SplashActivity activity;
    final Context context;

    SplashDelayRunnable(SplashActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        if(LaunchStateStore.isFirstLaunchOrUpdated(context)){
            LaunchStateStore.recordLaunch(context);
            activity.goToGuide();
        }else {
            activity.goToHome();
        }
    }
}
