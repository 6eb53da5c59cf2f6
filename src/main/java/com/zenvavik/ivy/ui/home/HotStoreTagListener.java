/*
 * Opens the store product screen for the store behind a tapped hot-store tag, started from the
 * activity of the fragment held by the binder.
 */
package com.zenvavik.ivy.ui.home;

import android.view.View;

import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.ui.store.StoreProductActvity;
import com.zenvavik.ivy.view.flowlayout.Tag;
import com.zenvavik.ivy.view.flowlayout.TagListView;

class HotStoreTagListener implements TagListView.OnTagClickListener {

	final HomeViewBinder binder;
	HotStoreTagListener(HomeViewBinder binder) {
		this.binder=binder;
	}
	@Override
	public void onTagClick(View view, Tag tag) {
		Store store = tag.getStore();
		StoreProductActvity.start(binder.fragment.getActivity(), store);

	}

}
