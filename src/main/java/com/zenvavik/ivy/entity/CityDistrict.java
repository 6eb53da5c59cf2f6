/*
 * A district entry that carries its city's id and offers a substring search on its name.
 */
package com.zenvavik.ivy.entity;

import java.io.Serializable;

/**
 * A district of a city. A district whose districtId equals its cityId stands for the whole city.
 */
public class CityDistrict implements Serializable {

    private String districtId;

    private String districtName;

    private String cityId;

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * True when the district name contains the (lower-cased) search key.
     */
    public boolean match(String key) {
        // A null name never matches, and an empty key matches every district that has a name.
        return districtName != null && districtName.toLowerCase().contains(key);
    }
}
