/*
 * Shows search suggestions for the typed text. search sends the text to the store repository, and
 * SuggestCallback puts the returned keywords into the adapter. Tapping a row goes through
 * AutoCompleteItemClickListener, which hands the keyword back to SearchActivity.
 */
package com.zenvavik.ivy.ui.store.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvavik.ivy.BaseFragment;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.CacheProvider;

/**
 * 搜索建议词Fragment
 */
public class AutoCompleteFragment extends BaseFragment {
    public static final String TAG = AutoCompleteFragment.class.getSimpleName();
    /**
     * This is the application context, set in createContentView. search uses it, so it relies on
     * the view having been created first.
     */
    private Context context;
    private PullToRefreshListView listView;
    /**
     * The field is package-visible so that SuggestCallback can fill it.
     */
    AutoCompleteAdapter adapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_search_autocomplete, container, false);
        context = getActivity().getApplicationContext();
        initViews(layout);
        return layout;
    }

    private void initViews(View layout) {
        listView = (PullToRefreshListView) layout.findViewById(R.id.prl_search_autocomplete);
        adapter = new AutoCompleteAdapter(context);
        ListView list = listView.getRefreshableView();
        // The adapter goes on the inner ListView from getRefreshableView, not on the
        // pull-to-refresh wrapper.
        list.setAdapter(adapter);
        listView.setOnItemClickListener(new AutoCompleteItemClickListener(this));
    }

    public void search(String keyword) {
        // Each call starts a new suggestion request. A successful response replaces the list
        // content through SuggestCallback.
        CacheProvider.getStoreRepository(context)
                .loadSuggestedKeywords(keyword)
                .setCallback(new SuggestCallback(this))
                .bindFragment(this).start();
    }
}
