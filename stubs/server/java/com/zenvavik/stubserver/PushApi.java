/* Stand-in server: the push registry, mapping each device's mac to its push registration id
 * (ivy.default.data.get, methodName ivy.data.statics.mapMacToRegID). */
package com.zenvavik.stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class PushApi {
    private PushApi() {
    }

    /** mac -> registration id of every device registered with this server. */
    static final Map<String, String> devices = new ConcurrentHashMap<>();

    static void register(StubServer server) {
        server.register("ivy.data.statics.mapMacToRegID", p -> {
            if (!"android".equals(StubServer.require(p, "deviceType"))) {
                throw new StubServer.ApiError(400, "unknown deviceType " + p.get("deviceType"));
            }
            devices.put(StubServer.require(p, "mac"), StubServer.require(p, "regID"));
            return null;
        });
    }
}
