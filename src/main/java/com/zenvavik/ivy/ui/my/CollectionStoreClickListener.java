/*
 * Opens the store product screen for a store tapped in the collections list. The tapped Store is
 * passed as the extra "ivy.store.store".
 */
package com.zenvavik.ivy.ui.my;

import android.content.Intent;

import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.ui.store.StoreProductActvity;

class CollectionStoreClickListener implements CollectionsAdapter.OnStoreClickListener {
	final CollectionsActivity activity;
	CollectionStoreClickListener(CollectionsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onStoreClick(Store clickedStore) {
		Intent intent = new Intent(activity, StoreProductActvity.class);
		intent.putExtra("ivy.store.store", clickedStore);
		activity.startActivity(intent);
	}
}
