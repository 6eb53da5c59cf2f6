/*
 * Abstract fragment base that builds its view only once. Content from createContentView goes into
 * a FrameLayout with a full-size overlay container on top, and later onCreateView calls return
 * that same root. A LoadUI bound to the child fragment manager and a container id is created at
 * the same time. Location results are stored as the GPS city in the category cache.
 */
package com.zenvavik.ivy;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.ui.city.CityLocationListener;
import com.zenvavik.ivy.ui.city.LocationCallback;
import com.zenvavik.ivy.view.loading.ILoadUI;
import com.zenvavik.ivy.view.loading.LoadUI;

public abstract class BaseFragment extends Fragment implements LocationCallback, ILoadUI {

    private static final String logTag = BaseFragment.class.getSimpleName();
    /**
     * Cached root; once it is set, onCreateView neither rebuilds the views nor calls
     * createContentView again.
     */
    private ViewGroup rootView;
    private CityLocationListener locationListener;

    private ILoadUI loadUI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returning -1 selects R.id.fragment_custom_container for LoadUI; the overlay built below
     * always carries that default id, whatever this method returns.
     */
    protected int getCustomContainerId() {
        return -1;
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            if (getCustomContainerId() != -1) {
                this.loadUI = new LoadUI(this, this.getChildFragmentManager(), getCustomContainerId());
            } else {
                this.loadUI = new LoadUI(this, this.getChildFragmentManager(),
                        R.id.fragment_custom_container);
            }

            FrameLayout rootLayout = new FrameLayout(getActivity());
            FrameLayout customContainer = new FrameLayout(getActivity());
            customContainer.setId(R.id.fragment_custom_container);
            View contentView = createContentView(inflater, rootLayout, savedInstanceState);
            ViewGroup.LayoutParams defaultParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A null view, or one already attached elsewhere, is left out; otherwise it keeps its
            // own layout params or, if it has none, fills the root.
            if (contentView != null && contentView.getParent() == null) {
                ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
                rootLayout.addView(contentView, contentParams == null ? defaultParams : contentParams);
            }
            // Added after the content, so the overlay draws above it.
            rootLayout.addView(customContainer, defaultParams);
            this.rootView = rootLayout;
        }

        return rootView;
    }

    public void requestLocation() {
        // Needs an attached fragment, since getActivity() supplies both contexts; the listener is
        // built with the activity and the proxy with the application context.
        Context context = getActivity().getApplicationContext();
        if (this.locationListener == null) {
            this.locationListener = new CityLocationListener(getActivity());
        }
        this.locationListener.setCallback(this);

        LocationManagerProxy locationManagerProxy = LocationManagerProxy.getInstance(context);

        locationManagerProxy.requestLocationData(
                "lbs", // provider
                0, // 指定时间间隔
                0, // 指定距离间隔
                this.locationListener);
    }

    @Override
    public void onLocated(AMapLocation aMapLocation, City currentCity) {
        // Only currentCity is used; it becomes the GPS city in the shared category cache.
        CategoryCache categoryCache = CacheProvider.getCategoryCache(getActivity().getApplicationContext());
        categoryCache.setGpsCity(currentCity);
    }

}
