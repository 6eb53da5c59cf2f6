/*
 * Store list screen that hosts a StoreListFragment and offers a search action in the toolbar.
 * start launches the screen with a store type in the intent extras and logs the tap through
 * UmengStatsUtil. onCreate places a new fragment in the container on every call. Choosing the
 * search item opens SearchActivity.
 */
package com.zenvavik.ivy.ui.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;
import com.zenvavik.ivy.ui.UmengStatsUtil;
import com.zenvavik.ivy.ui.store.search.SearchActivity;
import com.zenvavik.ivy.util.ActivityNavigator;
import com.zenvavik.ivy.util.FragmentUtils;

public class StoreListActivity extends ToolBarActivity {

    private static final String TAG = StoreListActivity.class.getSimpleName();

    private StoreListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        initFragment();
    }

    private void initFragment() {
        fragment = new StoreListFragment();
        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragment_container_search_store, fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the value onOptionsItemSelected checks for; the item is always shown as an
        // icon.
        menu.add(Menu.NONE, 1, 0, R.string.search)
                    .setIcon(R.drawable.ic_search_small)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 1) {
            Intent intent = new Intent(this, SearchActivity.class);
            ActivityNavigator.startActivity(this, intent);
        }
        // The super call still runs after id 1 is handled, and its result is what gets returned.
        return super.onOptionsItemSelected(item);
    }

    public static void start(Activity activity, String storeType) {
        Intent intent = new Intent(activity, StoreListActivity.class);
        intent.putExtra("ivy.search.storeType", storeType);
        // The store type travels under this key to the launched screen; the tap is logged after
        // the launch on every call.
        activity.startActivity(intent);
        UmengStatsUtil.trackStoreTypeClick(storeType);
    }
}
