/*
 * Pages a list of fragments given through setFragments, one page per entry in list order.
 */
package com.zenvavik.ivy.ui.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CouponsPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;
	
	public void setFragments(List<Fragment> fragments) {
		this.fragments = fragments;
	}
	
	public CouponsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// Reports zero pages until setFragments is called, so the pager stays empty instead of
		// reading a null list.
		return fragments == null ? 0 : fragments.size();
	}

}
