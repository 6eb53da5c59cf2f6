/*
 * After a successful login, saves the result and login type in the activity's account cache. It
 * returns the type to the calling screen as the "loginType" extra with RESULT_OK, then closes the
 * login screen.
 */
package com.zenvavik.ivy.ui.my;

import android.app.Activity;
import android.content.Intent;

import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.result.LoginResult;

class LoginCallback extends RequestCallback<LoginResult>{
	final LoginActivity activity;
	final int loginType;
	LoginCallback(LoginActivity activity, int loginType) {
		this.activity = activity;
		this.loginType = loginType;
	}
	
	@Override
	public void onSuccess(LoginResult result) {
		activity.accountCache.setLoginResult(result);
		activity.accountCache.setLoginType(loginType);
		Intent intent = new Intent();
		intent.putExtra("loginType", loginType);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
