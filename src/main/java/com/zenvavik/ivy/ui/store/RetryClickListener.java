/*
 * Tapping the empty-state text reruns the coupon lookup for the current keyword, which restyles
 * that text on success.
 */
package com.zenvavik.ivy.ui.store;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final StoreListFragment fragment;

    RetryClickListener(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchStores(fragment.getKeyword());
    }
}
