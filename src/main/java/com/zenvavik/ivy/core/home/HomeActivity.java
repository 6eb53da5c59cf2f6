/*
 * Hosts the home screen: it places HomeFragment in the content container, hides the action bar and
 * listens for connectivity broadcasts so a no-network banner appears or disappears as the network
 * changes. The receiver is registered in onCreate and unregistered in onDestroy, which also calls
 * AppManager.release before the base teardown. Leaving takes two back presses within two seconds,
 * and the second press broadcasts SearchActivity's exit action before the key reaches the base
 * class.
 */
package com.zenvavik.ivy.core.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.a_2;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.app.manager.AppManager;
import com.zenvavik.ivy.base.ToolBarActivity;
import com.zenvavik.ivy.core.search.SearchActivity;

public class HomeActivity extends ToolBarActivity {

	/**
	 * Banner shown while no network is available; ConnectivityReceiver switches it between VISIBLE
	 * and GONE.
	 */
	private LinearLayout networkTipLayout;
	private ConnectivityReceiver receiver;
	private IntentFilter filter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		networkTipLayout = (LinearLayout) findViewById(R.id.no_network_view);
		getSupportActionBar().hide();
		a_2.a(this.getSupportFragmentManager(), R.id.home_content_view, new HomeFragment());
		
		if (receiver == null) {
			receiver = new ConnectivityReceiver();
		}
		if (filter == null) {
			filter = new IntentFilter();
		}
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered here and unregistered in onDestroy; the two calls must stay paired, since
		// unregistering a receiver that was never registered throws.
		registerReceiver(receiver, filter);
	}

	@Override
	protected final void onRequestDestroyed(RequestQueue requestQueue) {
		// Cancels every queued request tagged with the home page tag.
		requestQueue.cancelAll("ivy.request.home.page");
	}

	/**
	 * 双击退出
	 */
	private long lastBackPressTime;
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = true;
		long now = System.currentTimeMillis();
		// A back press more than 2000 ms after the previous one only records the time and shows
		// the exit hint. For example, presses at 0 and 1500 ms fall through to exit, while presses
		// at 0 and 2500 ms only show the hint again. The very first press always shows the hint,
		// since lastBackPressTime starts at 0.
		if(keyCode == KeyEvent.KEYCODE_BACK && now - lastBackPressTime > 2000) {
			lastBackPressTime = now;
			Toast.makeText(this, this.getString(R.string.common_msg_exit), Toast.LENGTH_SHORT).show();
		} else {
			// A second back press closes SearchActivity through its broadcast before this screen
			// handles the key.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				SearchActivity.sendExitBroadcast(this);
			}
			// Keys other than back also land here and go straight to the base handler.
			handled = super.onKeyUp(keyCode, event);
		}
		return handled;
	}
	@Override
	protected void onDestroy() {
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(receiver);
		AppManager.release();
		super.onDestroy();
	}
	final class ConnectivityReceiver extends BroadcastReceiver {
		private HomeActivity homeActivity;

		ConnectivityReceiver() {
			this.homeActivity = HomeActivity.this;
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent
					.getAction())) {
				NetworkInfo activeNetworkInfo;
				boolean networkIsAvailable;
				// A null context, or no active network, counts as offline.
				if (context != null
						&& (activeNetworkInfo = ((ConnectivityManager) context
								.getSystemService(Context.CONNECTIVITY_SERVICE))
								.getActiveNetworkInfo()) != null) {
					networkIsAvailable = activeNetworkInfo.isAvailable();
				} else {
					networkIsAvailable = false;
				}

				if (!networkIsAvailable) {
					 homeActivity.networkTipLayout.setVisibility(View.VISIBLE);
				} else {
					homeActivity.networkTipLayout.setVisibility(View.GONE);
				}
			}
		}
	}
	
}
