/*
 * Counts down once per second on a Handler, writing the caption and the seconds left into the
 * activity's getCodeText view. When the count runs out it re-enables that view and restores its
 * login_getcode text.
 */
package com.zenvavik.ivy.ui.my;

import android.os.Handler;

import com.zenvavik.ivy.R;

class CountdownRunnable implements Runnable {
    final GetCodeCallback owner;
    final String caption;
    final Handler handler;
    /**
     * Seconds left, shown in the label before each decrement.
     */
    int secondsLeft = 60;
    
    CountdownRunnable(GetCodeCallback owner, String caption, Handler handler) {
        this.owner = owner;
        this.caption = caption;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        owner.activity.getCodeText.setText(caption + "(" + secondsLeft + ")");
        
        secondsLeft -- ;
        // Starting from 60, the label shows 60 down to 0 over 61 runs. The run that shows 0 leaves
        // -1 and takes the else branch.
        if (secondsLeft >= 0) {
            handler.postDelayed(this, 1000);
        } else {
            owner.activity.getCodeText.setEnabled(true);
            owner.activity.getCodeText.setText(R.string.login_getcode);
        }
    }
}
