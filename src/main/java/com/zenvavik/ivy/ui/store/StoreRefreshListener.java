/*
 * Maps the list's two pull gestures onto loadStores. Pulling down reloads from page 1, and pulling
 * up appends the next page.
 */
package com.zenvavik.ivy.ui.store;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class StoreRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final StoreListFragment fragment;

    StoreRefreshListener(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.loadStores(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.loadStores(true);
    }
}
