/*
 * Lists the stores saved as collected, in a swipeable list. initViews binds the SwipeListView and
 * builds a CollectionsAdapter that holds the list and routes store clicks to
 * CollectionStoreClickListener. loadCollections then fills the adapter once, in onCreate, from the
 * collected stores kept in CategoryCache.
 */
package com.zenvavik.ivy.ui.my;

import android.os.Bundle;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.view.SwipeListView;

/**
 * 我的收藏页.
 */
public class CollectionsActivity extends ToolBarActivity {
    private SwipeListView listView;
    private CollectionsAdapter collectionsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collections);

        setTitleMode(getString(R.string.title_collections), -2);

        initViews();

        loadCollections();
    }

    private void initViews(){
        listView = (SwipeListView) findViewById(R.id.swipelv_collections);
        // The adapter is given the list view too, besides being set on it below.
        collectionsAdapter = new CollectionsAdapter(getApplicationContext(), listView);
        collectionsAdapter.setOnStoreClickListener(new CollectionStoreClickListener(this));
        listView.setAdapter(collectionsAdapter);
    }

    private void loadCollections(){
        CategoryCache.CollectedStores stores = CategoryCache.getInstance(getApplicationContext()).getCollectedStores();
        collectionsAdapter.setStores(stores.getStores());
    }

}
