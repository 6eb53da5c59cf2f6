/*
 * Backs a swipeable list of collected stores: each row shows one Store and hides a delete button
 * in the swipe area on its right. The adapter is its own click listener for both the row and the
 * delete button. It tells them apart by view id and finds the store through the view's tag.
 * Deleting closes the swiped row, drops the store from this list and from the cached collected
 * stores, then refreshes. Tapping a row hands its store to the listener set through
 * setOnStoreClickListener.
 */
package com.zenvavik.ivy.ui.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.RoundedNetworkImageView;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.view.SwipeListView;

import java.util.ArrayList;
import java.util.List;

public class CollectionsAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private CategoryCache categoryCache;
	
	private List<Store> stores;
	private SwipeListView listView;
	private int rightViewWidth;
	
	public CollectionsAdapter(Context context, SwipeListView listView) {
		this.context = context;
		this.categoryCache = CategoryCache.getInstance(context);
		this.stores = new ArrayList<Store>();
		this.listView = listView;
		// The width is read once here, so delete buttons keep it even if the list's right view
		// width changes later.
		this.rightViewWidth = this.listView.getRightViewWidth();
	}
	
	/**
	 * Copies the items into the adapter's own list, so later changes to the caller's list do not
	 * show until setStores is called again.
	 */
	public void setStores(List<Store> stores) {
		this.stores.clear();
		this.stores.addAll(stores);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return stores.size();
	}

	@Override
	public Object getItem(int position) {
		return getStore(position);
	}
	
	public Store getStore(int position) {
		return stores.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a row's id shifts when a store above it is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectionViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_collections, parent, false);
			viewHolder = new CollectionViewHolder();
			viewHolder.logoView = (RoundedNetworkImageView) convertView.findViewById(R.id.iv_store_logo);
			viewHolder.logoView.setDefaultImageResId(R.drawable.store_default);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_store_title);
			viewHolder.typeView = (TextView) convertView.findViewById(R.id.tv_store_type);
			viewHolder.minDiscountView = (TextView) convertView.findViewById(R.id.tv_store_minDiscount);
			viewHolder.grouponNumView = (TextView) convertView.findViewById(R.id.tv_store_grouponNum);
			viewHolder.addressView = (TextView) convertView.findViewById(R.id.tv_store_address);
			viewHolder.distanceView = (TextView) convertView.findViewById(R.id.tv_store_distance);
			viewHolder.deleteButton = (Button) convertView.findViewById(R.id.btn_delete);
			// The tags differ by view: the delete button's tag is the row position, and the row's
			// tag is this holder. onClick depends on both.
			viewHolder.deleteButton.setOnClickListener(this);
			convertView.setOnClickListener(this);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CollectionViewHolder) convertView.getTag();
		}
		
		// The delete button fills the swipe area revealed on the right
		LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(rightViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		viewHolder.deleteButton.setLayoutParams(deleteParams);
		// This is set again on every bind because recycled rows move to new positions; otherwise a
		// delete would remove the store that the row last showed.
		viewHolder.deleteButton.setTag(position);
		Store store = getStore(position);
		viewHolder.store = store;
		viewHolder.logoView.setImageUrl(store.getStoreLogoUrl(), categoryCache.getImageLoader());
		viewHolder.titleView.setText(store.getStoreName());
		viewHolder.typeView.setText(store.getSubStoreTypeName());
		viewHolder.minDiscountView.setText(store.getMinDiscount());
		viewHolder.grouponNumView.setText(store.getGrouponNum());
		viewHolder.addressView.setText(store.getAddress());
		// Distance is shown in metres, e.g. 250 becomes "250m".
		viewHolder.distanceView.setText(store.getDistance() + "m");
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_delete:
			removeStore((Integer) v.getTag());
			break;
		default:
			// Rows are tagged with their holder, and the holder's store is refreshed on each bind,
			// so this is the store currently shown.
			Store clickedStore = ((CollectionViewHolder) v.getTag()).store;
			notifyStoreClick(clickedStore);
			break;
		}
	}
	
	static class CollectionViewHolder {
		RoundedNetworkImageView logoView;
		TextView titleView;
		TextView typeView;
		TextView minDiscountView;
		TextView grouponNumView;
		TextView addressView;
		TextView distanceView;
		Button deleteButton;
		Store store;
	}
	
	private void notifyStoreClick(Store clickedStore) {
		if (clickedStore != null && listener != null) {
			listener.onStoreClick(clickedStore);
		}
	}
	
	/**
	 * The position comes from the delete button's tag. The row is closed before the list shrinks.
	 * Removal goes by object, so the first equal store is the one dropped.
	 */
	private void removeStore(int position) {
		listView.closeItem(position);
		Store removedStore = getStore(position);
		stores.remove(removedStore);
		categoryCache.getCollectedStores().removeStore(removedStore);
		notifyDataSetChanged();
	}
	
	private OnStoreClickListener listener;
	public interface OnStoreClickListener {
		void onStoreClick(Store clickedStore);
	}
	public void setOnStoreClickListener(OnStoreClickListener listener) {
		this.listener = listener;
	}

}
