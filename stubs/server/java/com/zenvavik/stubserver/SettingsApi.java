/* Stand-in server: the settings screens' data (latest app version, feedback, share info). */
package com.zenvavik.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class SettingsApi {
    private SettingsApi() {
    }

    /** Feedback received, in order (content and the device fields sent with it). */
    static final List<Map<String, String>> FEEDBACK = Collections.synchronizedList(new ArrayList<>());

    static void register(StubServer server) {
        server.register("app.setting.lastestversion.get", SettingsApi::latestVersion);
        server.register("app.user.feedback.submit", p -> {
            String content = StubServer.require(p, "content").trim();
            if (content.isEmpty() || content.length() >= 1000) throw new StubServer.ApiError(400, "bad content length");
            FEEDBACK.add(p);
            return null;
        });
        server.register("ivy.app.share.info", p -> data().getAsJsonObject("shareInfo"));
    }

    private static JsonObject data() {
        return StubServer.data("settings.json", JsonObject.class);
    }

    /** The release with the highest version code for the app id and OS asked about. */
    static JsonObject latestVersion(Map<String, String> p) throws StubServer.ApiError {
        String appId = StubServer.require(p, "appId"), os = StubServer.require(p, "os");
        JsonObject latest = null;
        for (com.google.gson.JsonElement e : data().getAsJsonArray("releases")) {
            JsonObject r = e.getAsJsonObject();
            if (!appId.equals(r.get("appId").getAsString()) || !os.equals(r.get("os").getAsString())) continue;
            if (latest == null || r.get("lastestVersionCode").getAsInt() > latest.get("lastestVersionCode").getAsInt()) {
                latest = r;
            }
        }
        if (latest == null) throw new StubServer.ApiError(404, "no release of " + appId);
        return latest;
    }
}
