/*
 * Entry point for store, keyword, banner, coupon and activity data. A singleton built on the
 * application context owns one RemoteDataSource, so the keyword cache inside it is shared by every
 * caller. Each load method reads the chosen city, and where needed the district and GPS location,
 * then returns an unstarted ResultTask from the data source. The caller sets a callback, may bind
 * a lifecycle, and calls start().
 */
package com.zenvavik.ivy.data;

import android.content.Context;
import android.support.v4.util.Pair;

import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.entity.CityDistrict;
import com.zenvavik.ivy.entity.GpsLocation;
import com.zenvavik.ivy.entity.Keyword;
import com.zenvavik.ivy.entity.NearType;
import com.zenvavik.ivy.entity.Program;
import com.zenvavik.ivy.entity.SortType;
import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.entity.StoreTypeNode;
import com.zenvavik.ivy.httpapi.request.result.Programs;
import com.zenvavik.ivy.httpapi.request.result.StoreProducts;
import com.zenvavik.ivy.ui.city.LocationUtils;

import java.util.List;

public class StoreRepository {
    private static final String TAG = StoreRepository.class.getSimpleName();

    private static StoreRepository instance;

    // Http request
    private RemoteDataSource remote;

    private Context context;

    private StoreRepository(Context context) {
        this.context = context.getApplicationContext();
        this.remote = new RemoteDataSource(this.context);
    }

    private Context getContext() {
        return this.context;
    }

    /**
     * Double-checked creation: only the first caller's context matters.
     */
    public static StoreRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (StoreRepository.class) {
                if (instance == null) {
                    instance = new StoreRepository(context);
                }
            }
        }

        return instance;
    }

    /**
     * The district is optional; with none chosen, regionId is null and the request carries the
     * city only. The city from getCityAndDistrict is passed on without a null check.
     */
    public ResultTask<List<Store>> loadRecommendedStores(int startNo, int pageSize) {
        Pair<City, CityDistrict> cityAndDistrict = CategoryCache.getInstance(this.context).getCityAndDistrict();
        String regionId = cityAndDistrict.second != null ? cityAndDistrict.second.getDistrictId() : null;

        return remote.fetchRecommendedStores(cityAndDistrict.first, regionId, startNo, pageSize);
    }

    /**
     * Uses getChoosedCity rather than getCityAndDistrict; the city is only sent when the keyword
     * cache is empty.
     */
    public ResultTask<List<Keyword>> loadHotKeywords() {
       City city = CategoryCache.getInstance(getContext()).getChoosedCity();
       return remote.fetchHotKeywords(city);
    }

    /**
     * The GPS location may be null here, in which case fetchBanners sends only the city and
     * region.
     */
    public ResultTask<Programs> loadBanners() {
        GpsLocation gpsLocation = LocationUtils.getGpsLocation(getContext());
        Pair<City, CityDistrict> cityAndDistrict = CategoryCache.getInstance(this.context).getCityAndDistrict();
        String regionId = cityAndDistrict.second != null ? cityAndDistrict.second.getDistrictId() : null;

        return this.remote.fetchBanners(cityAndDistrict.first, regionId, gpsLocation);
    }

    /**
     * A non-empty stats string cached by an earlier call is returned without a request, whichever
     * city is chosen now.
     */
    public final ResultTask<String> loadGrouponStats() {
        City city = CategoryCache.getInstance(getContext()).getChoosedCity();
        return this.remote.fetchGrouponStats(city);
    }

    /**
     * The keyword is sent as the keyword parameter of the coupons request.
     */
    public ResultTask<Void> loadCoupons(String keyword) {
        City city = CategoryCache.getInstance(getContext()).getChoosedCity();
        return this.remote.fetchCoupons(city, keyword);
    }

    /**
     * An empty query yields a task that never reports anything.
     */
    public ResultTask<List<Keyword>> loadSuggestedKeywords(String query) {
        City city = CategoryCache.getInstance(getContext()).getChoosedCity();
        return this.remote.fetchSuggestedKeywords(city, query);
    }

    /**
     * The location is passed to fetchStores, which reads it without a null check, so LocationUtils
     * has to return a location here.
     */
    public ResultTask<List<Store>> searchStores(NearType nearType, StoreTypeNode typeNode, SortType sortType, String query, int startNo, int pageSize) {
        Pair<City, CityDistrict> cityAndDistrict = CategoryCache.getInstance(this.context).getCityAndDistrict();
        String regionId = cityAndDistrict.second != null ? cityAndDistrict.second.getDistrictId() : null;
        GpsLocation gpsLocation = LocationUtils.getGpsLocation(getContext());

        return this.remote.fetchStores(cityAndDistrict.first, // city
                regionId, // region
                gpsLocation, // location
                nearType, // nearType
                typeNode, // storeType
                sortType, // sort type
                query, // (query, key)
                startNo, // for pagination
                pageSize); // for pagination
    }

    /**
     * Needs no city, district or location, unlike the other loads.
     */
    public ResultTask<StoreProducts> loadStoreProducts(String storeId) {
        return this.remote.fetchStoreProducts(storeId);
    }

    /**
     * Same city, district and location gathering as loadBanners; a null location sends no
     * coordinates.
     */
    public ResultTask<List<Program>> loadActivities() {
        GpsLocation gpsLocation = LocationUtils.getGpsLocation(getContext());
        Pair<City, CityDistrict> cityAndDistrict = CategoryCache.getInstance(this.context).getCityAndDistrict();
        String regionId = cityAndDistrict.second != null ? cityAndDistrict.second.getDistrictId() : null;

        return this.remote.fetchActivities(cityAndDistrict.first, regionId, gpsLocation);
    }
}
