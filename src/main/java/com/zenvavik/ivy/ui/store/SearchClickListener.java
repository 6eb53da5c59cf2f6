/*
 * Click handler for the search bar in StoreListActivity1's toolbar: it starts SearchActivity from
 * that activity through ActivityNavigator, with no extras.
 */
package com.zenvavik.ivy.ui.store;

import android.content.Intent;
import android.view.View;

import com.zenvavik.ivy.ui.store.search.SearchActivity;
import com.zenvavik.ivy.util.ActivityNavigator;

class SearchClickListener implements View.OnClickListener {

    final StoreListActivity1 activity;

    SearchClickListener(StoreListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent searchIntent = new Intent(activity, SearchActivity.class);
        ActivityNavigator.startActivity(activity, searchIntent);
    }
}
