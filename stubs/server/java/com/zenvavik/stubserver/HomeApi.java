/* Stand-in server: the home screen's data (recommended stores, program slots, custom activities, groupon stats). */
package com.zenvavik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer server) {
        server.register("ivy.store.recommend.search", HomeApi::recommendedStores);
        server.register("ivy.banner.list.get", p -> {
            JsonObject result = new JsonObject();
            result.add("actList", programs(p, "banners"));
            return result;
        });
        server.register("ivy.activity.list.get", p -> {
            JsonObject result = new JsonObject();
            result.add("actList", programs(p, "activities"));
            return result;
        });
        server.register("ivy.platform.stat.get", HomeApi::grouponStats);
    }

    /** All stores of data/stores.json (shared with the store-list and store-page areas). */
    static List<JsonObject> stores() {
        return StubServer.data("stores.json", new TypeToken<List<JsonObject>>() { }.getType());
    }

    /** The stores of the city, and of the region unless it is absent or stands for the whole city. */
    static List<JsonObject> storesOf(String cityId, String regionId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject s : stores()) {
            if (!cityId.equals(s.get("cityId").getAsString())) continue;
            if (regionId != null && !regionId.isEmpty() && !regionId.equals(cityId)
                    && !regionId.equals(s.get("regionId").getAsString())) continue;
            result.add(s);
        }
        return result;
    }

    static JsonObject findStore(String storeId) {
        for (JsonObject s : stores()) {
            if (storeId.equals(s.get("storeId").getAsString())) return s;
        }
        return null;
    }

    /** Metres between two coordinates (haversine). */
    static int distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) (6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private static double number(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** Pages (startNo = page, from 1) of the city's stores, nearest first when a location is sent. */
    private static Object recommendedStores(Map<String, String> p) throws StubServer.ApiError {
        List<JsonObject> stores = storesOf(StubServer.require(p, "cityId"), p.get("regionId"));
        double lat = number(p, "latitude"), lng = number(p, "longitude");
        if (lat != 0 || lng != 0) {
            for (JsonObject s : stores) {
                s.addProperty("distance", distance(lat, lng, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble()));
            }
            stores.sort(Comparator.comparingInt(s -> s.get("distance").getAsInt()));
        }
        int pageSize = (int) number(p, "pageSize");
        if (pageSize <= 0) throw new StubServer.ApiError(400, "bad pageSize");
        // A page past the last starts again from the first: the pages cycle.
        int pages = Math.max(1, (stores.size() + pageSize - 1) / pageSize);
        int from = (Math.max(1, (int) number(p, "startNo")) - 1) % pages * pageSize;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + pageSize, stores.size()); i++) page.add(stores.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("totalSize", stores.size());
        result.add("storeList", page);
        return result;
    }

    /** The city's programs of one kind in data/programs.json, those of another region left out, stores filled in. */
    private static JsonArray programs(Map<String, String> p, String kind) throws StubServer.ApiError {
        String cityId = StubServer.require(p, "cityId"), regionId = p.get("regionId");
        JsonObject all = StubServer.data("programs.json", JsonObject.class);
        JsonArray result = new JsonArray();
        if (!all.has(cityId)) return result;
        for (JsonElement e : all.getAsJsonObject(cityId).getAsJsonArray(kind)) {
            JsonObject program = e.getAsJsonObject().deepCopy();
            if (program.has("regionId") && !program.remove("regionId").getAsString().equals(regionId)) continue;
            if (program.has("storeId")) program.add("store", findStore(program.remove("storeId").getAsString()));
            result.add(program);
        }
        return result;
    }

    /** A line counting the city's stores and their groupons. */
    private static Object grouponStats(Map<String, String> p) throws StubServer.ApiError {
        List<JsonObject> stores = storesOf(StubServer.require(p, "cityId"), null);
        int groupons = 0;
        for (JsonObject s : stores) groupons += s.get("grouponNum").getAsInt();
        JsonObject result = new JsonObject();
        result.addProperty("statInfo", stores.isEmpty() ? "" : "已收录" + stores.size() + "家商户，" + groupons + "个团购");
        return result;
    }
}
