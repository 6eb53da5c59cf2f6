/* Stand-in server: a store's own promotions, bank offers and deals (ivy.store.product.search) and the
 * record of browsed products (ivy.default.data.post, methodName ivy.app.data.access.log.upload). */
package com.zenvavik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class StoreProductApi {
    private StoreProductApi() {
    }

    static void register(StubServer server) {
        server.register("ivy.store.product.search", p -> products(StubServer.require(p, "storeId")));
        // Sent through ivy.default.data.post; the server dispatches on its methodName.
        server.register("ivy.app.data.access.log.upload", p -> {
            // The record itself is the request kept in server.received.
            StubServer.require(p, "productId");
            StubServer.require(p, "deviceId");
            String storeId = StubServer.require(p, "storeId");
            if (!storeIds().contains(storeId)) {
                throw new StubServer.ApiError(404, "no such store: " + storeId);
            }
            return null;
        });
    }

    /** The store's own lists from store_products.json; a known store without an entry has none. */
    private static JsonObject products(String storeId) throws StubServer.ApiError {
        if (!storeIds().contains(storeId)) {
            throw new StubServer.ApiError(404, "no such store: " + storeId);
        }
        Map<String, JsonObject> all = StubServer.data("store_products.json",
                new TypeToken<Map<String, JsonObject>>() { }.getType());
        JsonObject lists = all.get(storeId);
        return lists != null ? lists : new JsonObject();
    }

    /** The storeIds of stores.json. */
    private static Set<String> storeIds() {
        Set<String> ids = new HashSet<>();
        JsonArray stores = StubServer.data("stores.json", JsonArray.class);
        for (JsonElement store : stores) {
            ids.add(store.getAsJsonObject().get("storeId").getAsString());
        }
        return ids;
    }
}
