/* Stand-in server: the category data (cities with districts, hot cities, store, sort and near types). */
package com.zenvavik.stubserver;

import com.google.gson.JsonObject;

final class CategoryApi {
    private CategoryApi() {
    }

    static void register(StubServer server) {
        // TODO(issue 2): ivy.cache.data.get from data/categories.json
    }
}
