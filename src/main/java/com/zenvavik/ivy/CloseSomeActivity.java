package com.zenvavik.ivy;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * Finishes itself when an "EXIT_APP" broadcast arrives; the receiver is registered in onResume and
 * unregistered in onDestroy, if it was ever registered.
 */
public class CloseSomeActivity extends ToolBarActivity {

    protected BroadcastReceiver exitReceiver = new FinishReceiver(this);

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("EXIT_APP");
        registerReceiver(exitReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(exitReceiver);
        } catch (IllegalArgumentException e) {
            // never resumed, so never registered
        }
    }

}
