/*
 * Holds the hot keyword list and the groupon stats string that RemoteDataSource reuses instead of
 * repeating requests.
 */
package com.zenvavik.ivy.data;

import com.zenvavik.ivy.entity.Keyword;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory cache of the hot keywords and the groupon stats string for the life of its
 * RemoteDataSource.
 */
class KeywordCache {
    /**
     * This list is never replaced, only refilled, so a list already handed to callers sees later
     * updates.
     */
    private List<Keyword> keywords = new ArrayList<>();

    private String grouponStats;

    private KeywordHistory history = new KeywordHistory();

    public List<Keyword> getKeywords() {
        return this.keywords;
    }

    /**
     * A null array is ignored and keeps the previous keywords. Otherwise the list is cleared and
     * refilled in array order, with duplicates kept.
     */
    public void setKeywords(Keyword[] keywords) {
        copyInto(keywords, this.keywords);
    }

    public String getGrouponStats() {
        return grouponStats;
    }

    public void setGrouponStats(String grouponStats) {
        this.grouponStats = grouponStats;
    }

    private static <T> void copyInto(T[] source, List<T> target) {
        if (source != null && target != null) {
            target.clear();
            for (T item : source) {
                target.add(item);
            }
        }
    }

    public static class KeywordHistory {
        private List<String> items = new ArrayList<>();
    }
}
