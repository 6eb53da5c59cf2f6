/*
 * Adds query parameters to a page URL before it is loaded: source=youmai, the chosen city id from
 * CategoryCache, and GPS coordinates from LocationUtils. A URL that already carries source=youmai
 * is returned unchanged, so a rebuilt URL never gets the parameters twice. A null or empty URL
 * gives null.
 */
package com.zenvavik.ivy.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.entity.GpsLocation;
import com.zenvavik.ivy.ui.city.LocationUtils;

public class H5UrlHelper {

    public static String buildH5Url(Context context,String url){
        if (TextUtils.isEmpty(url)){
            return null;
        }

        try{
            Uri uri = Uri.parse(url);
            String param = uri.getQueryParameter("source");
            // The source check covers a URL this method has already built, for example one
            // reloaded from the page.
            if (param!=null && param.equals("youmai")) {
                return url;
            }else {
                // The parameters go before a "#fragment", which is put back at the end.
                String fragment = uri.getEncodedFragment();
                if (fragment != null) {
                    url = url.substring(0, url.indexOf('#'));
                }

                url = url + (TextUtils.isEmpty(uri.getQuery()) ? "?source=youmai" : "&source=youmai");


                City city = CategoryCache.getInstance(context).getChoosedCity();
                GpsLocation userLocation = LocationUtils.getGpsLocation(context);
                if (city != null) {
                    url += "&cityId=" + city.getCityId();
                }
                if (userLocation!=null){
                    url += "&longitude=" + userLocation.getLongitude() + "&latitude=" + userLocation.getLatitude();
                }
                if (fragment != null) {
                    url += "#" + fragment;
                }
            }
        }catch (Exception e){
            // On any failure the URL is returned as far as it was built, so it may lack its
            // fragment or some of the parameters.
            Log.w("H5UrlHelper",e);
        }
        return url;
    }
}
