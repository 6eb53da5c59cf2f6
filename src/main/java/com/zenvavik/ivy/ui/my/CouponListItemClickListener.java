/*
 * Sends every coupon row tap to the fragment's openCouponDetails. Position and id are not passed
 * on, so each row opens the same details screen.
 */
package com.zenvavik.ivy.ui.my;

import android.view.View;
import android.widget.AdapterView;

class CouponListItemClickListener implements AdapterView.OnItemClickListener {
	final CouponListFragment fragment;
	CouponListItemClickListener(CouponListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.openCouponDetails();
	}
}
