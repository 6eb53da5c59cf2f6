/*
 * Base activity that tints the status bar, making it translucent from KitKat on, forces portrait,
 * and reports page appear and disappear to UT analytics. A paused flag is set in onPause and
 * cleared in onResume; it gates showProgress, and onPause also hides any dialog. The loading
 * dialog stays up for at least 500 ms because hideProgress posts a DismissDialogTask on the shared
 * handler, and showProgress and onDestroy clear that handler. Location requests use one lazily
 * built listener that calls back onLocated, which is empty here so subclasses can override it.
 */
package com.zenvavik.ivy;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.ut.mini.UTPageHitHelper;
import com.zenvavik.common.view.dialog.LoadingDialog;
import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.ui.city.CityLocationListener;
import com.zenvavik.ivy.ui.city.LocationCallback;

public class BaseActivity extends AppCompatActivity implements LocationCallback {
    private static final String logTag = BaseActivity.class.getSimpleName();

    /**
     * Dialog currently on screen, or null when there is none; showProgress sets it and
     * dismissProgress clears it.
     */
    private LoadingDialog progressDialog;
    /**
     * Time in milliseconds when the last dialog was shown; while it is still 0, hideProgress sees
     * a huge delta and calls dismissProgress at once, which then does nothing.
     */
    private long progressStartTime;

    /**
     * Bound to the looper of the thread that builds the activity; it carries the delayed
     * DismissDialogTask.
     */
    protected Handler handler = new Handler();

    private CityLocationListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupStatusBar();

    }

    /**
     * 设置状态栏
     */
    private void setupStatusBar() {
        // The translucent flag exists only from API 19, so setTranslucentStatus is guarded here;
        // the tint below is applied on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            setTranslucentStatus(true);

        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.bg_btn);

    }

    /**
     * 设置windows中的_FLAG_TRANSLUCENT_STATUS状态
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.paused = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        UTPageHitHelper.getInstance().pageAppear(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.paused = true;
        hideProgress();
        UTPageHitHelper.getInstance().pageDisAppear(this);
    }

    private boolean paused = false;

    protected boolean isPaused() {
        return paused;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (Up) item acts as Back; for every item, home included, the returned value still
        // comes from the superclass call below.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 显示toast提示
     */
    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /* --------------------------------- location ----------------------------------- */

    protected void requestLocation() {
        Context context = getApplicationContext();
        // Created once with the application context and then reused; setCallback runs on every
        // call so that results reach this activity's onLocated.
        if (this.locationListener == null) {
            this.locationListener = new CityLocationListener(context);
        }
        this.locationListener.setCallback(this);

        LocationManagerProxy locationManagerProxy = LocationManagerProxy.getInstance(context);

        locationManagerProxy.requestLocationData(
                "lbs", // provider
                0, // 指定时间间隔
                0, // 指定距离间隔
                this.locationListener);
    }

    @Override
    public void onLocated(AMapLocation aMapLocation, City currentCity) {

    }

    /* --------------------------------- progress dialog ----------------------------------- */

    @Override
    protected void onDestroy() {
        // Cancels every pending callback and message on the shared handler, so no posted task runs
        // against the destroyed activity.
        hideProgress();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shows a new loading dialog unless paused; a null or empty message falls back to
     * R.string.loading, and any Throwable is logged and swallowed.
     */
    protected void showProgress(String message) {
        try {
            if (isPaused()) {
                return;
            }
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.loading);
            }
            // The old dialog and any pending delayed dismiss go at once, so that dismiss cannot
            // close the new dialog.
            handler.removeCallbacksAndMessages(null);
            dismissProgress();
            this.progressStartTime = System.currentTimeMillis();
            progressDialog = new LoadingDialog();
            progressDialog.setMessage(message);
            progressDialog.show(getSupportFragmentManager(), "ProgressDialog");
        } catch (Throwable th) {
            Log.w(logTag, th);
        }
    }

    /**
     * Dismisses now or after the rest of 500 ms. A dialog shown at t=1000 and hidden at t=1200
     * gives delta 200, so the dismiss is posted 300 ms later; hidden at t=1700 it gives 700 and
     * dismisses at once.
     */
    protected void hideProgress() {
        long now = System.currentTimeMillis();
        long delta = now - this.progressStartTime;
        // keep the dialog visible for at least 500 ms
        if (delta < 500) {
            handler.postDelayed(new DismissDialogTask(this), 500 - delta);
        } else {
            dismissProgress();
        }
    }

    /**
     * Package-private so DismissDialogTask can call it; allowing state loss lets the dismiss work
     * even after the activity has saved its state, and nulling the field turns repeat calls into
     * no-ops.
     */
    void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismissAllowingStateLoss();
                progressDialog = null;
            }
        } catch (Throwable th) {
            Log.w(logTag, th);
        }
    }

    /* --------------------------------- others ----------------------------------- */

    @Override
    public void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Skipped when the window's soft input mode is STATE_HIDDEN or no view has focus, because
        // the focused view supplies the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
