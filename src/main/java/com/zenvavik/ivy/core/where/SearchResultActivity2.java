/*
 * Result screen opened by SearchActivity: it places a SearchResultFragment in its content area and
 * shows that fragment's keyword in a custom gray header, the whole of which is clickable. onStart
 * writes to resultText, so it relies on onCustomViewAttached having found the header first.
 */
package com.zenvavik.ivy.core.where;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.a_2;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.base.ToolBarActivity;

public class SearchResultActivity2 extends ToolBarActivity{

    private static final String TAG = SearchResultActivity2.class.getSimpleName();
    private SearchResultFragment resultFragment;
    private TextView resultText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result2);
        resultFragment = new SearchResultFragment();
        a_2.a(this.getSupportFragmentManager(), R.id.search_result_content, resultFragment);
    }

    @Override
    protected final int getCustomTitleLayout() {
        return R.layout.result_gray_view;
    }

    @Override
    protected final void onCustomViewAttached(View headerView) {
        if (headerView != null) {
        	resultText = (TextView) headerView
                    .findViewById(R.id.result_count);
            headerView.setOnClickListener(new ResultHeaderClickListener(this));
        }
    }

	@Override
	public void onStart() {
		super.onStart();
		// The keyword is read from the fragment each time the screen starts, not from the intent.
		resultText.setText(resultFragment.getKeyword());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Replaces the stored intent so that later getIntent calls see the newest keyword; nothing
		// on screen is refreshed here.
		setIntent(intent);
	}
    
    
    
}
