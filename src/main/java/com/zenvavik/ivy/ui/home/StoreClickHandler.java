package com.zenvavik.ivy.ui.home;

import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.ui.store.StoreProductActvity;

/**
 * Opens the product screen for the store clicked in the interested-stores row.
 */
class StoreClickHandler implements StoreAdapter.OnStoreClickListener {

	final HomeViewBinder home;
	
	StoreClickHandler(HomeViewBinder home) {
		this.home=home;
	}
	
	@Override
	public void onStoreClick(Store store) {
		StoreProductActvity.start(home.fragment.getActivity(), store);
	}

}
