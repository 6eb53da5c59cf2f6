/*
 * Loads the URL from the "ivy.webview.url" extra into a ProgressWebView, both at creation and on
 * onNewIntent. loadUrl accepts only http and https; a URL whose host contains certain words is
 * first rewritten by a_2.a. The back key walks web history before leaving the screen.
 */
package com.zenvavik.ivy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.zenvavik.common.view.ProgressWebView;
import com.zenvavik.ivy.base.ToolBarActivity;

/**
 * 用于页面跳转，加载URL及WebView
 */
public class WebviewActivity extends ToolBarActivity {

    //用于加载网页的WebView
    private ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView= (ProgressWebView) findViewById(R.id.webview);
        configureWebView(webView);
        Intent intent=super.getIntent();
        handleIntent(intent);
    }


    protected void configureWebView(ProgressWebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setWebViewClient(new UrlWebViewClient(this));
    }

    private void handleIntent(Intent intent){
        if (intent!=null){
            // A missing extra gives null, which loadUrl ignores.
            String url=intent.getStringExtra("ivy.webview.url");
            loadUrl(url);
        }
    }

    public final void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // URLs with any other scheme, or empty ones, are dropped without loading.
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                String host = uri.getHost();
                // This is a substring test on the host, not a domain-suffix match.
                if (host.contains("yoyomai") || host.contains("zenvavik") || host.contains("treebear")) {
                    url = com.handmark.pulltorefresh.library.a_2.a(getApplicationContext(), url);
                }
                webView.loadUrl(url);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity is torn down.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the WebView has history; otherwise default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
