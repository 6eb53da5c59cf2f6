/*
 * Backs the store list with its own copy of the stores, kept in comparator order, and binds each
 * store to a recycled row. Stores enter through setStores or addStores, and a new comparator
 * re-sorts what is already held; each of these ends with notifyDataSetChanged so the list redraws.
 * getView inflates a row once and caches its subviews in a StoreViewHolder tag. On every bind it
 * resets each visibility it may change, since a recycled row keeps its previous store's state.
 */
package com.zenvavik.ivy.ui.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.RoundedNetworkImageView;
import com.zenvavik.common.util.CollectionUtils;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.ui.home.HomeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StoreListAdapter extends BaseAdapter {
	/**
	 * Null means insertion order. Once a comparator is set, every later insertion re-sorts the
	 * whole list.
	 */
	private Comparator<Store> comparator;
	private List<Store> stores;
	private Context context;
	private CategoryCache categoryCache;

	public StoreListAdapter(Context context, List<Store> storeList) {
		this.context = context;
		// A private list: later changes to the caller's list are not seen until they are passed in
		// through setStores or addStores.
		this.stores = new ArrayList<Store>();
		if (!CollectionUtils.isEmpty(storeList)) {
			stores.addAll(storeList);
		}
		this.categoryCache = CacheProvider.getCategoryCache(this.context);
	}

	/**
	 * The adapter's list is cleared before adding, so storeList must be a different list from the
	 * adapter's own.
	 */
	public void setStores(List<Store> storeList) {
		stores.clear();
		addStores(storeList);
	}
	
	/**
	 * storeList must not be null. When a comparator is set, appended rows are sorted in among the
	 * existing ones rather than kept at the end.
	 */
	public void addStores(List<Store> storeList){
		stores.addAll(storeList);
		if (comparator != null){
			Collections.sort(stores, comparator);
		}
		notifyDataSetChanged();
	}
	
	public void setComparator(Comparator<Store> comparator){
		this.comparator = comparator;
		if (this.comparator != null){
			Collections.sort(stores, this.comparator);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return stores.size();
	}

	public Store getStore(int position) {
		return stores.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids are not stable across re-sorts.
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getStore(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreViewHolder holder;
		// Views are inflated and looked up only on first use; reused rows take their holder from
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.listview_item_store, parent, false);
			holder = new StoreViewHolder();
			holder.logoView = ((RoundedNetworkImageView) convertView
					.findViewById(R.id.iv_store_logo));
			holder.logoView.setDefaultImageResId(R.drawable.store_default);
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.tv_store_title));
			holder.minDiscountView = ((TextView) convertView
					.findViewById(R.id.tv_store_minDiscount));
			holder.grouponNumView = ((TextView) convertView
					.findViewById(R.id.tv_store_grouponNum));
			holder.addressView = ((TextView) convertView
					.findViewById(R.id.tv_store_address));
			holder.distanceView = ((TextView) convertView
					.findViewById(R.id.tv_store_distance));
			holder.adIcon = ((ImageView) convertView
					.findViewById(R.id.iv_recommend));
			holder.minDiscountLayout = ((LinearLayout) convertView
					.findViewById(R.id.ll_minDiscount_getup));
			holder.getupView = ((TextView) convertView
					.findViewById(R.id.tv_minDiscount_getup));
			holder.couponsLayout = ((LinearLayout) convertView
					.findViewById(R.id.ll_coupons_logo));

			convertView.setTag(holder);

		} else {
			holder = (StoreViewHolder) convertView.getTag();
		}
		Context context = parent.getContext();
		Store store = getStore(position);
		holder.logoView.setImageUrl(store.getStoreLogoUrl(), categoryCache.getImageLoader());
		holder.titleView.setText(store.getStoreName());
		// Both branches set the ad icon's visibility, so a recycled row never keeps the previous
		// store's icon.
		if (store.getIsAd()) {
			holder.adIcon.setVisibility(View.VISIBLE);
		} else {
			holder.adIcon.setVisibility(View.GONE);
		}
		store.getOriginTypeNames();
		boolean showGetup;
		// A minimum discount of exactly 0折 shows the store note if there is one, and otherwise the
		// minimum price in yuan; a price of 25 gives 25元. The getup label beside it shows in every
		// case except the note.
		if (store.getMinDiscount().equals("0折")) {
			if (!TextUtils.isEmpty(store.getStoreNote())) {
				holder.minDiscountView.setText(store.getStoreNote());
				showGetup = false;
			} else {
				holder.minDiscountView.setText(store.getMinPrice() + "元");
				showGetup = true;
			}
		} else {
			holder.minDiscountView.setText(store.getMinDiscount());
			showGetup = true;
		}
		if (showGetup) {
			holder.getupView.setVisibility(View.VISIBLE);
		} else {
			holder.getupView.setVisibility(View.GONE);
		}
		holder.grouponNumView.setText(store.getGrouponNum());
		holder.addressView.setText(store.getAddress());
		int distance = store.getDistance();
		holder.distanceView.setText(store.getDistanceLabel());
		// Logos left from a recycled row are removed before the current store's logos are added.
		holder.couponsLayout.removeAllViews();
		HomeUtils.addSourceLogos(store, holder.couponsLayout, context,
				store.getOriginTypeNames().size(), HomeUtils.bigLogoIcons);
		// A distance of 0 hides the label, so a store with no distance shows none.
		holder.distanceView.setVisibility(distance == 0 ? View.GONE
				: View.VISIBLE);
		return convertView;
	}

	/**
	 * Caches a row's subviews so that findViewById runs only once per inflated row.
	 */
	static class StoreViewHolder {
		RoundedNetworkImageView logoView;
		TextView titleView;
		TextView minDiscountView;
		TextView grouponNumView;
		TextView addressView;
		TextView distanceView;
		ImageView adIcon;
		LinearLayout minDiscountLayout;
		TextView getupView;
		LinearLayout couponsLayout;
	}

}
