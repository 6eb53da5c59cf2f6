/*
 * Sends every link the WebView tries to follow back through WebviewActivity.openUrl, so all
 * in-page navigation passes the activity's scheme and host checks.
 */
package com.zenvavik.ivy.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ActivityWebViewClient extends WebViewClient {

    final WebviewActivity activity;

    ActivityWebViewClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        //only handle http scheme
        activity.openUrl(url);
        // Returning true stops the WebView from loading the URL itself, so a URL that openUrl
        // rejects never loads at all.
        return true;
    }
}
