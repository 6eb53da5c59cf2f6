/*
 * Feeds a RecyclerView of store cards. Each card shows a store's name, logo and lowest-discount
 * badge, and a tap hands the store to an OnStoreClickListener. The adapter is the click listener
 * for every card and finds the store through the view tag set during binding. Logos load through
 * the ImageLoader from CategoryCache.
 */
package com.zenvavik.ivy.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.entity.Store;

import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> implements View.OnClickListener {

    private OnStoreClickListener listener;
    private CategoryCache categoryCache;
    /**
     * Owned by the adapter. setStores copies into it, so later changes to the caller's list do not
     * show until the next setStores.
     */
    private List<Store> stores = new ArrayList<>();
    private LayoutInflater inflater;

    public interface OnStoreClickListener {
        /**
         * Called when a store item has been clicked
         *
         * @param store the clicked store
         */
        void onStoreClick(Store store);
    }

    public static class StoreViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView logoImage;
        TextView nameText;
        TextView discountText;
        /**
         * Filled in onCreateViewHolder rather than in the constructor.
         */
        FrameLayout discountContainer;

        public StoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnStoreClickListener(OnStoreClickListener listener) {
        this.listener = listener;
    }

    public StoreAdapter(Context context) {
        categoryCache = CacheProvider.getCategoryCache(context);
        inflater = LayoutInflater.from(context);
    }

    public void setStores(List<Store> stores) {
        // The argument must be non-null, because addAll reads it. The whole list is redrawn on
        // each call.
        this.stores.clear();
        this.stores.addAll(stores);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.stores.size();
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.horizontal_listview_item_home, parent, false);
        StoreViewHolder holder = new StoreViewHolder(root);
        holder.discountText = (TextView) root.findViewById(R.id.tv_store_discount);
        holder.nameText = (TextView) root.findViewById(R.id.tv_store_name);
        holder.logoImage = (NetworkImageView) root.findViewById(R.id.iv_store);
        holder.discountContainer = (FrameLayout) root.findViewById(R.id.fl_store_discount);
        return holder;
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {
        Store store = stores.get(position);
        holder.nameText.setText(store.getStoreName());
        List<String> originTypes = store.getOriginTypeNames();
        //是否银行商户（银行商户没有折扣信息）
        if(originTypes != null && originTypes.size() == 1 && originTypes.get(0).equals(HomeUtils.yinhangKeys[0])){
            holder.discountContainer.setVisibility(View.INVISIBLE);
        }
        else if (!store.getMinDiscount().equals("0折")) {
            holder.discountContainer.setVisibility(View.VISIBLE);
            holder.discountText.setText(store.getMinDiscount());
        }else{
            holder.discountContainer.setVisibility(View.INVISIBLE);
        }
        // Set before the URL so that the default image shows while the logo loads.
        holder.logoImage.setDefaultImageResId(R.drawable.store_default);
        holder.logoImage.setImageUrl(store.getStoreLogoUrl(), categoryCache.getImageLoader());
        // The tag is set again on every bind, so a recycled card reports the store it now shows.
        holder.itemView.setTag(store);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set.
        if (listener != null) {
            Store store = (Store) v.getTag();
            listener.onStoreClick(store);
        }
    }
}
