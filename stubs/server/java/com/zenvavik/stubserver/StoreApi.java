/* Stand-in server: the store list search, keyword feedback, hot keywords and keyword suggestions. */
package com.zenvavik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StoreApi {
    private StoreApi() {
    }

    static void register(StubServer server) {
        server.register("ivy.store.list.search", StoreApi::searchStores);
        // An unmatched keyword sent as feedback; server.received keeps it.
        server.register("ivy.keyword.save", p -> {
            StubServer.require(p, "cityId");
            StubServer.require(p, "keyword");
            return null;
        });
        server.register("ivy.keyword.hot.search", p -> keywords(hotKeywords(StubServer.require(p, "cityId")), "hotKeywords"));
        server.register("ivy.store.keyword.search", StoreApi::suggestKeywords);
    }

    private static List<String> hotKeywords(String cityId) {
        JsonObject all = StubServer.data("hotkeywords.json", JsonObject.class);
        List<String> result = new ArrayList<>();
        if (all.has(cityId)) all.getAsJsonArray(cityId).forEach(e -> result.add(e.getAsString()));
        return result;
    }

    private static JsonObject keywords(Iterable<String> words, String listName) {
        JsonArray list = new JsonArray();
        for (String w : words) {
            JsonObject k = new JsonObject();
            k.addProperty("keyword", w);
            list.add(k);
        }
        JsonObject result = new JsonObject();
        result.add(listName, list);
        return result;
    }

    /** The city's store names, store type names and hot keywords that start with the prefix (at most 10). */
    private static Object suggestKeywords(Map<String, String> p) throws StubServer.ApiError {
        String cityId = StubServer.require(p, "cityId"), prefix = StubServer.require(p, "prefixKeyword");
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject s : HomeApi.storesOf(cityId, null)) {
            names.add(s.get("storeName").getAsString());
            names.add(s.get("storeTypeName").getAsString());
            names.add(text(s, "subStoreTypeName"));
        }
        names.addAll(hotKeywords(cityId));
        List<String> found = new ArrayList<>();
        for (String n : names) {
            if (n.startsWith(prefix) && found.size() < 10) found.add(n);
        }
        return keywords(found, "keywordList");
    }

    private static String text(JsonObject s, String key) {
        return s.has(key) && !s.get(key).isJsonNull() ? s.get(key).getAsString() : "";
    }

    private static double number(String v) {
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** "6.5折" -> 6.5; "0折" (no discount known) counts as none, after every real discount. */
    private static double discount(JsonObject s) {
        double d = number(text(s, "minDiscount").replace("折", ""));
        return d <= 0 ? 10 : d;
    }

    /**
     * The stores of the city and region matching the keyword (name, type or address), of the store type
     * (top or sub type; "0" = all) and within nearTypeId metres of the sent location ("0" = whole city);
     * sortTypeId 1 nearest first, 2 best discount first, none by sales; startNo is the page (from 1).
     */
    private static Object searchStores(Map<String, String> p) throws StubServer.ApiError {
        List<JsonObject> stores = HomeApi.storesOf(StubServer.require(p, "cityId"), p.get("regionId"));
        String keyword = p.get("keyword"), typeId = p.get("storeTypeId");
        double lat = number(p.get("latitude")), lng = number(p.get("longitude"));
        boolean located = lat != 0 || lng != 0;
        double near = number(p.get("nearTypeId"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : stores) {
            if (keyword != null && !keyword.isEmpty() && !(text(s, "storeName") + " " + text(s, "storeTypeName") + " "
                    + text(s, "subStoreTypeName") + " " + text(s, "address")).contains(keyword)) continue;
            if (typeId != null && !typeId.isEmpty() && !"0".equals(typeId)
                    && !typeId.equals(text(s, "storeTypeId")) && !typeId.equals(text(s, "subStoreTypeId"))) continue;
            if (located) {
                int d = HomeApi.distance(lat, lng, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
                if (near > 0 && d > near) continue;
                s.addProperty("distance", d);
            }
            found.add(s);
        }
        String sort = p.get("sortTypeId");
        if ("1".equals(sort)) {
            found.sort(Comparator.comparingInt(s -> s.has("distance") ? s.get("distance").getAsInt() : 0));
        } else if ("2".equals(sort)) {
            found.sort(Comparator.comparingDouble(StoreApi::discount));
        } else {
            found.sort(Comparator.comparingInt((JsonObject s) -> s.get("totalSaleNum").getAsInt()).reversed());
        }
        int pageSize = (int) number(p.get("pageSize"));
        if (pageSize <= 0) throw new StubServer.ApiError(400, "bad pageSize");
        int from = (Math.max(1, (int) number(p.get("startNo"))) - 1) * pageSize;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + pageSize, found.size()); i++) page.add(found.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("totalSize", found.size());
        result.add("storeList", page);
        return result;
    }
}
