/*
 * Result wrapper for a Keyword array that, like HotKeyWords, also offers a List view of the same
 * keywords.
 */
package com.zenvavik.ivy.httpapi.request.result;

import com.zenvavik.common.util.CollectionUtils;
import com.zenvavik.ivy.entity.Keyword;

import java.util.ArrayList;
import java.util.List;

public class SuggestedKeywords implements BaseResult {

    private Keyword[] keywordList;

    public Keyword[] getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(Keyword[] keywordList) {
        this.keywordList = keywordList;
    }

    /**
     * A null keywordList gives a new empty ArrayList instead of null; otherwise
     * CollectionUtils.toList does the conversion.
     */
    public List<Keyword> asList() {
        return keywordList != null ? CollectionUtils.toList(keywordList) : new ArrayList<Keyword>();
    }
}
