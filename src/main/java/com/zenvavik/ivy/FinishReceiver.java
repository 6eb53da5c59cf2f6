/*
 * Broadcast receiver that finishes the CloseSomeActivity it was built with whenever an intent it
 * is registered for arrives.
 */
package com.zenvavik.ivy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
    final CloseSomeActivity activity;

    FinishReceiver(CloseSomeActivity closeActivity) {
        activity = closeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }

}
