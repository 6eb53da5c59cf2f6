/*
 * Shows a recommended-store H5 page from a push notification, using WebviewActivity with a custom
 * web client.
 */
package com.zenvavik.ivy.ui.jpush;

import android.os.Bundle;

import com.zenvavik.common.view.ProgressWebView;
import com.zenvavik.ivy.ui.WebviewActivity;

public class RecommendedStoreActivity extends WebviewActivity {
    static final String TAG = RecommendedStoreActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void configureWebView(ProgressWebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setWebViewClient(new RecommendedStoreWebClient(this));
    }

}
