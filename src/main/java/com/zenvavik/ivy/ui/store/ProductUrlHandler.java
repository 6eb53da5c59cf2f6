package com.zenvavik.ivy.ui.store;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenvavik.ivy.entity.Product;

/**
 * Receives the URL posted by ProductUrlFetcher.
 */
class ProductUrlHandler extends Handler {
    final ProductItemClickListener listener;
    final Product product;

    ProductUrlHandler(ProductItemClickListener listener, Product product) {
        this.listener = listener;
        this.product = product;
    }

    @Override
    public void handleMessage(Message msg) {
        String redirectUrl = (String) msg.obj;
        // A null or empty URL, sent when the fetch failed, falls back to the product detail.
        if (TextUtils.isEmpty(redirectUrl)) {
            listener.activity.openProductDetail(product);
        } else {
            // The last path segment of the resolved URL is the deal id
            String dealId = redirectUrl.substring(redirectUrl.lastIndexOf('/')).substring(1);
            listener.activity.showOpenAppPopup(dealId, product);
        }
    }
}
