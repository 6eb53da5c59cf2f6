/*
 * Backs the search list with (city, district) pairs that CitySearchFilter picks from the adapter's
 * own copy of the cities. Its count is the number of filtered pairs, so the list is empty until a
 * filter publishes results.
 */
package com.zenvavik.ivy.ui.city;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zenvavik.common.util.CollectionUtils;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.entity.CityDistrict;

import java.util.ArrayList;
import java.util.List;

public class CitySearchAdapter extends BaseAdapter implements Filterable {
	
	private LayoutInflater inflater;
	List<City> cities;
	/**
	 * Package-private so CitySearchFilter can replace its contents when results arrive.
	 */
	List<Pair<City, CityDistrict>> filteredItems = new ArrayList<Pair<City, CityDistrict>>();
	private Context context;
	
	public CitySearchAdapter(Context context, List<City> cities) {
		super();
		this.context = context;
		// Keeps its own list, so later changes to the caller's list don't alter what is searched;
		// null or empty input leaves it empty.
		this.cities = new ArrayList<City>();
		if(!CollectionUtils.isEmpty(cities)) {
			this.cities.addAll(cities);
		}
		inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return filteredItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getFilteredItem(position);
	}

	public Pair<City, CityDistrict> getFilteredItem(int position) {
		return filteredItems.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_city_item, null);   
	    }
		TextView columnTitleView = (TextView)convertView.findViewById(R.id.column_title);
		Pair<City, CityDistrict> pair = filteredItems.get(position);
		// The label is "district,city" or just the city, e.g. a district hit gives
		// "Chaoyang,Beijing" and a city-only pair gives "Beijing".
		String regionName = null;
		if (pair.second != null) {
			regionName = pair.second.getDistrictName();
		}
		if (pair.first != null) {
			if(TextUtils.isEmpty(regionName))
				regionName = pair.first.getCityName();
			else
				regionName = regionName + "," + pair.first.getCityName();
		}
		columnTitleView.setText(regionName);
		return convertView;
	}

	@Override
	public Filter getFilter() {
		// Returns a fresh filter on each call; all of them share this adapter's lists.
		return new CitySearchFilter(this);
	}
	
}
