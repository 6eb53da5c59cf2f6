/*
 * Shows the hot keywords grid and the search history list. createContentView builds the views and
 * their listeners, then loads the data. Hot keywords arrive later through HotKeywordCallback,
 * while history is read right away from CategoryCache. SearchActivity calls showHistory after each
 * search to refresh the list.
 */
package com.zenvavik.ivy.ui.store.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvavik.ivy.BaseFragment;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.cache.local.CategoryCache;

import java.util.List;

public class HistoryFragment extends BaseFragment {
    private static final String TAG = HistoryFragment.class.getSimpleName();
    private Context context;
    /**
     * The field is package-visible because HotKeywordCallback reads its adapter.
     */
    GridView hotGrid;
    private ListView historyList;
    /**
     * The field is package-visible because ClearHistoryClickListener uses both it and
     * historyAdapter.
     */
    CategoryCache categoryCache;
    HistoryAdapter historyAdapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_search_history, container, false);
        context = getActivity().getApplicationContext();
        // context and categoryCache must be set before initViews and loadData, which both use them.
        categoryCache = CacheProvider.getCategoryCache(getActivity().getApplicationContext());
        initViews(layout);
        loadData();
        return layout;
    }

    private void bindListeners() {
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));
        hotGrid.setOnItemClickListener(new HotKeywordClickListener(this));
    }

    private void initViews(View layout) {
        hotGrid = (GridView) layout.findViewById(R.id.gv_hot_search);
        // The grid starts empty and is filled when the hot keyword request succeeds.
        KeywordHistoryAdapter adapter = new KeywordHistoryAdapter();
        hotGrid.setAdapter(adapter);
        historyList = (ListView) layout.findViewById(R.id.lv_history_search);
        TextView clearView = (TextView) layout.findViewById(R.id.tv_search_clear);
        clearView.setOnClickListener(new ClearHistoryClickListener(this));
        // This must come after historyList and hotGrid are assigned above, or setting their
        // listeners throws a NullPointerException.
        bindListeners();
    }

    private void loadData() {
        // The hot keyword request only starts here and finishes later, while history is filled
        // right away.
        loadHotKeywords();
        loadHistory();
    }

    private void loadHistory() {
        // historyAdapter is only created here, so it stays null until createContentView runs.
        // showHistory allows for that.
        historyAdapter = new HistoryAdapter();
        historyList.setAdapter(historyAdapter);

        List<String> keywords = categoryCache.getSearchHistory().getKeywords();
        historyAdapter.setWords(keywords);
    }

    public void showHistory(List<String> keywords) {
        // The null check covers calls that come in before the view has been created. Such calls
        // are dropped; later, loadHistory reads the store directly.
        if (historyAdapter != null) {
            historyAdapter.setWords(keywords);
        }
    }

    private void loadHotKeywords() {
        CacheProvider.getStoreRepository(context)
                .loadHotKeywords()
                .setCallback(new HotKeywordCallback(this))
                .bindFragment(this).start();
    }
}
