package com.zenvavik.ivy.ui.home;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reloads location, stores and programs when the scrollView is pulled to refresh
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final HomeFragment fragment;

    RefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // refreshStores checks against the last located city; the location requested here only
        // takes part in a later check.
        fragment.requestLocation();
        fragment.refreshStores(false);
        fragment.dataLoader.loadTopPrograms(fragment);
    }
}
