/*
 * Merges one page of search results into the fragment's store list and then pushes the whole list
 * to the adapter.
 */
package com.zenvavik.ivy.ui.store;

import android.text.TextUtils;
import android.view.View;

import com.zenvavik.common.util.CollectionUtils;
import com.zenvavik.ivy.data.ResultCallback;
import com.zenvavik.ivy.entity.Store;

import java.util.List;

class StoreListCallback extends ResultCallback<List<Store>> {
    final StoreListFragment fragment;
    final int page;

    StoreListCallback(StoreListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(List<Store> stores) {
        // Page 1 (or lower) replaces the list; later pages append to it.
        if (page <= 1) {
            fragment.stores.clear();
        }
        if (!CollectionUtils.isEmpty(stores)) {
            fragment.stores.addAll(stores);
        }
        // The empty view shows only when a keyword search leaves no stores. An empty result with
        // no keyword keeps it hidden.
        if (!CollectionUtils.isEmpty(fragment.stores) || TextUtils.isEmpty(fragment.getKeyword())) {
            fragment.emptyView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
        if (fragment.adapter != null) {
            fragment.adapter.setStores(fragment.stores);
        }
    }

    /**
     * Ends the pull-to-refresh indicator.
     */
    @Override
    public void onFinish() {
        // Call Refresh Complete
        fragment.listView.onRefreshComplete();
    }
}
