/*
 * Builds one HTTP request per data need and wraps it in an unstarted ResultTask, paired with a
 * RemoteCallback subclass that converts the response into the task's result type. Callers receive
 * the task, attach a callback and call start(), which executes the request. The KeywordCache owned
 * here lets fetchHotKeywords and fetchGrouponStats return a stored result with no request. The
 * keyword and groupon stats callbacks write back into that cache through their repository
 * reference.
 */
package com.zenvavik.ivy.data;

import android.content.Context;
import android.text.TextUtils;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.entity.GpsLocation;
import com.zenvavik.ivy.entity.Keyword;
import com.zenvavik.ivy.entity.NearType;
import com.zenvavik.ivy.entity.Program;
import com.zenvavik.ivy.entity.SortType;
import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.entity.StoreTypeNode;
import com.zenvavik.ivy.httpapi.error.HttpBaseException;
import com.zenvavik.ivy.httpapi.request.RequestBuilder;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.impl.GetBannerRequest;
import com.zenvavik.ivy.httpapi.request.impl.GetCouponsRequest;
import com.zenvavik.ivy.httpapi.request.impl.GetCustomActivityRequest;
import com.zenvavik.ivy.httpapi.request.impl.GetGrouponStatsRequest;
import com.zenvavik.ivy.httpapi.request.impl.GetHotSearchListRequest;
import com.zenvavik.ivy.httpapi.request.impl.GetStoreListRequest;
import com.zenvavik.ivy.httpapi.request.impl.GetStoreProductRequest;
import com.zenvavik.ivy.httpapi.request.impl.GetStoreRecommendedRequest;
import com.zenvavik.ivy.httpapi.request.impl.GetSuggestedKeywordRequest;
import com.zenvavik.ivy.httpapi.request.result.Programs;
import com.zenvavik.ivy.httpapi.request.result.StoreProducts;
import com.zenvavik.ivy.ui.city.LocationUtils;

import java.util.List;

class RemoteDataSource {
    private Context context;

    /**
     * Package-visible so the keyword and groupon stats callbacks can write into it; it lives as
     * long as this data source.
     */
    KeywordCache keywordCache;

    public RemoteDataSource(Context context) {
        this.context = context;
        this.keywordCache = new KeywordCache();
    }

    /**
     * The location comes from LocationUtils here, not from the caller. The city is dereferenced,
     * so it must be non-null.
     */
    public ResultTask<List<Store>> fetchRecommendedStores(City city, String regionId, int startNo, int pageSize) {
        ResultTask<List<Store>> task = new ResultTask<>();

        GetStoreRecommendedRequest request = new GetStoreRecommendedRequest(context, new RecommendedStoresCallback(this, task));
        GetStoreRecommendedRequest.RequestParam params = (GetStoreRecommendedRequest.RequestParam) request.getParam();
        GpsLocation location = LocationUtils.getGpsLocation(context);
        params.setLatitude(location.getLatitude());
        params.setLongitude(location.getLongitude());
        params.setCityId(city.getCityId());
        params.setRegionId(regionId);
        params.setPageSize(pageSize);
        params.setStartNo(startNo);

        // The request is only stored here; nothing is sent until the caller runs start() on the
        // returned task.
        task.setRequest(request);

        return task;
    }

    /**
     * On a cache hit, the task gets the cached list and no request, so start() reports success at
     * once without onStart or onFinish. The cache holds one list and does not record which city it
     * was fetched for.
     */
    public ResultTask<List<Keyword>> fetchHotKeywords(City city) {
        ResultTask<List<Keyword>> task = new ResultTask<>();

        if (!keywordCache.getKeywords().isEmpty()) {
            task.setResult(keywordCache.getKeywords());
        } else {
            GetHotSearchListRequest request = new GetHotSearchListRequest(context, new HotKeywordsCallback(this, task));
            GetHotSearchListRequest.RequestParam params = (GetHotSearchListRequest.RequestParam) request.getParam();
            params.setCityId(city.getCityId());

            task.setRequest(request);
        }

        return task;
    }

    /**
     * A null gpsLocation sends only the city and region; no coordinates are set.
     */
    public ResultTask<Programs> fetchBanners(City city, String regionId, GpsLocation gpsLocation) {
        ResultTask<Programs> task = new ResultTask<>();

        GetBannerRequest request = new GetBannerRequest(context, new BannerCallback(this, task));
        GetBannerRequest.RequestParam params = (GetBannerRequest.RequestParam) request.getParam();

        params.setCityId(city.getCityId());
        params.setRegionId(regionId);
        if (gpsLocation != null) {
            params.setLatitude(gpsLocation.getLatitude());
            params.setLongitude(gpsLocation.getLongitude());
        }

        task.setRequest(request);

        return task;
    }

    public ResultTask<String> fetchGrouponStats(City city) {
        ResultTask<String> task = new ResultTask<>();

        // The stats string is cached in keywordCache. A null or empty cached value triggers a new
        // request.
        String stats = keywordCache.getGrouponStats();

        if (!TextUtils.isEmpty(stats)) {
            task.setResult(stats);
        } else {
            GetGrouponStatsRequest request = new GetGrouponStatsRequest(context, new GrouponStatsCallback(this, task));
            GetGrouponStatsRequest.RequestParam params = (GetGrouponStatsRequest.RequestParam) request.getParam();
            params.setCityId(city.getCityId());

            task.setRequest(request);
        }

        return task;
    }

