/*
 * Hosts HomeFragment with the action bar hidden, shows a no-network banner driven by connectivity
 * broadcasts, and requires two back presses within two seconds to leave. The connectivity receiver
 * is registered in onCreate and unregistered in onDestroy. It writes to networkErrorLayout, so
 * initViews runs before registration.
 */
package com.zenvavik.ivy.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;
import com.zenvavik.ivy.ui.store.search.SearchActivity;
import com.zenvavik.ivy.util.FragmentUtils;
import com.zenvavik.common.util.NetworkUtil;

public class HomeActivity extends ToolBarActivity {

	private LinearLayout networkErrorLayout;
	/**
	 * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
	 * the first press always shows the hint.
	 */
	private long lastBackPressTime;
	ConnectivityReceiver receiver;
	IntentFilter intentFilter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		initViews();
		registerNetworkReceiver();
	}

	private void registerNetworkReceiver() {
		if (receiver == null) {
			receiver = new ConnectivityReceiver();
		}

		if (intentFilter == null) {
			intentFilter = new IntentFilter();
		}

		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(receiver, intentFilter);
	}

	private void initViews() {
		networkErrorLayout = (LinearLayout) findViewById(R.id.ll_none_network);
		getSupportActionBar().hide();
		FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragment_container_home,
				new HomeFragment());
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Example: a press at 10000 ms after one at 5000 differs by 5000, which is over 2000, so
		// it records 10000, shows the hint and consumes the key. A following press at 11500
		// differs by 1500 and falls through.
		if (keyCode == KeyEvent.KEYCODE_BACK && (System.currentTimeMillis() - lastBackPressTime) > 2000) {
			lastBackPressTime = System.currentTimeMillis();
			showToast(getString(R.string.press_back_to_exit_again));
			return true;
		}

		// The second back press inside the window closes the search screen too.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SearchActivity.sendExitBroadcast(this);
		}

		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	class ConnectivityReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {

				if (!NetworkUtil.isNetworkConnected(context)) {
					networkErrorLayout.setVisibility(View.VISIBLE);
				} else {
					networkErrorLayout.setVisibility(View.GONE);
				}
			}
		}

	}

}
