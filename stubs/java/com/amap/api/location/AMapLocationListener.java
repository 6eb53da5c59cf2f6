/*
 * Stand-in for the AMap location SDK's old (1.x) API, com.amap.api.location, which no published
 * artifact carries in this shape: the listener that receives AMap fixes.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
