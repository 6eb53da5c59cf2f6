/*
 * Click handler for requesting a verification code: reads and checks the mobile number, then asks
 * the activity to send the code.
 */
package com.zenvavik.ivy.ui.my;

import android.view.View;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.util.FormValidator;

class SendCodeClickListener implements View.OnClickListener {
    final RetrievePasswordActivity activity;
    
    SendCodeClickListener(RetrievePasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Stored on the activity before validation, so NextStepClickListener and
        // VerifyCodeCallback use this value even if the field changes later.
        activity.mobile = activity.mobileInput.getEditableText().toString();
        // A true result ends the click; the emptiness check runs before the format check.
        if (FormValidator.validateNotEmpty(activity.mobile, activity.appContext, R.string.toast_isnull_mobile)) {
            return;
        }
        
        if (FormValidator.validateMobile(activity.mobile, activity.appContext)) {
            return;
        }
        
        activity.requestCode(activity.mobile);
    }
    
} // END CLASS
