/*
 * Stand-in for Alibaba's UT analytics SDK (com.ut.mini.UTHitBuilders), which has no Maven artifact:
 * builds a custom event hit as a map of fields.
 */
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

public class UTHitBuilders {
    public static class UTCustomHitBuilder {
        private final Map<String, String> hit = new HashMap<String, String>();

        public UTCustomHitBuilder(String eventName) {
            hit.put("event", eventName);
        }

        public UTCustomHitBuilder setEventPage(String page) {
            hit.put("page", page);
            return this;
        }

        public UTCustomHitBuilder setProperty(String key, String value) {
            hit.put(key, value);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(hit);
        }
    }
}
