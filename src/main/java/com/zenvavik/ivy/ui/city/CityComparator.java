package com.zenvavik.ivy.ui.city;

import com.zenvavik.ivy.entity.City;

import java.util.Comparator;

/**
 * Raw Comparator: both arguments are cast to City, so any other type throws ClassCastException.
 */
public class CityComparator implements Comparator {
	
	public int compare(Object o1, Object o2) {
		City city1 = (City) o1;
		City city2 = (City) o2;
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
			// Other initials use String.compareTo, e.g. "B" against "D" gives -2.
			score = city1.getFirstLetter().compareTo(city2.getFirstLetter());
		}
		return score;
	}
}
