/*
 * Turns a coupon list response into the coupons screen's tabs. It sorts each coupon by status into
 * the activity's to-be-used, used and expired lists. It then builds one CouponListFragment per tab
 * button, installs a pager adapter over those fragments and selects the first tab.
 */
package com.zenvavik.ivy.ui.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenvavik.ivy.entity.Coupon;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.result.Coupons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class CouponsCallback extends RequestCallback<Coupons> {
	final CouponsActivity activity;
	CouponsCallback(CouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Coupons responseResult) {
		super.onSuccess(responseResult);

		List<Coupon> coupons = new ArrayList<Coupon>();
		coupons.addAll(Arrays.asList(responseResult.getCouponList()));
		// Sort coupons into the three tabs by status
		for (Coupon coupon : coupons) {
			// Status 1 goes to be used, 2 to used and 3 to expired; a coupon with any other status
			// is left out. The activity's lists are added to here, never cleared.
			if (coupon.getStatus() == 1) {
				activity.toBeUsedCoupons.add(coupon);
			} else if (coupon.getStatus() == 2) {
				activity.usedCoupons.add(coupon);
			} else if (coupon.getStatus() == 3) {
				activity.expiredCoupons.add(coupon);
			}
		}
		
		// The append order sets the tab index: 0 to be used, 1 used, 2 expired.
		activity.couponLists.add(activity.toBeUsedCoupons);
		activity.couponLists.add(activity.usedCoupons);
		activity.couponLists.add(activity.expiredCoupons);
		
		activity.fragments = new ArrayList<Fragment>();
		// Index i reads couponLists.get(i), so tabButtons may hold no more entries than
		// couponLists.
		for (int i = 0; i < activity.tabButtons.length; i++) {
			Fragment fragment = CouponListFragment.newInstance(activity.couponLists.get(i));
			// This is the bundle newInstance created, so the coupon copy stays beside the new int.
			Bundle bundle = fragment.getArguments();
			// Each fragment receives its tab index as "coupons_type", beside its coupons.
			bundle.putInt("coupons_type", i);
			fragment.setArguments(bundle);
			activity.fragments.add(fragment);
		}
		
		FragmentManager fm = activity.getSupportFragmentManager();
		CouponsPagerAdapter adapter = new CouponsPagerAdapter(fm);
		adapter.setFragments(activity.fragments);
		activity.couponPager.setAdapter(adapter);
		
		activity.selectTab(0);
	}
}
