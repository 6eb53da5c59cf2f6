/*
 * Routes taps on a store's product list. Web-backed rows go to the in-app web view. Product rows
 * from the external deal source first resolve a deal URL when that app is installed, and this
 * fetch is debounced to at most one per second.
 */
package com.zenvavik.ivy.ui.store;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvavik.common.util.ActivityUtils;
import com.zenvavik.common.util.NetworkUtil;
import com.zenvavik.ivy.entity.Autotrophic;
import com.zenvavik.ivy.entity.Bank;
import com.zenvavik.ivy.entity.Product;
import com.zenvavik.ivy.ui.WebviewActivity;
import com.zenvavik.ivy.ui.home.HomeUtils;

/**
 * Autotrophic and Bank rows open their href in WebviewActivity. Product rows open either a detail
 * request or the product detail.
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Time of the last accepted click; 0 means none yet, so the first click always passes.
     */
    private long lastClickTime = 0L;
    final StoreProductActvity activity;

    ProductItemClickListener(StoreProductActvity activity) {
        this.activity = activity;
    }

    private boolean isRapidClick() {
        long now = System.currentTimeMillis();
        long diff = now - lastClickTime;
        boolean isRapid = false;
        // Only an accepted click moves lastClickTime, so the one-second window counts from it. If
        // a click is accepted at 0 ms, a click at 600 ms is rapid and one at 1200 ms passes. A
        // zero or negative diff is not treated as rapid.
        if (0 < diff && diff < 1000) {
            isRapid = true;
        } else {
            lastClickTime = now;
        }
        return isRapid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Null rows are ignored, and so are rows of any type other than the three handled below.
        if (item == null) {
            return;
        }
        if (item instanceof Autotrophic) {
            String url = ((Autotrophic) item).getHref();
            Intent intent = new Intent(activity, WebviewActivity.class);
            intent.putExtra("ivy.webview.url", url);
            activity.startActivity(intent);
        } else if (item instanceof Bank) {
            String url = ((Bank) item).getHref();
            Intent intent = new Intent(activity, WebviewActivity.class);
            intent.putExtra("ivy.webview.url", url);
            activity.startActivity(intent);
        } else if (item instanceof Product) {
            Product product = (Product) item;
            boolean dianping = HomeUtils.isDianping(product.getOriginTypeName());
            // All three conditions must hold: the product comes from the external source, its
            // package is installed, and the activity is still active. Otherwise the ordinary
            // product detail opens.
            if (dianping && NetworkUtil.isAppInstalled(activity.context, "com.dianping.v1") && ActivityUtils.isActive(activity)) {
                // The handler is created here on the click's thread, so its messages come back on
                // that thread's looper. A rapid click drops it unused.
                ProductUrlHandler productUrlHandler = new ProductUrlHandler(this, product);
                if (!isRapidClick()) {
                    activity.fetchProductUrl(productUrlHandler, product);
                }
            } else {
                activity.openProductDetail(product);
            }
        }
    }
}
