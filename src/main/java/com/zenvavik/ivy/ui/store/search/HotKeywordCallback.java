/*
 * When the hot keyword request succeeds, puts the keywords into the hot grid's adapter.
 */
package com.zenvavik.ivy.ui.store.search;

import com.zenvavik.ivy.data.ResultCallback;
import com.zenvavik.ivy.entity.Keyword;

import java.util.List;

class HotKeywordCallback extends ResultCallback<List<Keyword>> {
    final HistoryFragment fragment;

    HotKeywordCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Keyword> result) {
        // The cast relies on HistoryFragment.initViews having set a KeywordHistoryAdapter. A
        // result that setKeywords treats as empty leaves the grid unchanged.
        KeywordHistoryAdapter adapter = (KeywordHistoryAdapter) fragment.hotGrid.getAdapter();
        adapter.setKeywords(result);
    }
}
