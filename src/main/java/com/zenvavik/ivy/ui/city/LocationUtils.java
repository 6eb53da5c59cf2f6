/*
 * Provides static location helpers built on AMap's LocationManagerProxy.
 */
package com.zenvavik.ivy.ui.city;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.entity.GpsLocation;

public class LocationUtils {
	
	/**
	 * Returns the last known "lbs" coordinates only when that fix's address maps to a cached city
	 * equal to the one the user chose. With no fix, no match or a different city, it returns a
	 * no-argument GpsLocation.
	 */
	public static GpsLocation getGpsLocation(Context context) {
		LocationManagerProxy locationManagerProxy = LocationManagerProxy.getInstance(context);
		AMapLocation  lastLocation = locationManagerProxy.getLastKnownLocation("lbs");
		if(lastLocation != null){
			CategoryCache categoryCache = CacheProvider.getCategoryCache(context);
			City chosenCity = categoryCache.getChoosedCity();
			City gpsCity = categoryCache.findCityByName(lastLocation.getAddress());
			if(chosenCity != null && gpsCity != null && gpsCity.equals(chosenCity)){
				return new GpsLocation(lastLocation.getLatitude(),lastLocation.getLongitude());	
			}
		}
		return new GpsLocation();
	}
	
	public static boolean isLocationEnabled(Context context) {
		LocationManagerProxy locationManagerProxy = LocationManagerProxy.getInstance(context);
		// Returns true if either the gps or the network provider is enabled.
		return  locationManagerProxy.isProviderEnabled("gps") || locationManagerProxy.isProviderEnabled("network");
	}
	
	public static int calculateDistance(double srcLat,double srcLng,double dstLat,double dstLng){
		// Returns the straight-line distance between the two points, truncated to an int, e.g.
		// 1234.9 becomes 1234.
		return (int)AMapUtils.calculateLineDistance(new LatLng(srcLat,srcLng), new LatLng(dstLat, dstLng));
	}
}
