/*
 * Stand-in for the AMap location SDK's old (1.x) API, com.amap.api.location.LocationManagerProxy, which
 * no published artifact carries: runs on Android's LocationManager. Provider "lbs" means the network and
 * GPS providers together. Each fix is handed on as an AMapLocation whose address ("desc") is the one the
 * fix carries, or else the Geocoder's address for its coordinates.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {
    private static LocationManagerProxy instance;

    private final Context context;
    private final LocationManager manager;
    private final Map<AMapLocationListener, LocationListener> listeners = new HashMap<>();

    private LocationManagerProxy(Context context) {
        this.context = context;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationManagerProxy getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LocationManagerProxy(context.getApplicationContext());
        }
        return instance;
    }

    private static String[] providers(String provider) {
        return "lbs".equals(provider)
                ? new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}
                : new String[]{provider};
    }

    public void requestLocationData(String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        removeUpdates(listener);
        LocationListener forward = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(toAMapLocation(location));
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
                listener.onStatusChanged(p, status, extras);
            }

            @Override
            public void onProviderEnabled(String p) {
                listener.onProviderEnabled(p);
            }

            @Override
            public void onProviderDisabled(String p) {
                listener.onProviderDisabled(p);
            }
        };
        listeners.put(listener, forward);
        // Unlike AMap's SDK, where "lbs" is AMap's own network positioning, this stub registers
        // Android's network and GPS providers under one forwarding listener, so fixes from both
        // arrive on the main looper; a provider refused for lack of permission or absence is
        // skipped silently.
        for (String p : providers(provider)) {
            try {
                manager.requestLocationUpdates(p, minTime, minDistance, forward, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission, or no such provider on this device: no fixes from it
            }
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener forward = listeners.remove(listener);
        if (forward != null) {
            manager.removeUpdates(forward);
        }
    }

    public AMapLocation getLastKnownLocation(String provider) {
        Location last = null;
        for (String p : providers(provider)) {
            try {
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission, or no such provider
            }
        }
        return last == null ? null : toAMapLocation(last);
    }

    public boolean isProviderEnabled(String provider) {
        return manager.isProviderEnabled(provider);
    }

    private AMapLocation toAMapLocation(Location location) {
        AMapLocation result = new AMapLocation(location);
        // AMap supplies the address from its own service; this stub instead reverse-geocodes with
        // Android's Geocoder on the calling thread, joining admin area, locality, sub-locality and
        // thoroughfare, and leaves the address null when no result comes back.
        if (result.getAddress() == null && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(
                        location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    StringBuilder text = new StringBuilder();
                    for (String part : new String[]{a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare()}) {
                        if (part != null) text.append(part);
                    }
                    Bundle extras = result.getExtras() == null ? new Bundle() : new Bundle(result.getExtras());
                    extras.putString("desc", text.toString());
                    result.setExtras(extras);
                }
            } catch (Exception e) {
                // no address for this fix
            }
        }
        return result;
    }
}
