/*
 * Lets the user pick a city from a letter-sorted list topped by a location row and a hot-city
 * grid, with a side letter strip for jumping and a search box that swaps in a filtered list.
 * initViews finds the views, adds both header rows, attaches this package's listener classes and
 * then loads the cities from CategoryCache. Those listeners read and call package-private members
 * here: cityRepository, cityAdapter, cityListView, searchAdapter, cityName and cityId. Every pick
 * ends in selectCity, which stores it in the cache, returns RESULT_OK and closes the screen.
 */
package com.zenvavik.ivy.ui.city;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.entity.CityDistrict;
import com.zenvavik.ivy.util.ListUtils;
import com.zenvavik.ivy.view.ClearEditText;
import com.zenvavik.ivy.view.NotRollGridView;

import java.util.Collections;
import java.util.List;

public class CityActivity extends ToolBarActivity {
	
	private static final String TAG = CityActivity.class.getSimpleName();
	
	/**
	 * Package-private so LetterChangedListener can move the selection and read the adapter's
	 * sections.
	 */
	ListView cityListView;
	CityListAdapter cityAdapter;
	
	private CityLetterSortView letterSortView;
	private TextView midLetterView;
	
	private ListView searchListView;
	CitySearchAdapter searchAdapter;
	private ClearEditText searchEditText;
	
	/**
	 * Set in loadData; supplies the cities, hot cities and GPS city, and receives the pick in
	 * selectCity.
	 */
	CategoryCache cityRepository;

	private LayoutInflater inflater;
	private View locationHeaderView;
	private TextView locationTextView;
	private View hotHeaderView;
	private NotRollGridView hotGridView;
	private HotCityAdapter hotAdapter;
	private View cityContentContainer;
	private FrameLayout searchContainer;
	private List<City> cities;
	private List<City> hotCities;
	
	/**
	 * Id of the cached GPS city, looked up again when the location row is tapped.
	 */
	String cityId;
	
	private final String locatingHint = "正在定位";
	
	/**
	 * Stays equal to locatingHint until bindData finds a GPS city; CityItemClickListener ignores
	 * taps on the location row while the two match.
	 */
	String cityName = locatingHint;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		initViews();
	}

	protected void initViews() {
		inflater = LayoutInflater.from(this);
		cityListView = (ListView) findViewById(R.id.lv_citylist);

		searchEditText = (ClearEditText) findViewById(R.id.et_msg_search);
		letterSortView = (CityLetterSortView) findViewById(R.id.right_letter);
		midLetterView = (TextView) findViewById(R.id.tv_mid_letter);
		letterSortView.setLetterHintView(midLetterView);
		cityContentContainer = findViewById(R.id.city_content_container);
		searchContainer = (FrameLayout)findViewById(R.id.search_content_container);
		searchListView = (ListView)findViewById(R.id.search_list);
		View emptyView = findViewById(R.id.search_empty);
		searchListView.setEmptyView(emptyView);
		// The search list stays hidden until filterCities gets a non-empty key.
		searchContainer.setVisibility(View.GONE);
		initLocationHeader();
		initHotHeader();
		setListeners();
		loadData();
	}

	private void initLocationHeader() {
		locationHeaderView = inflater.inflate(
				R.layout.select_city_item_local, cityListView, false);
		locationTextView = (TextView) locationHeaderView.findViewById(R.id.tv_city_location);
		
		// Added first, so it is list position 0, the row CityItemClickListener treats as the
		// location row.
		cityListView.addHeaderView(locationHeaderView);
	}
	
	private void initHotHeader() {
		hotHeaderView = inflater.inflate(R.layout.select_city_item_hot,
				cityListView, false);
		hotGridView = (NotRollGridView) hotHeaderView.findViewById(R.id.gv_select_city);
		// Second header, at position 1; with the location row this is why LetterChangedListener
		// adds 2 to adapter positions.
		cityListView.addHeaderView(hotHeaderView);
	}

	protected void setListeners() {
		cityListView.setOnItemClickListener(new CityItemClickListener(this));
		hotGridView.setOnItemClickListener(new HotCityItemClickListener(this));
		searchListView.setOnItemClickListener(new SearchItemClickListener(this));
		cityListView.setOnTouchListener(new CityListTouchListener(this));
		searchListView.setOnTouchListener(new SearchListTouchListener(this));
		letterSortView.setOnTouchingLetterChangedListener(new LetterChangedListener(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
	}

	protected void loadData() {
		cityRepository = CacheProvider.getCategoryCache(getApplicationContext());
		bindData();
	}

	private void bindData() {
		// No list from the cache counts as an empty one, so the search filter finds no city.
		cities = ListUtils.emptyIfNull(cityRepository.getCities());
		// May be null; HotCityAdapter turns that into an empty grid.
		hotCities = cityRepository.getHotCities();
		CityComparator comparator = new CityComparator();
		// A failed sort is only logged, so the headers and adapters are still set up.
		try {
			// Sorted order is required: CityListAdapter shows a group title only on the first city
			// of each letter, and the letter strip jumps to that first city.
			Collections.sort(cities, comparator);
		} catch (Exception e) {
			Log.e(TAG, "citylist is null");
		}
		// Without a GPS city the header keeps the locating hint and cityId stays null.
		if (cityRepository.getGpsCity() != null) {
			cityId = cityRepository.getGpsCity().getCityId();
			cityName = cityRepository.getGpsCity().getCityName();
		}
		locationTextView.setText(cityName);
		cityAdapter = new CityListAdapter(cities);
		cityListView.setEmptyView(findViewById(R.id.citys_list_load));
		cityListView.setAdapter(cityAdapter);
		hotAdapter = new HotCityAdapter(hotCities);
		hotGridView.setAdapter(hotAdapter);
	}
	
	void selectCity(City city, CityDistrict district) {
		// district is null for picks from the list and the hot grid and may be set for a search
		// hit. The result Intent carries no extras, so the caller reads the choice from the cache.
		cityRepository.setChoosedCity(city, district);
		setResult(RESULT_OK, new Intent());
		finish();
	}
	
	final void filterCities(String filterKey) {
		// A new adapter is built on every keystroke from the full sorted list, so each search
		// starts from all cities rather than from the previous hits.
		searchAdapter = new CitySearchAdapter(this, cities);
		searchListView.setAdapter(searchAdapter);
		searchListView.setTextFilterEnabled(true);
		// Searching needs a non-empty key and at least one city; otherwise, for example after the
		// box is cleared, the full list comes back. INVISIBLE keeps the city list's layout while
		// the search list covers it.
		if (cities.size() >= 1 && !TextUtils.isEmpty(filterKey)) {
			cityContentContainer.setVisibility(View.INVISIBLE);
			searchContainer.setVisibility(View.VISIBLE);
			// Filtering runs off the main thread; rows appear only when CitySearchFilter publishes
			// its results.
			searchAdapter.getFilter().filter(filterKey);
		} else {
			cityContentContainer.setVisibility(View.VISIBLE);
			searchContainer.setVisibility(View.INVISIBLE);
	
		}
	}
	
	@Override
	public void onLocated(AMapLocation amapLocation, City city) {
		super.onLocated(amapLocation, city);
		// Puts the located city's name into the location row after ToolBarActivity's own onLocated
		// has run.
		locationTextView.setText(city.getCityName());
	}
}
