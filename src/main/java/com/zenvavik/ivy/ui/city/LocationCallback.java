package com.zenvavik.ivy.ui.city;

import com.amap.api.location.AMapLocation;
import com.zenvavik.ivy.entity.City;

/**
 * The only call shown passes a non-null city found in the cache.
 */
public interface LocationCallback {
	
	/**
	 * Gets called after user location has been detected.
	 */
	public void onLocated(AMapLocation location, City city);
	
}
