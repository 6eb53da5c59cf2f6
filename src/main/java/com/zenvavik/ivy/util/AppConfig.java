/*
 * Keeps a process-wide flag that chooses production or test servers, production by default, and
 * resolves the matching base URL from string resources. The flag is a plain static, so a switch
 * affects only URLs resolved afterwards and is lost when the process restarts.
 */
package com.zenvavik.ivy.util;

import android.content.Context;

import com.zenvavik.ivy.R;

/**
 * The server environment (production or test) and its base URL, a string resource (res/values/strings_net.xml).
 */
public class AppConfig {
    private static boolean production = true;

    public static boolean isProduction() {
        return production;
    }

    public static void setDevEnvironment() {
        production = false;
    }

    public static void setProdEnvironment() {
        production = true;
    }

    /** The base URL of the chosen environment, in its https form where the request asks for it. */
    public static String getBaseUrl(Context context, boolean https) {
        // Four resources cover the two environments, each plain or https; for example, production
        // false with https true reads net_url_test_https.
        int urlResId = production ? (https ? R.string.net_url_production_https : R.string.net_url_production)
                : (https ? R.string.net_url_test_https : R.string.net_url_test);
        return context.getString(urlResId);
    }
}
