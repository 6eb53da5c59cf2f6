/*
 * Click handler for the reset-password form: checks both password fields and passes the password
 * to the activity's resetPassword.
 */
package com.zenvavik.ivy.ui.my;

import android.content.Context;
import android.view.View;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.util.FormValidator;
import com.zenvavik.ivy.util.ToastUtils;

class PasswordSubmitListener implements View.OnClickListener {
    final ResetPasswordActivity activity;
    
    PasswordSubmitListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        String newPassword = activity.newPasswordInput.getEditableText().toString();
        String confirmPassword = activity.confirmPasswordInput.getEditableText().toString();
        
        Context appContext = activity.getApplicationContext();
        // The checks run in order, and the first one that returns true ends the click. Both fields
        // are tested for emptiness before either is tested by validatePassword.
        if (    FormValidator.validateNotEmpty(newPassword, appContext, R.string.toast_isnull_password)
                || FormValidator.validateNotEmpty(confirmPassword, appContext, R.string.toast_isnull_password_again)
                || FormValidator.validatePassword(newPassword, appContext)
                || FormValidator.validatePassword(confirmPassword, appContext)) {
            return;
        }
        
        // Two valid but different entries show the toast_disagree text and stop here.
        if (!newPassword.equals(confirmPassword)) {
            ToastUtils.showToast(appContext, activity.getString(R.string.toast_disagree));
            return;
        }
        
        // At this point both fields hold the same text, so passing confirmPassword sends the new
        // password.
        activity.resetPassword(confirmPassword);
    }

} // END CLASS
