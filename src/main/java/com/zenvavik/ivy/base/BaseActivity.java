/*
 * Base for the app's activities. It locks portrait and reports page appear and disappear on each
 * resume and pause, and treats the home button as back. It requests AMap location with itself as
 * callback and cancels Volley requests tagged with itself on destroy. It shows at most one
 * progress dialog, kept on screen for at least 500 ms. Every startActivity call through it adds
 * NEW_TASK.
 */
package com.zenvavik.ivy.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.android.volley.RequestQueue;
import com.ut.mini.UTPageHitHelper;
import com.zenvavik.common.view.dialog.ProgressDialogFragment;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.core.city.CityLocationListener;
import com.zenvavik.ivy.core.city.LocationCallback;
import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.http.request.RequestManager;

/**
 * Activity 基类
 */
public class BaseActivity extends AppCompatActivity implements LocationCallback {
    private static final String TAG = BaseActivity.class.getSimpleName();

    //加载框相关
    private ProgressDialogFragment progressDialog;
    //进度框开始显示的时间
    private long progressStartTime;
    /**
     * Used only for the delayed hide of the progress dialog; showProgress clears it.
     */
    private Handler handler = new Handler();

    /**
     * 定位相关
     */
    private CityLocationListener cityLocationListener;

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so subclasses are always portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        UTPageHitHelper.getInstance().pageAppear(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        UTPageHitHelper.getInstance().pageDisAppear(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The method still falls through to super, whose result is returned.
                super.onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 申请地理位置信息
     */
    protected final void requestLocation() {
        Context context = getApplicationContext();

        // The listener is created once and reused; its callback is reset to this activity on each
        // request.
        if (null == cityLocationListener) {
            cityLocationListener = new CityLocationListener(context);
        }
        cityLocationListener.setLocationCallback(this);
        LocationManagerProxy locationManager = LocationManagerProxy.getInstance(context);
        // Zero time and distance thresholds are passed with the "lbs" provider string.
        locationManager.requestLocationData("lbs", 0L, 0f, cityLocationListener);
    }

    /**
     * Default does nothing; subclasses override to receive the result.
     */
    @Override
    public void onLocationResult(AMapLocation aMapLocation, City city) {

    }

    @Override
    protected void onDestroy() {
        RequestQueue requestQueue = RequestManager.getRequestQueue(getApplicationContext());
        // cancelAll with this activity cancels every queued request tagged with it.
        requestQueue.cancelAll(this);
        // Hook for subclasses, called after their tagged requests are cancelled.
        onRequestDestroyed(requestQueue);

        hideProgress();

        super.onDestroy();
    }

    protected void onRequestDestroyed(RequestQueue queue) {

    }

    protected final void showProgress(String message) {
        try {
            // A null or empty message falls back to the loading string.
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.loading);
            }

            // Clears a pending delayed hide and the current dialog, so an earlier hide cannot
            // close the new dialog.
            handler.removeCallbacksAndMessages(null);
            dismissProgress();

            progressStartTime = System.currentTimeMillis();
            progressDialog = new ProgressDialogFragment();
            progressDialog.setMessage(message);
            progressDialog.show(getSupportFragmentManager(), "ProgressDialog");
        } catch (Throwable t) {
            Log.w(TAG, t);
        }
    }

    protected final void hideProgress() {
        // Shown at t and hidden at t+200 ms, the hide is posted 300 ms later; hidden at t+800 ms,
        // it closes at once. Never shown, the start time is 0 and the delta is large.
        long delta = System.currentTimeMillis() - progressStartTime;
        if (delta < 500L) {
            handler.postDelayed(new HideProgressRunnable(this), 500L - delta);
        } else {
            dismissProgress();
        }
    }

    private void dismissProgress() {
        try {
            if (progressDialog != null) {
                // Allowing state loss lets this run after the activity has saved its state.
                progressDialog.dismissAllowingStateLoss();
                progressDialog = null;
            }
        } catch (Throwable t) {
            Log.w(TAG, t);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // This changes the caller's intent and applies to every start made through this class.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }

}
