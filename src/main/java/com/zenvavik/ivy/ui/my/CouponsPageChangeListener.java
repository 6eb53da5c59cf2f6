/*
 * Keeps the coupons screen's selected tab in step with the pager: each page the user settles on
 * calls selectTab with that page's index, while scroll progress and state are ignored.
 */
package com.zenvavik.ivy.ui.my;

import android.support.v4.view.ViewPager;

class CouponsPageChangeListener implements ViewPager.OnPageChangeListener {
	final CouponsActivity activity;
	CouponsPageChangeListener(CouponsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	
	@Override
	public void onPageScrollStateChanged(int state) {}
}
