/*
 * Static helpers for turning arrays into lists, plus an emptiness test that accepts null.
 */
package com.zenvavik.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        // Null and an empty collection both count as empty.
        return collection == null || collection.isEmpty();
    }

    /**
     * A fixed-size list view of the array.
     */
    public static <T> List<T> asList(T[] array) {
        // Writes go through to the array, and add or remove throws UnsupportedOperationException.
        return Arrays.asList(array);
    }

    /**
     * A new modifiable list with the array's elements.
     */
    public static <T> List<T> toList(T[] array) {
        return new ArrayList<T>(Arrays.asList(array));
    }

    /**
     * The array's elements, or an empty list for a null array.
     */
    public static <T> List<T> emptyIfNull(T[] array) {
        // Only the null case returns a modifiable list; for a non-null array the list is
        // fixed-size and backed by the array.
        return array != null ? Arrays.asList(array) : new ArrayList<T>();
    }
}
