/*
 * Keeps the signed-in account's login result and login type in the "ivy.cache" preferences file,
 * which is the same file CachePreferences.getCachePreferences opens. After the first read or
 * write, the login result is held in memory, so later reads skip JSON parsing. The login type is
 * read from preferences on every call.
 */
package com.zenvavik.ivy.cache.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenvavik.common.util.JsonUtils;
import com.zenvavik.ivy.httpapi.request.result.LoginResult;

public class AccountCache {
	private LoginResult loginResult;
	private SharedPreferences preferences ;
	private Context context;

	public AccountCache(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("ivy.cache", Context.MODE_PRIVATE);
	}

	public LoginResult getLoginResult() {
		if (loginResult != null) {
			return loginResult;
		}
		String loginInfoStr = preferences.getString("ivy.cache..account.loginInfo", null);
		if(!TextUtils.isEmpty(loginInfoStr))
		{
			loginResult =JsonUtils.fromJson(loginInfoStr,LoginResult.class);
		}
		return loginResult;
	}

	/**
	 * Merges the argument into the in-memory object through LoginResult.update and then persists
	 * that merged object rather than the argument itself. commit blocks until the write lands.
	 */
	public void setLoginResult(LoginResult loginResult) {
		if (this.loginResult == null) {
			this.loginResult = new LoginResult();
		}
		this.loginResult.update(loginResult);
		String serialized =JsonUtils.toJson(this.loginResult);
		preferences.edit().putString("ivy.cache..account.loginInfo", serialized).commit();
	}

	/**
	 * The login type that the My screen's password row follows after a restart: 1 once the account
	 * has a password, 0 otherwise.
	 */
	public int getLoginType() {
		return preferences.getInt("ivy.cache..account.loginType", 0);
	}

	public void setLoginType(int loginType) {
		preferences.edit().putInt("ivy.cache..account.loginType", loginType).commit();
	}

}
