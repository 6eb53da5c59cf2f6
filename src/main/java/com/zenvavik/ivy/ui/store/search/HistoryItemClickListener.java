/*
 * When a history row is tapped, runs a search in the hosting activity with that word.
 */
package com.zenvavik.ivy.ui.store.search;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryFragment fragment;

    HistoryItemClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // HistoryAdapter.getItem returns a String, which makes this cast valid.
        String word = (String) parent.getItemAtPosition(position);
        SearchActivity activity = (SearchActivity) fragment.getActivity();
        activity.search(word);
    }
}
