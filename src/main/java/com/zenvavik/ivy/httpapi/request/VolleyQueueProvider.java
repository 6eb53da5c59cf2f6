/*
 * Lazily builds one process-wide Volley RequestQueue on first use and hands the same instance to
 * every later caller; the synchronized getter keeps two threads from each creating a queue.
 */
package com.zenvavik.ivy.httpapi.request;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.Volley;
import com.zenvavik.common.stetho.StethoHelper;

/**
 * The one Volley queue of the app (on the debug OkHttp stack when that is present).
 */
public class VolleyQueueProvider {
    private static RequestQueue queue;

    public static synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            // The helper returns a plain Object, so it is used only when it is an HttpStack;
            // otherwise null lets Volley choose its default stack. The application context keeps
            // the long-lived queue from holding an activity.
            Object stack = StethoHelper.createOkHttpStack();
            queue = Volley.newRequestQueue(context.getApplicationContext(),
                    stack instanceof HttpStack ? (HttpStack) stack : null);
        }
        return queue;
    }
}
