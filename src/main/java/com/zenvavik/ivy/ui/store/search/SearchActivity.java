/*
 * Runs the search screen. The suggestion fragment and the history fragment share one container,
 * and SearchTextWatcher switches between them as the input empties or fills. Every search path
 * calls search(): the Enter key, the cancel view, and taps on suggestions, history or hot
 * keywords. search records the keyword, refreshes the history list and opens the store list with
 * the keyword. Back sends the task to the background, and an exit broadcast finishes the activity.
 */
package com.zenvavik.ivy.ui.store.search;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.ui.store.StoreListActivity1;
import com.zenvavik.ivy.util.ActivityNavigator;
import com.zenvavik.ivy.util.FragmentUtils;

import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends ToolBarActivity {
    static final String TAG = SearchActivity.class.getSimpleName();

    /**
     * These fields are package-visible so the listeners and the text watcher in this package can
     * reach them.
     */
    EditText searchInput;
    AutoCompleteFragment autoCompleteFragment;
    HistoryFragment historyFragment;
    private CategoryCache categoryCache;
    /**
     * The receiver is created with the activity, registered in onCreate and unregistered in
     * onDestroy. The two calls must stay paired, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    private BroadcastReceiver exitReceiver = new ExitReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // categoryCache is set before initViews, because any search from then on writes to it.
        categoryCache = CacheProvider.getCategoryCache(getApplicationContext());
        setContentView(R.layout.activity_search);
        initViews();
        registerExitReceiver();
    }

    private void initViews() {
        autoCompleteFragment = new AutoCompleteFragment();
        historyFragment = new HistoryFragment();
        // Both fragments are placed in the same container. SearchTextWatcher later repeats the
        // same call to switch between them.
        FragmentUtils.showFragment(getSupportFragmentManager(), R.id.fragment_container_search, autoCompleteFragment);
        FragmentUtils.showFragment(getSupportFragmentManager(), R.id.fragment_container_search, historyFragment);
        searchInput = (EditText) findViewById(R.id.et_search);
        // The watcher is attached only after searchInput is assigned.
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any key release whose event is Enter starts a search with the current text, even empty
        // text, and the event is consumed.
        if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
            Editable text = searchInput.getEditableText();
            search(text.toString());
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void search(String keyword) {
        // The keyword is saved before navigating. addKeyword returns the updated history, which is
        // pushed straight into the visible list.
        List<String> newKeywords = categoryCache.getSearchHistory().addKeyword(keyword);
        historyFragment.showHistory(newKeywords);

        Intent intent = new Intent(this, StoreListActivity1.class);
        // If the store list activity is already in the task, CLEAR_TOP removes the activities
        // above it, and SINGLE_TOP lets that existing instance receive this intent instead of a
        // new one being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ivy.search.keyword", keyword);
        ActivityNavigator.startActivity(this, intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button behaves like the back key.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished. The whole task goes to the
        // background and the search state stays in memory.
        moveTaskToBack(true);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterExitReceiver();
    }

    /**
     * Any activity can close the search screen with this broadcast, which ExitReceiver picks up.
     */
    public static void sendExitBroadcast(Activity activity) {
        activity.sendBroadcast(new Intent("action.zenvavik.ivy.SearchActivity_Exit"));
    }

    private void registerExitReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.zenvavik.ivy.SearchActivity_Exit");
        registerReceiver(exitReceiver, filter);
    }

    private void unregisterExitReceiver() {
        unregisterReceiver(exitReceiver);
    }

    @Override
    public void finish() {
        // The exit animation is set here, before super.finish, every time the activity finishes.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        super.finish();
    }

    @Override
    protected int getCustomToolbarLayoutId() {
        return R.layout.toolbar_in_search;
    }

    @Override
    protected void onCustomViewInflated(View customView) {
        // The cancel listener is attached only when a custom toolbar view was inflated.
        if (customView != null) {
            TextView textCancel = (TextView) customView.findViewById(R.id.tv_search_cancel);
            textCancel.setOnClickListener(new CancelClickListener(this));
        }
    }

    /**
     * Opens the search screen with a slide-in animation.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
