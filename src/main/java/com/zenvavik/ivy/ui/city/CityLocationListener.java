/*
 * Receives an AMap location fix, unregisters itself and matches the fix's address against the
 * cached cities by name. The callback is told only when it is set and a city matched; otherwise
 * the fix is dropped without notice. The four plain Location methods are empty because only the
 * AMapLocation variant is handled.
 */
package com.zenvavik.ivy.ui.city;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.entity.City;

public class CityLocationListener implements AMapLocationListener {

	private Context context;
	private LocationCallback callback;
	
	
	public CityLocationListener(Context context) {
		this.context = context;
	}

	public void setCallback(LocationCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onLocationChanged(Location location) {}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onProviderDisabled(String provider) {}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Removing itself first means only this one fix is processed per registration.
		LocationManagerProxy.getInstance(context).removeUpdates(this);
		CategoryCache cityRepository = CacheProvider.getCategoryCache(context);
		City city = cityRepository.findCityByName(amapLocation.getAddress());
		if (callback != null && city != null) {
			callback.onLocated(amapLocation, city);
		}
	}

}
