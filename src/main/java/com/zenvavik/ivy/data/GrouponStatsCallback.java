/*
 * Extracts the stats string from the groupon stats response, caches it in the data source's
 * KeywordCache and delivers it to the task.
 */
package com.zenvavik.ivy.data;

import com.zenvavik.ivy.httpapi.request.result.GrouponStatsInfo;

class GrouponStatsCallback extends RemoteDataSource.RemoteCallback<GrouponStatsInfo, String> {
    final RemoteDataSource repository;

    GrouponStatsCallback(RemoteDataSource repository, ResultTask<String> task) {
        super(task);

        this.repository = repository;
    }

    @Override
    public void onSuccess(GrouponStatsInfo result) {
        // A null response stores null, so the next fetchGrouponStats call sends a new request.
        String stats = result == null ? null : result.getStatInfo();
        this.repository.keywordCache.setGrouponStats(stats);

        task.notifySuccess(stats);
    }
}
