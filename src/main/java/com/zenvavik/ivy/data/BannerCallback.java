/*
 * Passes the banner Programs response unchanged to its ResultTask; start, finish and error events
 * come from RemoteDataSource.RemoteCallback.
 */
package com.zenvavik.ivy.data;

import com.zenvavik.ivy.httpapi.request.result.Programs;

class BannerCallback extends RemoteDataSource.RemoteCallback<Programs, Programs> {
    final RemoteDataSource repository;

    BannerCallback(RemoteDataSource repository, ResultTask<Programs> task) {
        super(task);

        this.repository = repository;
    }

    @Override
    public void onSuccess(Programs result) {
        task.notifySuccess(result);
    }
}
