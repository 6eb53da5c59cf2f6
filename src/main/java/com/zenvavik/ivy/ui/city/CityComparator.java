/*
 * Orders cities by their first-letter string alone; CityActivity uses it to sort the list before
 * CityListAdapter groups it.
 */
package com.zenvavik.ivy.ui.city;

import com.zenvavik.ivy.entity.City;

import java.util.Comparator;

public class CityComparator implements Comparator<City> {
	
	public int compare(City city1, City city2) {
		return compareCities(city1, city2);
	}
	
	/**
	 * 按首字母排序城市，"@" 开头的排在最前，"#" 开头的排在最后
	 */
	public int compareCities(City city1, City city2) {
		int score = -1;
		if (city1.getFirstLetter().equals(city2.getFirstLetter())) {
			score = 0;
		} else if (city1.getFirstLetter().equals("@")
				|| city2.getFirstLetter().equals("#")) {
			score = -1;
		} else if (city1.getFirstLetter().equals("#")
				|| city2.getFirstLetter().equals("@")) {
			score = 1;
		} else {
			// Uses plain case-sensitive String order, e.g. "B" against "D" gives -2. Cities
			// sharing a letter compare equal, and because Collections.sort is stable they keep the
			// cache's order.
			score = city1.getFirstLetter().compareTo(city2.getFirstLetter());
		}
		return score;
	}
}
