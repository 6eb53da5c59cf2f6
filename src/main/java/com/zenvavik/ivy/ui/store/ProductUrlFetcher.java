/*
 * Makes one HTTP request to the product's H5 detail URL. A message always goes back to the
 * handler, carrying either the URL reached or null.
 */
package com.zenvavik.ivy.ui.store;

import android.os.Handler;
import android.os.Message;

import com.zenvavik.ivy.entity.Product;

import java.net.HttpURLConnection;
import java.net.URL;

// Resolves the final URL of the product's H5 detail page and posts it to the handler
class ProductUrlFetcher implements Runnable {
    final Handler handler;
    final Product product;
    final StoreProductActvity activity;

    ProductUrlFetcher(StoreProductActvity activity, Product product, Handler handler) {
        this.activity = activity;
        this.product = product;
        this.handler = handler;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        String redirectUrl = null;
        try {
            conn = (HttpURLConnection) new URL(product.getDetailUrlH5()).openConnection();
            // The 500 ms limit bounds only the connect phase; no read timeout is set here.
            conn.setConnectTimeout(500);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Once the response has arrived, getURL reflects any redirects that were followed,
                // and the deal id is taken from that final URL.
                redirectUrl = conn.getURL().toString();
            }
            conn.getResponseCode();
        } catch (Exception e) {
            com.umeng.socialize.utils.i.d(StoreProductActvity.TAG, "Fail to get product id", e);
        } finally {
            // This runs in finally so the handler always answers the click. On an exception or a
            // non-200 status, obj stays null.
            Message message = handler.obtainMessage();
            message.obj = redirectUrl;
            handler.sendMessage(message);

            // Disconnects after the message is sent, and only when openConnection succeeded.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
