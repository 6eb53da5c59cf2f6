/*
 * Loads the next page of stores whenever the list is scrolled to its last item.
 */
package com.zenvavik.ivy.ui.store;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final StoreListFragment fragment;

    LoadMoreListener(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // True makes loadStores increment the page and append the results.
        fragment.loadStores(true);
    }
}
