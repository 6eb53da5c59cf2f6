/*
 * Opens the store product screen for a store tapped in the interested-stores list, using the
 * activity of the binder's fragment.
 */
package com.zenvavik.ivy.ui.home;

import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.ui.store.StoreProductActvity;

class StoreClickHandler implements StoreAdapter.OnStoreClickListener {

	final HomeViewBinder binder;
	
	StoreClickHandler(HomeViewBinder binder) {
		this.binder=binder;
	}
	
	@Override
	public void onStoreClick(Store store) {
		StoreProductActvity.start(binder.fragment.getActivity(), store);
	}

}
