/*
 * Unwraps the custom activity response into its list of Program entries and delivers that list to
 * the ResultTask.
 */
package com.zenvavik.ivy.data;

import com.zenvavik.ivy.entity.Program;
import com.zenvavik.ivy.httpapi.request.impl.GetCustomActivityRequest;

import java.util.List;

class CustomActivityCallback extends RemoteDataSource.RemoteCallback<GetCustomActivityRequest.ResponseResult, List<Program>> {
    final RemoteDataSource repository;

    CustomActivityCallback(RemoteDataSource repository, ResultTask<List<Program>> task) {
        super(task);

        this.repository = repository;
    }

    @Override
    public void onSuccess(GetCustomActivityRequest.ResponseResult result) {
        // A null response skips notifySuccess, so the task stores no result and its callback gets
        // no onSuccess.
        if (result != null) {
            task.notifySuccess(result.getActList());
        }
    }
}
