/*
 * Closes the SearchActivity it was built with when it receives that activity's exit broadcast.
 */
package com.zenvavik.ivy.ui.store.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExitReceiver extends BroadcastReceiver {
    final SearchActivity activity;

    ExitReceiver(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This action string must match both the filter in registerExitReceiver and the intent in
        // sendExitBroadcast, or the activity never closes.
        if ("action.zenvavik.ivy.SearchActivity_Exit".equals(intent.getAction())) {
            activity.finish();
        }
    }
}
