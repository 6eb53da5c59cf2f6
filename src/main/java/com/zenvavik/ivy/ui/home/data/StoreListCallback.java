package com.zenvavik.ivy.ui.home.data;

import com.zenvavik.ivy.data.ResultCallback;
import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.ui.home.HomeFragment;

import java.util.List;

class StoreListCallback extends ResultCallback<List<Store>> {

	final HomeDataLoader loader;
	final int page;

	StoreListCallback(HomeDataLoader loader, int page) {
		this.loader = loader;
		this.page = page;
	}

	@Override
	public void onSuccess(List<Store> result) {
		// Replaces the previous page instead of appending to it.
		loader.stores.clear();
		loader.stores.addAll(result);
	}

	/**
	 * MSG_UPDATE_STORES is posted from onFinish, not onSuccess, and carries the page number of this
	 * request.
	 */
	@Override
	public void onFinish() {
		loader.postMessage(HomeFragment.MSG_UPDATE_STORES, page);
	}
}
