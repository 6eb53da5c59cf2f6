/*
 * Code-verification callback: on success it opens ResetPasswordActivity with the mobile number and
 * the verified code as extras.
 */
package com.zenvavik.ivy.ui.my;

import android.content.Intent;

import com.zenvavik.ivy.httpapi.request.RequestCallback;

class VerifyCodeCallback extends RequestCallback<Void> {
    final RetrievePasswordActivity activity;
    /**
     * The code that was sent for checking, kept apart from the activity's code field.
     */
    final String code;
    
    VerifyCodeCallback(RetrievePasswordActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }
    
    @Override
    public void onSuccess(Void result) {
        Intent intent = new Intent(activity.appContext, ResetPasswordActivity.class);
        // Read from the activity when the request succeeds, so it is the number
        // SendCodeClickListener stored last.
        intent.putExtra("retrieve_mobile", activity.mobile);
        // The code that the server checked, whatever the field holds now.
        intent.putExtra("retrieve_code", code);
        activity.startActivity(intent);
    }
    
} // END CLASS
