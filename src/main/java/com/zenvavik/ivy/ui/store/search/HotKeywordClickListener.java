/*
 * When a hot keyword cell is tapped, runs a search in the hosting activity with that keyword's
 * text.
 */
package com.zenvavik.ivy.ui.store.search;

import android.view.View;
import android.widget.AdapterView;

import com.zenvavik.ivy.entity.Keyword;

class HotKeywordClickListener implements AdapterView.OnItemClickListener {
    final HistoryFragment fragment;

    HotKeywordClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // KeywordHistoryAdapter.getItem returns a Keyword, which makes this cast valid.
        Keyword keyword = (Keyword) parent.getItemAtPosition(position);
        SearchActivity activity = (SearchActivity) fragment.getActivity();
        activity.search(keyword.getKeyword());
    }
}
