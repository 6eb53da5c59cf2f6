/*
 * Shows a searchable, filterable store list. The three tabs and the pull-to-refresh list report
 * back through small listener classes, which call updateTabTitle, applyNearFilter, applyTypeFilter
 * or loadStores. All of these edit a single StoreQueryParams, and each load builds its request
 * from that object's current fields. Results return through StoreListCallback into the stores
 * list, which is then copied into the adapter. setupViews must run before handleIntent, because
 * the intent's type filter is resolved through the tab adapter created there.
 */
package com.zenvavik.ivy.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvavik.common.view.expandview.ExpandItem;
import com.zenvavik.common.view.expandview.ExpandTabView;
import com.zenvavik.common.view.expandview.ExpandTextAdapter;
import com.zenvavik.common.view.expandview.ExpandTreeAdapter;
import com.zenvavik.ivy.BaseFragment;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.entity.NearType;
import com.zenvavik.ivy.entity.SortType;
import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.entity.StoreTypeNode;

import java.util.ArrayList;
import java.util.List;

public class StoreListFragment extends BaseFragment {
    private static final String TAG = StoreListFragment.class.getSimpleName();

    PullToRefreshListView listView;
    StoreListAdapter adapter;
    Context context;
    /**
     * Accumulates every page loaded so far; StoreListCallback clears it when page 1 arrives.
     */
    List<Store> stores = new ArrayList<Store>();
    /**
     * Shared filter and paging state; each filter setter changes it and then reloads.
     */
    private StoreQueryParams params = new StoreQueryParams();
    View emptyView;
    TextView emptyText;

