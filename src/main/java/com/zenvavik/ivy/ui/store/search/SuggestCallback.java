/*
 * When a suggestion request succeeds, puts the returned keywords into the suggestion list.
 */
package com.zenvavik.ivy.ui.store.search;

import com.zenvavik.ivy.data.ResultCallback;
import com.zenvavik.ivy.entity.Keyword;

import java.util.List;

class SuggestCallback extends ResultCallback<List<Keyword>> {
    final AutoCompleteFragment fragment;

    SuggestCallback(AutoCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Keyword> result) {
        // The rows are replaced outright. An empty result clears the list, unlike the hot keyword
        // grid.
        fragment.adapter.setKeywords(result);
    }
}
