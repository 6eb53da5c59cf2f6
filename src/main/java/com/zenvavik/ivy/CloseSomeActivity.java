package com.zenvavik.ivy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Finishes itself when an "EXIT_APP" broadcast arrives; the receiver is registered in onResume and
 * unregistered in onDestroy.
 */
public class CloseSomeActivity extends ToolBarActivity {

    protected BroadcastReceiver exitReceiver = new FinishReceiver(this);

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("EXIT_APP");
        if (Build.VERSION.SDK_INT >= 33) {
            // the app's own broadcast only (required from target SDK 34)
            registerReceiver(exitReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(exitReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(exitReceiver);

    }

}
