/*
 * Splash screen that starts device and push registration, a category refresh and permission
 * requests, then hands off to the guide or home after a fixed delay. onCreate first checks whether
 * this instance is the root of its task. If it is not, it finishes at once, and only relaunches
 * itself in a new task when opened through a link with the "youmai" scheme. Otherwise it shows the
 * splash layout, and initServices posts a SplashDelayRunnable on the handler inherited from
 * BaseActivity, which later calls goToGuide or goToHome.
 */
package com.zenvavik.ivy.ui.launch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvavik.common.util.DeviceInfo;
import com.zenvavik.ivy.BaseActivity;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.ui.home.HomeActivity;
import com.zenvavik.ivy.ui.jpush.JPushHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页.
 */
public class SplashActivity extends BaseActivity{
    private static final String TAG = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An instance that is not the task root was opened on top of an existing task, so it skips
        // the startup work.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final Uri uri = intent.getData();
            final Context context = getApplicationContext();
            if (uri != null && uri.getScheme().equals("youmai")) {
                final Intent newIntent = new Intent(context, SplashActivity.class);
                // Needed because the start goes through the application context, which has no task
                // of its own.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(newIntent);
            }
            finish();
            return;
        }

        setContentView(createSplashView());

        initServices(getApplicationContext());
    }

    /**
     * Push registration and the category refresh start before the delayed hand-off. The runnable
     * fires on this thread's looper after 3000 ms, which is 3 seconds, unless the splash is
     * destroyed first: BaseActivity's onDestroy clears its handler.
     */
    private void initServices(Context context){
        registerPush(context);

        CacheProvider.getCategoryCache(context).refreshCategories(true);

        checkPermissions();

        handler.postDelayed(new SplashDelayRunnable(this, context), 3000);
    }

    /**
     * Asks for the runtime permissions that location and the device id need, those not yet granted.
     */
    private void checkPermissions(){
        List<String> missing = new ArrayList<>();
        // Fine and coarse location plus phone state, checked one at a time so that only the
        // missing ones are requested.
        for (String p : new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE}) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (!missing.isEmpty()) {
            // Request code 1 identifies this request in the permission result callback. The
            // delayed hand-off posted after this call is not tied to the user's answer.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
        }
    }

    private void registerPush(Context context){
        //先清空, 后保存
        CacheProvider.getDeviceCache(context).clear();
        // Stores the MAC address paired with the push registration id, after the clear above.
        CacheProvider.getDeviceCache(context).saveDeviceInfo(DeviceInfo.getMacAddress(context), JPushHelper.getRegistrationId(context));
    }

    private View createSplashView(){
        LayoutInflater layoutInflater = getLayoutInflater();
        return layoutInflater.inflate(R.layout.activity_splash, null, false);
    }

    protected void goToHome(){
        Intent intent = new Intent(this, HomeActivity.class);
        // Home is started with the new-task flag, and the splash then finishes so back does not
        // return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish(); //结束当前界面
    }

    final void goToGuide(){
        Intent intent = new Intent(this, GuideActivity.class);
        // Unlike goToHome, this sets no new-task flag.
        startActivity(intent);
        finish();
    }
}
