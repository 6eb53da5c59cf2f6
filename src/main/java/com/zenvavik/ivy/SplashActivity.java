/*
 * Launch screen. When not the task root it finishes, first relaunching itself in a new task if
 * opened by a "youmai" URI. Otherwise it registers push, marks first run, requests location and
 * posts SplashRunnable after a delay. onDestroy removes the pending post, and startGuide opens the
 * guide and finishes.
 */
package com.zenvavik.ivy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.zenvavik.common.util.DeviceInfo;
import com.zenvavik.ivy.service.push.PushHelper;
import com.zenvavik.ivy.settings.AppSettings;
import com.zenvavik.ivy.base.BaseActivity;

/**
 * 启动页面
 */
public class SplashActivity extends BaseActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Holds the delayed SplashRunnable so onDestroy can cancel it.
     */
    private final Handler handler = new Handler();

    /**
     * 跳转到引导页并关闭启动页
     */
    static void startGuide(SplashActivity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 不是任务栈根时直接结束，若由youmai scheme唤起则在新任务中重新启动本页面
        if (!SplashActivity.this.isTaskRoot()) {
            Intent intent = getIntent();
            Uri data = intent.getData();
            Context context = getApplicationContext();
            // Only a URI with exactly this scheme triggers the relaunch; every other non-root
            // launch just finishes.
            if (data != null && data.getScheme().equals("youmai")) {
                Intent activityIntent = new Intent(context, SplashActivity.class);
                // NEW_TASK is needed because the start comes from the application context, not an
                // activity.
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(activityIntent);
            }
            finish();
            return;
        }

        setContentView(getLayoutInflater().inflate(R.layout.activity_splash, null, false));

        Context context = getApplicationContext();

        //注册推送
        PushHelper.init(context);
        // The device id and the JPush registration ID are passed together to PushHelper.
        PushHelper.register(context, DeviceInfo.getDeviceId(context), JPushInterface.getRegistrationID(context));
        AppSettings.getInstance(context).setFirstRun(true);

        //请求位置信息
        requestLocation();

        // 3 × 1000 ms gives a 3-second splash delay.
        handler.postDelayed(new SplashRunnable(this, context), 3 * 1000L);
    }

    @Override
    protected void onDestroy() {
        // 延时结束前关闭启动页时不再跳转
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
