/*
 * A pager adapter over a list of ready-made page views. setViews swaps the list and notifies the
 * pager. instantiateItem adds a page to the pager and uses the view itself as the page key, which
 * isViewFromObject compares by identity, and destroyItem removes that view.
 */
package com.zenvavik.ivy.ui.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HotStorePagerAdapter extends PagerAdapter {

	private List<View> views = new ArrayList<View>();

	public HotStorePagerAdapter() {
		super();
	}

	public void setViews(List<View> views) {
		this.views.clear();
		this.views.addAll(views);

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		Object result = null;
		// A position past the end of the list adds nothing and returns null.
		if (position < views.size()) {
			container.addView(views.get(position));
			result = views.get(position);
		}


		return result;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE whenever pages exist makes the pager drop and re-create every
		// page after notifyDataSetChanged, so the new views replace the old ones.
		return getCount() > 0 ? POSITION_NONE : super.getItemPosition(object);
	}
}
