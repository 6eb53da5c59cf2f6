/*
 * Lists coupons by merchant name, one row per coupon. The list passed in is kept by reference, not
 * copied, so rows show whatever that list holds when the list view next asks for them.
 */
package com.zenvavik.ivy.ui.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.entity.Coupon;

import java.util.List;

public class CouponListAdapter extends BaseAdapter {

	private List<Coupon> coupons;
	
	public CouponListAdapter(List<Coupon> coupons) {
		this.coupons = coupons;
	}
	
	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return getCoupon(position);
	}
	
	public Coupon getCoupon(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponListViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_coupons_fragment, parent, false);
			viewHolder = new CouponListViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_coupons_name);
			// The holder is stored as the tag, so recycled rows skip the findViewById lookup.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CouponListViewHolder) convertView.getTag();
		}
		
		Coupon coupon = getCoupon(position);
		// Only the merchant name is shown; no other coupon field reaches the row.
		viewHolder.nameView.setText(coupon.getMerchantName());
		return convertView;
	}

	static class CouponListViewHolder {
		TextView nameView;
	}
}
