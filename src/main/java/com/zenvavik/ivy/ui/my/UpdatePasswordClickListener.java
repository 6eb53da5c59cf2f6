/*
 * Validates the old, new and confirm password fields on the change-password screen. If all pass
 * and the new entries match, it asks the activity to submit the old and new passwords.
 */
package com.zenvavik.ivy.ui.my;

import android.content.Context;
import android.view.View;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.util.FormValidator;
import com.zenvavik.ivy.util.ToastUtils;

class UpdatePasswordClickListener implements View.OnClickListener {
	final UpdatePasswordActivity activity;
	UpdatePasswordClickListener(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Context context = activity.getApplicationContext();
		String oldPassword = activity.oldPasswordInput.getEditableText().toString();
		String password = activity.newPasswordInput.getEditableText().toString();
		String confirmPassword = activity.confirmPasswordInput.getEditableText().toString();
		// The checks stop at the first call that returns true. All three emptiness checks run
		// before any format check, e.g. an empty confirm field is caught even when the old
		// password has a bad format.
		if (!FormValidator.validateNotEmpty(oldPassword, context, R.string.toast_isnull_old_password)
				&& !FormValidator.validateNotEmpty(password, context, R.string.toast_isnull_new_password)
				&& !FormValidator.validateNotEmpty(confirmPassword, context, R.string.toast_isnull_password_again)
				&& !FormValidator.validatePassword(oldPassword, context)
				&& !FormValidator.validatePassword(password, context)
				&& !FormValidator.validatePassword(confirmPassword, context)) {
			if (!password.equals(confirmPassword)) {
				ToastUtils.showToast(context, activity.getString(R.string.toast_disagree));
			} else {
				// confirmPassword equals password here, so it stands for the new password.
				activity.submitPassword(oldPassword, confirmPassword);
			}
		}
	}
}
