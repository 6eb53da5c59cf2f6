/*
 * Checks the password and confirm fields before asking the activity to submit the new login
 * password.
 */
package com.zenvavik.ivy.ui.my;

import android.content.Context;
import android.view.View;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.util.FormValidator;
import com.zenvavik.ivy.util.ToastUtils;

class SetLoginPasswordClickListener implements View.OnClickListener {
	final SetLoginPasswordActivity activity;
	SetLoginPasswordClickListener(SetLoginPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Context context = activity.getApplicationContext();
		String password = activity.passwordInput.getEditableText().toString();
		String confirmPassword = activity.confirmInput.getEditableText().toString();
		// The body runs only while every check returns false, and && skips the rest after the
		// first true. Both emptiness checks come before either format check.
		if (!FormValidator.validateNotEmpty(password, context, R.string.toast_isnull_password)
				&& !FormValidator.validateNotEmpty(confirmPassword, context, R.string.toast_isnull_password_again)
				&& !FormValidator.validatePassword(password, context)
				&& !FormValidator.validatePassword(confirmPassword, context)) {
			if (!password.equals(confirmPassword)) {
				ToastUtils.showToast(context, activity.getString(R.string.toast_disagree));
			} else {
				// The two entries are equal here, so submitting confirmPassword is the same as
				// submitting password.
				activity.submitPassword(confirmPassword);
			}
		}
	}
}
