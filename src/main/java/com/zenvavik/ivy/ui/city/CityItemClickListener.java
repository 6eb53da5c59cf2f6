/*
 * Handles taps on the main city list, turning the location row or a city row into a selection on
 * CityActivity.
 */
package com.zenvavik.ivy.ui.city;

import android.view.View;
import android.widget.AdapterView;

import com.zenvavik.ivy.entity.City;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	
	final CityActivity activity;

	CityItemClickListener(CityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// parent.getAdapter() is the list's header wrapper, so positions count the header rows and
		// 0 is the location row.
		if (position == 0) {
			// This is the same literal as CityActivity.locatingHint; while no GPS city is known,
			// tapping the location row does nothing.
			if (!activity.cityName.equals("正在定位")) {
				City city = activity.cityRepository.findCityById(activity.cityId);
				activity.selectCity(city, null);
			}	
		} else {
			City city = (City) parent.getAdapter().getItem(position);
			activity.selectCity(city, null);
		}
	}
	
}
