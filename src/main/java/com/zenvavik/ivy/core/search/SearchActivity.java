/*
 * Search screen: SearchTextWatcher watches the typed text, and Enter runs search. search asks the
 * app's search manager for suggestions, hands them to ResultFragment and opens
 * SearchResultActivity2 with the keyword. SuggestFragment and ResultFragment are both placed into
 * the same search_result container at creation. Back sends the whole task to the background
 * instead of finishing; the exit action that HomeActivity broadcasts is listened for by
 * ExitReceiver, which is registered in onCreate and unregistered in onDestroy.
 */
package com.zenvavik.ivy.core.search;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.a_2;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.base.ToolBarActivity;
import com.zenvavik.ivy.core.where.SearchResultActivity2;
import com.zenvavik.ivy.data.AppSettings;

import java.util.List;

public class SearchActivity extends ToolBarActivity{
    
    private AppSettings dataManager;
    /**
     * search() sends suggestions to the ResultFragment.
     */
    ResultFragment resultFragment;
    SuggestFragment suggestFragment;
    EditText searchInput;
    static final String TAG = SearchActivity.class.getSimpleName();
    
    /**
     * Built with this activity when the field is initialised, and registered for the exit action
     * in onCreate.
     */
    private BroadcastReceiver exitReceiver = new ExitReceiver(this);
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = AppSettings.getInstance(this.getApplicationContext());
        setContentView(R.layout.activity_search);
        suggestFragment = new SuggestFragment();
        resultFragment = new ResultFragment();
        a_2.a(this.getSupportFragmentManager(), R.id.search_result, suggestFragment);
        a_2.a(this.getSupportFragmentManager(), R.id.search_result, resultFragment);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SEARCHACTIVITY_EXIT);
        registerReceiver(exitReceiver, filter);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Switches on the event's own key code, not the keyCode parameter. Enter searches the
        // current input text and consumes the key; every other key goes to the base class.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_ENTER:
                search(searchInput.getEditableText().toString());
                break;
            default:
                handled = super.onKeyUp(keyCode, event);
                break;
        }
        return handled;
    }
    
    public final void search(String keyword) {
        // The suggestions come from the same keyword that is passed on, so ResultFragment and the
        // result screen work from one input.
        List<String> suggestions = dataManager.getSearchManager().suggest(keyword);
        resultFragment.setSuggestions(suggestions);
        Intent intent = new Intent(SearchActivity.this,SearchResultActivity2.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing SearchResultActivity2 in the task
        // and delivers the new keyword through its onNewIntent, instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("ivy.search.keyword", keyword);
        a_2.a(this, intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow goes through onBackPressed, so it too only moves the task back;
                // the item is still passed on to the base class afterwards.
                onBackPressed();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onBackPressed() {
        // Keeps this activity alive in the background rather than finishing it; the scale
        // animation is applied to that transition.
        moveTaskToBack(true);
        this.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(exitReceiver);
    }
    
    private static final String ACTION_SEARCHACTIVITY_EXIT = "action.zenvavik.ivy.SearchActivity_Exit";

    /**
     * Sends an implicit broadcast carrying only the exit action; any SearchActivity that currently
     * has its receiver registered gets it.
     */
    public static void sendExitBroadcast(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SEARCHACTIVITY_EXIT);
        activity.sendBroadcast(intent);
    }

    @Override
    public void finish() {
        // Sets the scale transition before the base finish runs.
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
        super.finish();
    }

    @Override
    protected final int getCustomTitleLayout() {
        return R.layout.search_gray_view;
    }

    @Override
    protected final void onCustomViewAttached(View headerView) {
        // When the header is absent, no cancel listener is attached.
        if (headerView != null) {
            TextView cancelTextView = (TextView) headerView
                    .findViewById(R.id.search_cancel);
            cancelTextView
                    .setOnClickListener(new HeaderClickListener(this));

        }
    }

}
