/*
 * Turns a store search response, which uses the same RecommendedStores type as recommendations,
 * into a list of Store entries for the ResultTask.
 */
package com.zenvavik.ivy.data;

import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.httpapi.request.result.RecommendedStores;

import java.util.List;

class StoreListCallback extends RemoteDataSource.RemoteCallback<RecommendedStores, List<Store>> {
    final RemoteDataSource repository;

    StoreListCallback(RemoteDataSource repository, ResultTask<List<Store>> task) {
        super(task);

        this.repository = repository;
    }

    @Override
    public void onSuccess(RecommendedStores result) {
        task.notifySuccess(result.asList());
    }
}
