/*
 * A web view screen that loads its content right after the base WebviewActivity setup and
 * configures the view with JavaScript on, zoom controls off and a StoreWebViewClient tied to this
 * activity.
 */
package com.zenvavik.ivy.jpush;

import android.os.Bundle;

import com.zenvavik.common.view.ProgressWebView;
import com.zenvavik.ivy.WebviewActivity;

public class RecommendedStoreActivity extends WebviewActivity {

    static final String TAG = RecommendedStoreActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.loadContent();

    }

    @Override
    protected final void configureWebView(ProgressWebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);

        // StoreWebViewClient receives this activity, so page events in the view are handled by a
        // client that can reach the screen.
        webView.setWebViewClient(new StoreWebViewClient(this));

    }

}
