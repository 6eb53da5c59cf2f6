/*
 * Feeds the sorted city list to the main ListView and marks where each letter group starts.
 * getView shows a group title only on the first row with a given first letter, found by scanning
 * with getPositionForSection. LetterChangedListener uses the same scan to jump to a letter. Both
 * depend on the list being sorted so that each letter's cities sit together.
 */
package com.zenvavik.ivy.ui.city;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.util.ListUtils;

import java.util.List;

public class CityListAdapter extends BaseAdapter{
	
	private static final String TAG = CityListAdapter.class.getSimpleName();
	
	private List<City> cities;

	
	public CityListAdapter(List<City> cities) {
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
		City city = cities.get(position);
		String columnTitle = city.getCityName();
		final ViewHolder holder;
		// A recycled view with no holder under tag_defult is inflated anew rather than reused.
		if(convertView == null || convertView.getTag(R.id.tag_defult) == null){
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.select_city_item, parent, false);
			holder = new ViewHolder();
			holder.groupTitleView = (TextView)convertView.findViewById(R.id.group_title);
			holder.columnTitleView = (TextView)convertView.findViewById(R.id.column_title);
			convertView.setTag(R.id.tag_defult, holder);
		} else{
			holder = (ViewHolder) convertView.getTag(R.id.tag_defult);
		}
		holder.columnTitleView.setText(columnTitle);
		// 城市分类的首字母
		int section = getSectionForPosition(position);
		// Shows the title only on the first city of its letter, e.g. first letters "a", "a", "b"
		// show "A" on row 0 and "B" on row 2 and hide it on row 1.
		if (position == getPositionForSection(section)) {
			holder.groupTitleView.setVisibility(View.VISIBLE);
			holder.groupTitleView.setText(city.getFirstLetter().toUpperCase());
		} else {
			holder.groupTitleView.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	public int getSectionForPosition(int position) {
		Log.d(TAG,"getSectionForPosition position = " + position);
		// The section is the char code of the upper-cased first letter, e.g. "b" gives 'B', 66.
		return cities.get(position).getFirstLetter().toUpperCase().charAt(0);
	}

	/**
	 * Scans linearly for the first city whose upper-cased first letter equals the code; returns -1
	 * when no city has it.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			char firstLetter = cities.get(i).getFirstLetter().toUpperCase().charAt(0);
			if (firstLetter == section) {
				return i;
			}
		}
		return -1;
	}
	
	static class ViewHolder {
		TextView groupTitleView;
		TextView columnTitleView;
	}
	
}
