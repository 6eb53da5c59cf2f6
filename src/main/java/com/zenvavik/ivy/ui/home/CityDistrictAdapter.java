/*
 * Feeds a list of districts into a grid of text cells and highlights the cell whose district id
 * equals the id given at construction. getView inflates a cell only when no recycled view is
 * offered, keeps its title view in an ItemHolder stored as the view's tag, and reuses that holder
 * for recycled cells.
 */
package com.zenvavik.ivy.ui.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.entity.CityDistrict;
import com.zenvavik.ivy.util.ListUtils;

import java.util.List;

public class CityDistrictAdapter extends BaseAdapter {

	private List<CityDistrict> districts;
	private String selectedId;

	public CityDistrictAdapter(List<CityDistrict> districts, String selectedId) {
		this.districts = ListUtils.emptyIfNull(districts);
		this.selectedId = selectedId;

	}

	@Override
	public int getCount() {
		return districts.size();
	}

	@Override
	public Object getItem(int position) {
		return getDistrict(position);
	}

	public CityDistrict getDistrict(int position){
		return districts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_city_item_home_grid, parent,
					false);
			holder = new ItemHolder();
			holder.title = (TextView) convertView.findViewById(R.id.column_title);
			convertView.setTag(holder);
		}
		else {
			holder = (ItemHolder) convertView.getTag();
		}


		CityDistrict district = districts.get(position);
		boolean isSelected = false;
		if(district != null){
			holder.title.setText(district.getDistrictName());
			// Both ids must be non-empty, so a null or empty selectedId selects no cell.
			if (!TextUtils.isEmpty(selectedId) && !TextUtils.isEmpty(district.getDistrictId()) && selectedId.equals(district.getDistrictId())) {
					isSelected = true;
			}
		}
		// Set on every call, because a recycled cell may still be selected from an earlier
		// district; a null district keeps the old text but clears the selection.
		holder.title.setSelected(isSelected);

		return convertView;
	}

	static class ItemHolder {
		TextView title;
	}


}