    /**
     * With a null or empty query, neither a request nor a result is set. start() on the returned
     * task then does nothing, and the callback is never called.
     */
    public ResultTask<List<Keyword>> fetchSuggestedKeywords(City city, String query) {
        ResultTask<List<Keyword>> task = new ResultTask<>();

        if (!TextUtils.isEmpty(query)) {
            GetSuggestedKeywordRequest request = new GetSuggestedKeywordRequest(context, new SuggestedKeywordsCallback(this, task));
            GetSuggestedKeywordRequest.RequestParam params = (GetSuggestedKeywordRequest.RequestParam) request.getParam();
            params.setPrefixKeyword(query);
            params.setCityId(city.getCityId());

            task.setRequest(request);
        }

        return task;
    }

    /**
     * The location is dereferenced without a check, unlike fetchBanners and fetchActivities, which
     * accept a null location.
     */
    public ResultTask<List<Store>> fetchStores(City city, String region, GpsLocation location,
            NearType nearType, StoreTypeNode typeNode, SortType sortType, String query,
            int startNo, int pageSize) {
        ResultTask<List<Store>> task = new ResultTask<>();

        GetStoreListRequest request = new GetStoreListRequest(context, new StoreListCallback(this, task));
        GetStoreListRequest.RequestParam params = (GetStoreListRequest.RequestParam) request.getParam();
        params.setCityId(city.getCityId());
        params.setRegionId(region);
        params.setLatitude(location.getLatitude());
        params.setLongitude(location.getLongitude());
        params.setKeyword(query);
        params.setStartNo(startNo);
        params.setPageSize(pageSize);

        // Each optional filter is set only when given; a null leaves that parameter untouched by
        // this method.
        if (nearType != null) {
            params.setNearTypeId(nearType.getNearTypeId());
        }
        if (typeNode != null) {
            params.setStoreTypeId(typeNode.getStoreTypeId());
        }
        if (sortType != null) {
            params.setSortTypeId(sortType.getSortTypeId());
        }

        // Only the first page (startNo 0 or 1) gets the loading message; a later page such as
        // startNo 21 loads without it.
        if (startNo <= 1) {
            RequestBuilder.create(request).withMessage(context.getString(R.string.loading));
        }

        task.setRequest(request);

        return task;
    }

    /**
     * The result type is Void, so callers learn only whether the request succeeded or failed.
     */
    public ResultTask<Void> fetchCoupons(City city, String query) {
        ResultTask<Void> task = new ResultTask<>();

        GetCouponsRequest request = new GetCouponsRequest(context, new CouponsCallback(this, task));
        GetCouponsRequest.RequestParam params = (GetCouponsRequest.RequestParam) request.getParam();
        params.setCityId(city.getCityId());
        params.setKeyword(query);

        task.setRequest(request);

        return task;
    }

    /**
     * Only the store ID is sent; no city or location.
     */
    public ResultTask<StoreProducts> fetchStoreProducts(String storeId) {
        ResultTask<StoreProducts> task = new ResultTask<>();

        GetStoreProductRequest request = new GetStoreProductRequest(context, new StoreProductsCallback(this, task));
        GetStoreProductRequest.RequestParam params = (GetStoreProductRequest.RequestParam) request.getParam();
        params.setStoreId(storeId);

        task.setRequest(request);

        return task;
    }

    /**
     * As with fetchBanners, a null gpsLocation leaves the coordinates unset.
     */
    public ResultTask<List<Program>> fetchActivities(City city, String regionId, GpsLocation gpsLocation) {
        ResultTask<List<Program>> task = new ResultTask<>();

        GetCustomActivityRequest request = new GetCustomActivityRequest(context, new CustomActivityCallback(this, task));
        GetCustomActivityRequest.RequestParam params = (GetCustomActivityRequest.RequestParam) request.getParam();
        params.setCityId(city.getCityId());
        params.setRegionId(regionId);
        if (gpsLocation != null) {
            params.setLatitude(gpsLocation.getLatitude());
            params.setLongitude(gpsLocation.getLongitude());
        }

        task.setRequest(request);

        return task;
    }

    /**
     * Base for the callbacks that feed a ResultTask. It maps request start, finish and error onto
     * the task's notify methods, and subclasses implement only onSuccess, converting the response
     * type T into the task's result type R.
     */
    static abstract class RemoteCallback<T, R> extends RequestCallback<T> {
        ResultTask<R> task;
        public RemoteCallback(ResultTask<R> task) {
            this.task = task;
        }

        @Override
        public void onError(HttpBaseException error) {
            // The exception is dropped, and the task's callback always gets an empty error string.
            this.task.notifyError("");
        }

        @Override
        public void onStart() {
            this.task.notifyStart();
        }

        @Override
        public void onFinish() {
            // notifyFinish also removes the task from its TaskFragment, which cancels the request.
            this.task.notifyFinish();
        }
    }
}
