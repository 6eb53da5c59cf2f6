/*
 * Store data for lists and detail views. Coordinates arrive as strings, so isUnknownLocation tests
 * whether both parse as doubles. Distance is the only field with a setter, so it can be replaced
 * after the object is built. Equality and hashing rest on storeId alone.
 */
package com.zenvavik.ivy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A store. Two stores are equal when their storeId is equal.
 */
public class Store implements Serializable {

    private String storeId;

    private String storeName;

    private String storeLogoUrl;

    private String storeTypeName;

    private String subStoreTypeName;

    /**
     * For example "8.5折"; "0折" means no discount.
     */
    private String minDiscount;

    private String minPrice;

    private String storeNote;

    private String grouponNum;

    private String address;

    private String latitude;

    private String longitude;

    /**
     * Meters from the user; 0 when unknown.
     */
    private int distance;

    private boolean isAd;

    /**
     * Source keys such as "dianping", "nuomi", "meituan".
     */
    private List<String> originTypeNames;

    private int totalSaleNum;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreLogoUrl() {
        return storeLogoUrl;
    }

    public String getStoreTypeName() {
        return storeTypeName;
    }

    public String getSubStoreTypeName() {
        return subStoreTypeName;
    }

    public String getMinDiscount() {
        return minDiscount;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getStoreNote() {
        return storeNote;
    }

    public String getGrouponNum() {
        return grouponNum;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * True when the coordinates are missing or not numbers.
     */
    public boolean isUnknownLocation() {
        try {
            // Example: latitude "31.23" and longitude "121.47" both parse, giving false. A null
            // latitude throws NullPointerException and "abc" throws NumberFormatException; both
            // are caught as RuntimeException and give true.
            Double.parseDouble(latitude);
            Double.parseDouble(longitude);
            return false;
        } catch (RuntimeException e) {
            return true;
        }
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        // Overwrites the distance that came with the data, e.g. with one worked out on the device.
        this.distance = distance;
    }

    public String getDistanceLabel() {
        // Plain meters with no unit conversion: 350 gives "350m", 1500 gives "1500m", and the
        // unknown value 0 gives "0m".
        return distance + "m";
    }

    public boolean getIsAd() {
        return isAd;
    }

    public List<String> getOriginTypeNames() {
        return originTypeNames;
    }

    public int getTotalSaleNum() {
        return totalSaleNum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Store)) {
            return false;
        }
        Store other = (Store) o;
        // Two stores that both have a null id are equal.
        return storeId != null ? storeId.equals(other.storeId) : other.storeId == null;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, and a null id hashes to 0.
        return storeId != null ? storeId.hashCode() : 0;
    }
}
