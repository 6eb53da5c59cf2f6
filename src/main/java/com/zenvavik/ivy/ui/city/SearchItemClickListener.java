/*
 * Selects the tapped search hit, passing its city and, for a district match, its district; the
 * search list has no headers, so position indexes the filtered pairs directly.
 */
package com.zenvavik.ivy.ui.city;

import android.support.v4.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.entity.CityDistrict;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	
	final CityActivity activity;

	SearchItemClickListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Pair<City, CityDistrict> pair = activity.searchAdapter.getFilteredItem(position);
		activity.selectCity(pair.first, pair.second);
	}
	
}
