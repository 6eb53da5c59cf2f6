/*
 * Immutable device location; a separate flag marks the unknown case, because the coordinates alone
 * cannot show it.
 */
package com.zenvavik.ivy.entity;

/**
 * The device location. The no-arg constructor stands for an unknown location.
 */
public class GpsLocation {

    private double latitude;

    private double longitude;

    private boolean unknownLocation;

    public GpsLocation() {
        // Latitude and longitude stay 0.0 here, so callers must test the flag and not the
        // coordinates.
        this.unknownLocation = true;
    }

    public GpsLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isUnknownLocation() {
        return unknownLocation;
    }
}
