/*
 * Appends each loaded batch of store products to the product screen's adapter, so successive
 * results accumulate.
 */
package com.zenvavik.ivy.ui.store;

import com.zenvavik.ivy.data.ResultCallback;
import com.zenvavik.ivy.httpapi.request.result.StoreProducts;

class StoreProductsCallback extends ResultCallback<StoreProducts> {
    final StoreProductActvity activity;

    StoreProductsCallback(StoreProductActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StoreProducts storeProducts) {
        activity.adapter.appendData(storeProducts);
    }
}
