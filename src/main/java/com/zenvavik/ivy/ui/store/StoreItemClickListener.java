/*
 * Opens the product screen for the tapped store.
 */
package com.zenvavik.ivy.ui.store;

import android.view.View;
import android.widget.AdapterView;

import com.zenvavik.ivy.entity.Store;

class StoreItemClickListener implements AdapterView.OnItemClickListener {
    final StoreListFragment fragment;

    StoreItemClickListener(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every row the list returns is a Store.
        Store store = (Store) parent.getItemAtPosition(position);
        StoreProductActvity.start(fragment.getActivity(), store);
    }
}
