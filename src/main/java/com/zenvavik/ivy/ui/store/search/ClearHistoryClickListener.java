/*
 * When clicked, wipes the stored search history and then empties the history list on screen.
 */
package com.zenvavik.ivy.ui.store.search;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
    final HistoryFragment fragment;

    ClearHistoryClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The stored history is cleared first and the adapter second, so the list shown matches
        // what is stored.
        fragment.categoryCache.getSearchHistory().clearKeywords();
        fragment.historyAdapter.clear();
    }
}
