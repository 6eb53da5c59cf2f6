/*
 * Stand-in for Alibaba's UT analytics SDK (com.ut.mini.UTPageHitHelper), which has no Maven artifact:
 * tracks the page on screen and the properties set on it.
 */
package com.ut.mini;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class UTPageHitHelper {
    private static final UTPageHitHelper instance = new UTPageHitHelper();
    private String currentPage;
    private final Map<String, String> pageProperties = new HashMap<String, String>();

    public static UTPageHitHelper getInstance() {
        return instance;
    }

    public synchronized void pageAppear(Activity activity) {
        currentPage = activity.getClass().getSimpleName();
        pageProperties.clear();
    }

    public synchronized void pageDisAppear(Activity activity) {
        if (activity.getClass().getSimpleName().equals(currentPage)) {
            currentPage = null;
        }
    }

    public synchronized String getCurrentPage() {
        return currentPage;
    }

    public synchronized void updatePageProperties(Map<String, String> properties) {
        // Properties are only gathered here and no page hit is sent; the real helper reports page
        // views.
        pageProperties.putAll(properties);
    }
}
