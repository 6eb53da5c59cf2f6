/*
 * Holds search suggestion keywords and hands them out as a List.
 */
package com.zenvavik.ivy.http.request.result;

import com.zenvavik.common.util.CollectionUtils;
import com.zenvavik.ivy.entity.Keyword;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索建议词列表
 */
public class SuggestedKeywords implements BaseResult {

    private Keyword[] keywordList;

    /**
     * @return the keywordList
     */
    public final List<Keyword> getKeywordList() {
        // Never returns null. A null array yields a new empty ArrayList; otherwise
        // CollectionUtils.toList converts the array.
        return this.keywordList != null ? CollectionUtils.toList(this.keywordList) : new ArrayList<Keyword>();
    }

}
