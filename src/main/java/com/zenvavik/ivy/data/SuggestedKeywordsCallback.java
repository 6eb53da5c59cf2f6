/*
 * Converts suggestion responses into a list of Keyword entries for the ResultTask. Unlike hot
 * keywords they are not cached, so each prefix query goes to the server.
 */
package com.zenvavik.ivy.data;

import com.zenvavik.ivy.entity.Keyword;
import com.zenvavik.ivy.httpapi.request.result.SuggestedKeywords;

import java.util.List;

class SuggestedKeywordsCallback extends RemoteDataSource.RemoteCallback<SuggestedKeywords, List<Keyword>> {
    final RemoteDataSource repository;

    SuggestedKeywordsCallback(RemoteDataSource repository, ResultTask<List<Keyword>> task) {
        super(task);

        this.repository = repository;
    }

    @Override
    public void onSuccess(SuggestedKeywords result) {
        task.notifySuccess(result.asList());
    }
}
