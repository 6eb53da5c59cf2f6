/*
 * Request callback for asking for a verification code: at request start it disables the activity's
 * getCodeText view and starts a CountdownRunnable that re-enables it later.
 */
package com.zenvavik.ivy.ui.my;

import android.os.Handler;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.httpapi.request.RequestCallback;

class GetCodeCallback extends RequestCallback<Void> {
    final RetrievePasswordActivity activity;
    
    GetCodeCallback(RetrievePasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
        // The no-argument Handler binds to the calling thread's Looper, so onStart must run on a
        // thread that has one for the countdown posts to run.
        Handler handler = new Handler();
        String resendString = activity.getApplicationContext().getString(R.string.resend);
        activity.getCodeText.setEnabled(false);
        handler.post(new CountdownRunnable(this, resendString, handler));
    }
    
} // END CLASS
