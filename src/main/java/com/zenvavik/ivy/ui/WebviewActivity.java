/*
 * Shows a single WebView screen whose URL comes from the "ivy.webview.url" intent extra, both when
 * the activity is created and when a new intent reaches it. openUrl is the one place that loads
 * pages: it accepts http, https or scheme-less URLs. For hosts containing one of three names, it
 * first passes the URL through H5UrlHelper to add source, city and location parameters.
 * ActivityWebViewClient routes clicked links back through openUrl, and the back key walks the
 * WebView history before leaving the screen.
 */
package com.zenvavik.ivy.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.zenvavik.common.view.ProgressWebView;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;

public class WebviewActivity extends ToolBarActivity {

    private ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // initWebView must run before handleIntent, because openUrl uses the webView field it
        // sets.
        initWebView();
        handleIntent(getIntent());
    }


    private void initWebView() {
        webView = (ProgressWebView) findViewById(R.id.wv);
        configureWebView(webView);
    }


    /**
     * Installs ActivityWebViewClient, so an override that skips this lets links load without going
     * through openUrl.
     */
    protected void configureWebView(ProgressWebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setWebViewClient(new ActivityWebViewClient(this));
    }

    private void handleIntent(Intent intent) {
        if (intent!=null){
            openUrl(intent.getStringExtra("ivy.webview.url"));
        }
    }


    public void openUrl(String url) {
        //only handle http scheme
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // A null scheme, as in a relative path, is treated like http; any other scheme, such
            // as tel or mailto, loads nothing.
            if (uri.getScheme() == null || uri.getScheme().equals("http") || uri.getScheme().equals("https")) {

                String host = uri.getHost();
                // Matching uses contains, so any host holding one of these substrings gets the
                // extra parameters.
                if (host!=null&&(host.contains("yoyomai")||host.contains("zenvavik")||host.contains("treebear"))){
                    webView.loadUrl(H5UrlHelper.buildH5Url(getApplicationContext(),url));
                }else {
                    webView.loadUrl(url);
                }
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent still returns the intent the activity was created
        // with.
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history; only when there is none does the activity
        // handle the key as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
