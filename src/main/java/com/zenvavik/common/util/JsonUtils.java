/*
 * Converts objects to and from JSON through one shared Gson, including lists whose element class
 * is known only at run time.
 */
package com.zenvavik.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON through Gson; the keys are the field names.
 */
public class JsonUtils {

    /**
     * Gson instances are thread-safe, so one static instance serves every caller.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Parses a JSON array into a modifiable list (an ArrayList).
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // The parameterized type carries the element class, so elements come back as T and not as
        // Gson's generic maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
