/*
 * Switches the search container between the history and suggestion fragments as the input changes.
 * It asks for suggestions only when the new text differs from the text captured just before the
 * change.
 */
package com.zenvavik.ivy.ui.store.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.umeng.socialize.utils.i;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.util.FragmentUtils;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;
    /**
     * This holds the text captured in beforeTextChanged. It stays null until the first change, and
     * while it is null no suggestion request is made.
     */
    String lastText;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
        lastText = null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        i.c(SearchActivity.TAG, "beforeTextChanged+");
        if (charSequence != null) {
            lastText = charSequence.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty input shows the history fragment, and any other input shows the suggestions.
        if (TextUtils.isEmpty(s)) {
            FragmentUtils.showFragment(activity.getSupportFragmentManager(), R.id.fragment_container_search, activity.historyFragment);
        } else {
            FragmentUtils.showFragment(activity.getSupportFragmentManager(), R.id.fragment_container_search, activity.autoCompleteFragment);
            // Example: going from "a" to "ab" requests suggestions for "ab", while replacing "ab"
            // with the same "ab" makes no request.
            if (lastText != null && !s.toString().equals(lastText)) {
                activity.autoCompleteFragment.search(s.toString());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
