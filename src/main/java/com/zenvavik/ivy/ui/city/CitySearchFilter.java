/*
 * Matches the search key against every city and its districts and hands the hits to
 * CitySearchAdapter.
 */
package com.zenvavik.ivy.ui.city;

import android.support.v4.util.Pair;
import android.widget.Filter;

import com.zenvavik.common.util.CollectionUtils;
import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.entity.CityDistrict;

import java.util.ArrayList;
import java.util.List;

class CitySearchFilter extends Filter {
	
	final CitySearchAdapter adapter;

	CitySearchFilter(CitySearchAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		// publishResults runs on the main thread, so the adapter's list is replaced here and not
		// in performFiltering.
		adapter.filteredItems.clear();
		adapter.filteredItems.addAll((List<Pair<City, CityDistrict>>)results.values);
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			// With no hits the data is marked invalid, and the ListView shows the search empty
			// view.
			adapter.notifyDataSetInvalidated();
		}
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		// Runs on a worker thread; the key is lower-cased before each match call.
		String filterString = constraint.toString().toLowerCase();
		FilterResults results = new FilterResults();
		List<Pair<City, CityDistrict>> filteredItems = new ArrayList<Pair<City, CityDistrict>>();
		for (City city : adapter.cities) {
			// A city and each of its matching districts add separate rows, so one city can yield
			// several, e.g. the city plus two of its districts give three pairs.
			if (city.match(filterString)) {
				filteredItems.add(new Pair<City, CityDistrict>(city, null));
			}
			List<CityDistrict> districtList = city.getCityDistrictList();
			if(!CollectionUtils.isEmpty(districtList)) {
				for (CityDistrict district : districtList) {
					if (district.match(filterString)) {
						filteredItems.add(new Pair<City, CityDistrict>(city, district));
					}
				}
			}
		}
		results.values = filteredItems;
		results.count = filteredItems.size();
		return results;
	}
	
}
