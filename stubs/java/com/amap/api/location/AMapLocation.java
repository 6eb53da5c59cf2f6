/*
 * Stand-in for the AMap location SDK's old (1.x) API, com.amap.api.location.AMapLocation: a fix with
 * its address, which the SDK keeps in the fix's extras under "desc".
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(Location location) {
        super(location);
    }

    public String getAddress() {
        return getExtras() == null ? null : getExtras().getString("desc");
    }
}
