/*
 * Store list screen like StoreListActivity, but with a search bar as its toolbar. The bar shows
 * the fragment's current keyword and opens search when tapped. onCustomViewInflated finds the
 * keyword view and wires the click. onStart fills the view from StoreListFragment.getKeyword.
 * onNewIntent only replaces the stored intent.
 */
package com.zenvavik.ivy.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;
import com.zenvavik.ivy.util.FragmentUtils;

public class StoreListActivity1 extends ToolBarActivity {

    private static final String TAG = StoreListActivity1.class.getSimpleName();
    private StoreListFragment fragment;
    private TextView searchKeyword;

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
    protected int getCustomToolbarLayoutId(){
        return R.layout.layout_searchbar_in_home;
    }

    @Override
    protected void onCustomViewInflated(View customView) {

        // showKeyword in onStart uses searchKeyword, so a custom view must arrive here before
        // onStart.
        if (customView != null) {
            searchKeyword = (TextView) customView.findViewById(R.id.tv_search_keyword);
            customView.setOnClickListener(new SearchClickListener(this));
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        showKeyword();
    }

    private void showKeyword() {
        // Runs on every onStart, so coming back from search shows the fragment's current keyword.
        String keyword = fragment.getKeyword();
        searchKeyword.setText(keyword);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the stored intent changes and nothing reloads here; later calls to getIntent see
        // the new extras.
        setIntent(intent);
    }
}
