/* Stand-in server: the category data (cities with districts, hot cities, store, sort and near types). */
package com.zenvavik.stubserver;

import com.google.gson.JsonObject;

final class CategoryApi {
    private CategoryApi() {
    }

    /**
     * ivy.cache.data.get: categories=all answers every list of data/categories.json; otherwise a
     * comma-separated choice of its list names (cityList, hotCityList, storeTypeList, sortTypeList, nearTypeList).
     */
    static void register(StubServer server) {
        server.register("ivy.cache.data.get", params -> {
            String categories = StubServer.require(params, "categories");
            JsonObject all = StubServer.data("categories.json", JsonObject.class);
            if ("all".equals(categories)) return all;
            JsonObject chosen = new JsonObject();
            for (String name : categories.split(",")) {
                if (!all.has(name.trim())) throw new StubServer.ApiError(400, "unknown category " + name);
                chosen.add(name.trim(), all.get(name.trim()));
            }
            return chosen;
        });
    }
}
