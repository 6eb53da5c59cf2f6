/*
 * Stand-in for com.statusbar.tint.StatusBarTintHelper, a status-bar tint library with no Maven artifact
 * under this name: hands on to SystemBarTint (com.readystatesoftware.systembartint), the library of the
 * same shape, which colours a view behind a translucent status bar.
 */
package com.statusbar.tint;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class StatusBarTintHelper {
    private final SystemBarTintManager manager;

    public StatusBarTintHelper(Activity activity) {
        manager = new SystemBarTintManager(activity);
    }

    public void setTintEnabled(boolean enabled) {
        manager.setStatusBarTintEnabled(enabled);
    }

    public void setTintResource(int res) {
        manager.setStatusBarTintResource(res);
    }
}
