/*
 * When clicked, runs a search with whatever text is currently in the activity's search input.
 */
package com.zenvavik.ivy.ui.store.search;

import android.text.Editable;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SearchActivity activity;

    CancelClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Empty input is not filtered out, so an empty string is searched as well.
        Editable text = activity.searchInput.getEditableText();
        activity.search(text.toString());
    }
}
