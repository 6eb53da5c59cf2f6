/*
 * Selects the tapped hot city; the grid has no headers, so position indexes the hot list directly,
 * and no district is passed.
 */
package com.zenvavik.ivy.ui.city;

import android.view.View;
import android.widget.AdapterView;

import com.zenvavik.ivy.entity.City;

class HotCityItemClickListener implements AdapterView.OnItemClickListener {
	
	final CityActivity activity;

	HotCityItemClickListener(CityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		City city = (City) parent.getAdapter().getItem(position);
		activity.selectCity(city, null);
	}
	
}
