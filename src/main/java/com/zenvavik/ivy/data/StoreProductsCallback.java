/*
 * Delivers the store products response unchanged to the ResultTask, relying on RemoteCallback for
 * start, finish and error events.
 */
package com.zenvavik.ivy.data;

import com.zenvavik.ivy.httpapi.request.result.StoreProducts;

class StoreProductsCallback extends RemoteDataSource.RemoteCallback<StoreProducts, StoreProducts> {
    final RemoteDataSource repository;

    StoreProductsCallback(RemoteDataSource repository, ResultTask<StoreProducts> task) {
        super(task);

        this.repository = repository;
    }

    @Override
    public void onSuccess(StoreProducts result) {
        task.notifySuccess(result);
    }
}
