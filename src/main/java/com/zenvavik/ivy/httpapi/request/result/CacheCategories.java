/*
 * Result wrapper grouping arrays of cities, hot cities, store type nodes, sort types and near
 * types. Each field is null until its setter runs, and every getter returns the stored array
 * reference rather than a copy, so changes to a returned array show in this object.
 */
package com.zenvavik.ivy.httpapi.request.result;

import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.entity.NearType;
import com.zenvavik.ivy.entity.SortType;
import com.zenvavik.ivy.entity.StoreTypeNode;

public class CacheCategories implements BaseResult {

    private City[] cityList;

    /**
     * hotCityList uses the same City type as cityList, and nothing in this class links the two
     * arrays.
     */
    private City[] hotCityList;

    private StoreTypeNode[] storeTypeList;

    private SortType[] sortTypeList;

    private NearType[] nearTypeList;

    public City[] getCityList() {
        return cityList;
    }

    public void setCityList(City[] cityList) {
        this.cityList = cityList;
    }

    public City[] getHotCityList() {
        return hotCityList;
    }

    public void setHotCityList(City[] hotCityList) {
        this.hotCityList = hotCityList;
    }

    public StoreTypeNode[] getStoreTypeList() {
        return storeTypeList;
    }

    public void setStoreTypeList(StoreTypeNode[] storeTypeList) {
        this.storeTypeList = storeTypeList;
    }

    public SortType[] getSortTypeList() {
        return sortTypeList;
    }

    public void setSortTypeList(SortType[] sortTypeList) {
        this.sortTypeList = sortTypeList;
    }

    public NearType[] getNearTypeList() {
        return nearTypeList;
    }

    public void setNearTypeList(NearType[] nearTypeList) {
        this.nearTypeList = nearTypeList;
    }

}
