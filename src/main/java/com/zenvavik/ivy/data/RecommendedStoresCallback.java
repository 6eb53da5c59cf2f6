/*
 * Converts the recommended stores response to a list of Store entries and delivers it to the
 * ResultTask; nothing is cached.
 */
package com.zenvavik.ivy.data;

import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.httpapi.request.result.RecommendedStores;

import java.util.List;

class RecommendedStoresCallback extends RemoteDataSource.RemoteCallback<RecommendedStores, List<Store>> {
    final RemoteDataSource repository;

    RecommendedStoresCallback(RemoteDataSource repository, ResultTask<List<Store>> task) {
        super(task);

        this.repository = repository;
    }

    @Override
    public void onSuccess(RecommendedStores result) {
        task.notifySuccess(result.asList());
    }
}
