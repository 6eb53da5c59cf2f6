/*
 * Null guard for lists, so callers can iterate without a null check; the fallback is a fresh
 * mutable ArrayList on each call.
 */
package com.zenvavik.ivy.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /**
     * The list itself, or a new empty list for null.
     */
    public static <T> List<T> emptyIfNull(List<T> list) {
        return list != null ? list : new ArrayList<T>();
    }
}
