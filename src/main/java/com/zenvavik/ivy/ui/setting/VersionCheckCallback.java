/*
 * Receives the result of the manual version check, saves it as the latest known version and lets
 * SettingFragment decide what to show.
 */
package com.zenvavik.ivy.ui.setting;

import android.content.Context;

import com.zenvavik.common.util.DeviceInfo;
import com.zenvavik.ivy.httpapi.error.HttpBaseException;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.result.AppVersionInfo;
import com.zenvavik.ivy.ui.appupgrade.AppUpgradeUtil;

/**
 * Handles the result of the manual version check. appInfo is only passed through to
 * handleVersionResult.
 */
class VersionCheckCallback extends RequestCallback<AppVersionInfo> {
	
	final SettingFragment fragment ;
	final Context context ;
	final DeviceInfo.AppInfo appInfo ;
	
	VersionCheckCallback(SettingFragment fragment, Context context, DeviceInfo.AppInfo appInfo) {
		this.fragment = fragment ;
		this.context = context ;
		this.appInfo = appInfo ;
	}

	@Override
	public void onSuccess(AppVersionInfo data) {
		// 保存最新的版本信息
		AppUpgradeUtil.saveLatestVersion(context, data);
		// The info is saved first, whether or not handleVersionResult then finds an update.
		fragment.handleVersionResult(context, appInfo, data) ;
	}

	@Override
	public void onError(HttpBaseException e) {
	}

}