    private ExpandTabView expandTabView;
    private Toolbar toolbar;
    private ExpandTreeAdapter<StoreTypeNode> typeAdapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context, not the activity, is used for the caches, repository and
        // adapter.
        context = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_where_mode_list, container,
                false);
        setupViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, but the intent is cleared on first use, so later starts return
        // early without reloading.
        handleIntent();
    }

    private void setupViews(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.tb_where);
        setupEmptyView(view);
        setupTabs(view);
        setupListView(view);
    }

    private void setupEmptyView(View view) {
        emptyView = view.findViewById(R.id.ll_merchant_empty);
        emptyView.setOnTouchListener(new EmptyViewTouchConsumer(this));
        emptyText = ((TextView) view.findViewById(R.id.tv_merchant_empty));
        emptyText.setOnClickListener(new RetryClickListener(this));
    }

    private void setupListView(View view) {
        listView = (PullToRefreshListView) view
                .findViewById(R.id.prl_where_store_list);
        listView.setEmptyView(view.findViewById(R.id.search_content_container));
        listView.setOnRefreshListener(new StoreRefreshListener(this));
        listView.setOnLastItemVisibleListener(new LoadMoreListener(this));
        listView.setOnItemClickListener(new StoreItemClickListener(this));
        adapter = new StoreListAdapter(context, stores);
        listView.getRefreshableView().setAdapter(adapter);
    }

    private void handleIntent() {
        Intent intent = getActivity().getIntent();
        // The intent is null on every pass after the first, because of setIntent(null) below, and
        // no load happens then.
        if (intent == null) {
            return;
        }
        // The search extras are consumed only once
        getActivity().setIntent(null);
        // A keyword takes precedence over a store type; with neither, an unfiltered first page
        // loads.
        if (intent.hasExtra("ivy.search.keyword")) {
            params.keyword = intent.getStringExtra("ivy.search.keyword");
            Log.v(TAG, "keyword=" + params.keyword);
            loadStores(false);
        } else if (intent.hasExtra("ivy.search.storeType")) {
            String name = intent.getStringExtra("ivy.search.storeType");
            // An unknown name leaves storeType unchanged, but the tab still shows the name.
            ExpandItem<StoreTypeNode> item = typeAdapter.findItem(name);
            if (item != null) {
                params.storeType = item.getValue();
            }
            // Index 1 is the store type tab, matching its position in views in setupTabs.
            expandTabView.setTabText(name, 1);
            loadStores(false);
        } else {
            loadStores(false);
        }
    }

    private void setupTabs(View view) {
        expandTabView = (ExpandTabView) view.findViewById(R.id.expandtab_view);
        CategoryCache categoryCache = CacheProvider.getCategoryCache(context);
        ExpandTextAdapter nearAdapter = new ExpandTextAdapter<NearType>(context, StoreFilterOptions.toNearTypeNodes(categoryCache.getNearTypes()));
        typeAdapter = new ExpandTreeAdapter<StoreTypeNode>(context, StoreFilterOptions.toStoreTypeNodes(categoryCache.getStoreTypes()));
        ExpandTextAdapter sortAdapter = new ExpandTextAdapter<SortType>(context, StoreFilterOptions.toSortTypeNodes(categoryCache.getSortTypes()));

        // The order here fixes the tab indexes: 0 is distance, 1 is store type and 2 is sort.
        // Titles are added in the same order.
        ArrayList<View> views = new ArrayList<View>();
        views.add(nearAdapter);
        views.add(typeAdapter);
        views.add(sortAdapter);

        nearAdapter.setOnSelectListener(new DistanceSelectListener(this, expandTabView, views));
        typeAdapter.setOnSelectListener(new StoreTypeSelectListener(this, expandTabView, views));
        sortAdapter.setOnSelectListener(new SortSelectListener(this, expandTabView, views));

        ArrayList<String> titles = new ArrayList<String>();
        titles.add("距离");
        titles.add("全部");
        titles.add("排序");

        expandTabView.initTabs(titles, views);
        expandTabView.setTabText(titles.get(0), 0);
        expandTabView.setTabText(titles.get(1), 1);
        expandTabView.setTabText(titles.get(2), 2);
    }

    /**
     * Hides the open popup and renames the tab whose view is the selected one, found by identity.
     * If none matches, tab 0 is renamed.
     */
    final void updateTabTitle(ExpandTabView tabView, ArrayList<View> tabViews, View view, String title) {
        tabView.hidePopup();
        int index = 0;
        for (int i = 0, size = tabViews.size(); i < size; i++) {
            if (tabViews.get(i) == view) {
                index = i;
                break;
            }
        }

        tabView.setTabText(title, index);
    }

    void applyNearFilter(boolean loadMore, NearType nearType) {
        // Replacing the filter and reloading with loadMore false starts again from page 1.
        params.nearType = nearType;

        loadStores(loadMore);
    }

    void applyTypeFilter(boolean loadMore, StoreTypeNode storeType) {
        // Same pattern as applyNearFilter: the type filter is replaced and then the list reloads.
        params.storeType = storeType;

        loadStores(loadMore);
    }

    void loadStores(boolean loadMore) {
        // A fresh load uses page 1; a load-more uses one past the last requested page, so after
        // pages 1 and 2 it asks for 3. The page number rises before the response arrives.
        params.page = loadMore ? params.page + 1 : 1;

        // Captured so the callback knows whether to replace or append, even if params.page moves
        // on before the response returns.
        int page = params.page;
        // Each load requests pageSize (15) stores, with every filter as it is currently set.
        CacheProvider.getStoreRepository(context).searchStores(params.nearType, params.storeType, params.sortType, params.keyword,
                page, params.pageSize).setCallback(new StoreListCallback(this, page)).bindFragment(this).start();
    }

    void searchStores(String keyword) {
        // On success this only restyles the empty text; the callback's result carries nothing.
        CacheProvider.getStoreRepository(context).loadCoupons(keyword).setCallback(new EmptyTextCallback(this)).bindFragment(this).start();
    }

    public String getKeyword() {
        return this.params.keyword;
    }

    @Override
    public void onStop() {
        // Closes any open filter popup before the fragment stops.
        expandTabView.hidePopup();
        super.onStop();
    }

    /**
     * Defaults are no filters, page 1 and 15 stores per page.
     */
    static class StoreQueryParams {
        String keyword;
        NearType nearType;
        StoreTypeNode storeType;
        SortType sortType;
        int page = 1;
        int pageSize = 15;
    }
}
