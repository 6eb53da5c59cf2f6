/*
 * Result wrapper for a Keyword array that can also return its keywords as a List.
 */
package com.zenvavik.ivy.httpapi.request.result;

import com.zenvavik.common.util.CollectionUtils;
import com.zenvavik.ivy.entity.Keyword;

import java.util.ArrayList;
import java.util.List;

public class HotKeyWords implements BaseResult {

    private Keyword[] hotKeywords;

    public Keyword[] getHotKeywords() {
        return hotKeywords;
    }

    public void setHotKeywords(Keyword[] hotKeywords) {
        this.hotKeywords = hotKeywords;
    }

    /**
     * A null array yields a new empty ArrayList rather than null; otherwise CollectionUtils.toList
     * does the conversion.
     */
    public List<Keyword> asList() {
        return hotKeywords != null ? CollectionUtils.toList(hotKeywords) : new ArrayList<Keyword>();
    }

}
