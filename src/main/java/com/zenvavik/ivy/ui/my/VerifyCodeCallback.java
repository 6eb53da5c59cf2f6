package com.zenvavik.ivy.ui.my;

import android.content.Intent;

import com.zenvavik.ivy.httpapi.request.RequestCallback;

class VerifyCodeCallback extends RequestCallback<Void> {
    final RetrievePasswordActivity activity;
    
    VerifyCodeCallback(RetrievePasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(Void result) {
        Intent intent = new Intent(activity.appContext, ResetPasswordActivity.class);
        intent.putExtra("retrieve_mobile", activity.mobile);
        // The code is read from the field again when the response arrives, not taken from the
        // value checked before the request.
        String code = activity.codeInput.getEditableText().toString();
        intent.putExtra("retrieve_code", code);
        activity.startActivity(intent);
    }
    
} // END CLASS
