/*
 * Wraps startActivity so every forward navigation uses the same slide animation;
 * overridePendingTransition must follow startActivity to apply to that transition.
 */
package com.zenvavik.ivy.util;

import android.app.Activity;
import android.content.Intent;

import com.zenvavik.ivy.R;

/**
 * Starts a screen with the app's slide-in transition.
 */
public class ActivityNavigator {

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
