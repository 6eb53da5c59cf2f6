/*
 * When a suggestion row is tapped, runs a search in the hosting activity with that row's keyword
 * text.
 */
package com.zenvavik.ivy.ui.store.search;

import android.view.View;
import android.widget.AdapterView;

import com.zenvavik.ivy.entity.Keyword;

class AutoCompleteItemClickListener implements AdapterView.OnItemClickListener {
    final AutoCompleteFragment fragment;

    AutoCompleteItemClickListener(AutoCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition returns AutoCompleteAdapter.getItem, which is a Keyword. The cast on
        // the next line assumes the fragment is hosted by SearchActivity.
        Keyword keyword = (Keyword) parent.getItemAtPosition(position);
        ((SearchActivity) fragment.getActivity()).search(keyword.getKeyword());
    }
}
