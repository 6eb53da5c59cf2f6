/*
 * Shows a full-screen district picker for the chosen city and reports the user's choice to
 * HomeFragment through the handler passed in. The view tree is built once in the constructor,
 * while bindCityData rereads the cached city and district on every showAtCenter, so each showing
 * reflects the current cache. A district tap posts MSG_REQUEST_CHOOSE_CITY_DISTRICT, the
 * change-city row posts MSG_REQUEST_CHANGE_CITY, and any other touch on the background dismisses
 * the popup.
 */
package com.zenvavik.ivy.ui.home;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.entity.CityDistrict;
import com.zenvavik.ivy.view.MaxHeightGridView;

public class CityPopup extends PopupWindow {

    private Context context;
    private MaxHeightGridView districtGrid;
    private TextView localCityText;
    /**
     * Package-private so that ChangeCityClickListener and DistrictItemClickListener can post
     * messages to the fragment through it.
     */
    Handler handler;

    public CityPopup(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        initView(context);
    }

    /**
     * Init views
     */
    private void initView(Context context) {
        View popupView = View.inflate(context, R.layout.view_popup_city, null);
        this.setContentView(popupView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupWindowAnimation);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        popupView.setOnTouchListener(new DismissTouchListener(this));

        localCityText = (TextView) popupView.findViewById(R.id.tv_local_city);
        districtGrid = (MaxHeightGridView) popupView.findViewById(R.id.gv_citys);
        districtGrid.setMaxHeight(800);
        RelativeLayout changeCity = (RelativeLayout) popupView.findViewById(R.id.rt_change_city);
        changeCity.setOnClickListener(new ChangeCityClickListener(this));
    }

    /**
     * Bind city data to views
     */
    private void bindCityData() {
        CategoryCache categoryCache = CacheProvider.getCategoryCache(context);
        // The cached pair must hold a non-null city. The district may be null, and in that case
        // the adapter gets a null selected id.
        Pair<City, CityDistrict> cityInUse = categoryCache.getCityAndDistrict();

        localCityText.setText(cityInUse.first.getCityName());
        cityInUse.first.getCityDistrictList();
        String selectedCityDistrictId = cityInUse.second == null ? null : cityInUse.second.getDistrictId();
        CityDistrictAdapter adapter = new CityDistrictAdapter(cityInUse.first.getCityDistrictList(), selectedCityDistrictId);
        districtGrid.setAdapter(adapter);

        // A new adapter and item listener are installed on each showing, so positions are always
        // looked up in the adapter now on screen.
        districtGrid.setOnItemClickListener(new DistrictItemClickListener(this, adapter));
    }

    public void showAtCenter(View parent) {
        bindCityData();
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
