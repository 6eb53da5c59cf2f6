/*
 * An entry of the city list: id, name, index letter and district list. It offers a substring
 * search on the name, and its identity rests on cityId alone, so sets and list lookups treat two
 * copies of one city as equal.
 */
package com.zenvavik.ivy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A city with its districts. Two cities are equal when their cityId is equal.
 */
public class City implements Serializable {

    private String cityId;

    private String cityName;

    /**
     * Index letter: "A" to "Z", "@" sorts first and "#" last.
     */
    private String firstLetter;

    private List<CityDistrict> cityDistrictList;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public List<CityDistrict> getCityDistrictList() {
        return cityDistrictList;
    }

    /**
     * True when the city name contains the (lower-cased) search key.
     */
    public boolean match(String key) {
        // Only the name is lower-cased, so a key with upper-case letters never matches; a null
        // name never matches either.
        return cityName != null && cityName.toLowerCase().contains(key);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof City)) {
            return false;
        }
        City other = (City) o;
        // Two cities that both have a null id are equal.
        return cityId != null ? cityId.equals(other.cityId) : other.cityId == null;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids give equal hashes, and a null id hashes to 0.
        return cityId != null ? cityId.hashCode() : 0;
    }
}
