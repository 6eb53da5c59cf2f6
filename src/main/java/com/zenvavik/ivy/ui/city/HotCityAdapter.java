/*
 * Shows the hot cities by name in the grid header of the city list; a null list becomes an empty
 * grid. Positions index the list directly, and getView reuses cells through a holder in the view's
 * default tag.
 */
package com.zenvavik.ivy.ui.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.util.ListUtils;

import java.util.List;

public class HotCityAdapter extends BaseAdapter {

	private List<City> cities;

	public HotCityAdapter(List<City> cities) {
		this.cities = ListUtils.emptyIfNull(cities);
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	public City getCity(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotCityViewHolder holder = null;
		// Reused grid cells already carry their holder, so only new cells are inflated and have
		// their TextView looked up.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.select_city_item_hot_grid,
					parent, false);
			holder = new HotCityViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.column_title);
			convertView.setTag(holder);
		} else {
			holder = (HotCityViewHolder) convertView.getTag();
		}
		City city = cities.get(position);
		holder.nameView.setText(city.getCityName());
		return convertView;
	}

	static class HotCityViewHolder {
		TextView nameView;
	}
	
}
