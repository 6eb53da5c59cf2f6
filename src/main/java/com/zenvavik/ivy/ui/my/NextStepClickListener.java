/*
 * Click handler for the retrieve-password next step: reads the typed code, checks the stored
 * mobile number and the code, and asks the activity to verify the code.
 */
package com.zenvavik.ivy.ui.my;

import android.view.View;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.util.FormValidator;

class NextStepClickListener implements View.OnClickListener {
    final RetrievePasswordActivity activity;
    
    NextStepClickListener(RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the code is read here; the mobile number is the one SendCodeClickListener stored
        // when the code was requested.
        activity.code = activity.codeInput.getEditableText().toString();
        
	    // A true result ends the click. The checks short-circuit, so the mobile number is checked
	    // before the code and only the first failing check runs.
	    if( FormValidator.validateNotEmpty(activity.mobile, activity.appContext, R.string.toast_isnull_mobile) 
	            || FormValidator.validateNotEmpty(activity.code, activity.appContext, R.string.toast_isnull_code) ) {
	        return;
	    }
	    
	    if( FormValidator.validateMobile(activity.mobile, activity.appContext) 
	            || FormValidator.validateCode(activity.code, activity.appContext) ) {
	        return;
	    }
	    
	    activity.verifyCode();
    }
    
} // END CLASS
