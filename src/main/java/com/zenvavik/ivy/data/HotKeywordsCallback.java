package com.zenvavik.ivy.data;

import com.zenvavik.ivy.entity.Keyword;
import com.zenvavik.ivy.httpapi.request.result.HotKeyWords;

import java.util.List;

class HotKeywordsCallback extends RemoteDataSource.RemoteCallback<HotKeyWords, List<Keyword>> {
    final RemoteDataSource repository;

    HotKeywordsCallback(RemoteDataSource repository, ResultTask<List<Keyword>> task) {
        super(task);

        this.repository = repository;
    }

    @Override
    public void onSuccess(HotKeyWords result) {
        // Refills the shared cache list in place and then delivers that same list, so later
        // fetchHotKeywords calls skip the request. A null response leaves the list as it was.
        this.repository.keywordCache.setKeywords(result == null ? null : result.getHotKeywords());

        task.notifySuccess(this.repository.keywordCache.getKeywords());
    }
}
