/*
 * Web view client for the product detail page that loads http(s) links and links without a scheme
 * inside the same web view and opens no other link.
 */
package com.zenvavik.ivy.ui.store;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProductWebViewClient extends WebViewClient {
    final ProductDetailActvity activity;

    ProductWebViewClient(ProductDetailActvity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Every URL is reported as handled by returning true, so empty URLs and links with other
        // schemes open nowhere.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);

            // Only URLs without a scheme or with an http(s) scheme are loaded in place
            String scheme = uri.getScheme();
            if (scheme != null) {
                // A substring check, so both http and https pass.
                if (scheme.contains("http")) {
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        }

        return true;
    }
}
