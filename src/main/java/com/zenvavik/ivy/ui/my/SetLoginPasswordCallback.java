/*
 * When setting the login password succeeds, reports RESULT_OK with no data to the screen that
 * started the activity, then closes it.
 */
package com.zenvavik.ivy.ui.my;

import android.app.Activity;

import com.zenvavik.ivy.httpapi.request.RequestCallback;

class SetLoginPasswordCallback extends RequestCallback<Void> {
	final SetLoginPasswordActivity activity;
	SetLoginPasswordCallback(SetLoginPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Void result) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
