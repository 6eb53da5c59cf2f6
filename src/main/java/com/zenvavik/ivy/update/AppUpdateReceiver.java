/*
 * Waits for a download-complete broadcast, then looks up the downloaded APK for the latest version
 * in the AppVersionInfo it was given. If that file exists, it opens the installer.
 */
package com.zenvavik.ivy.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvavik.ivy.http.request.result.AppVersionInfo;
import com.zenvavik.ivy.ui.appupgrade.AppUpdateUtils;

import java.io.File;

public class AppUpdateReceiver extends BroadcastReceiver {

	private AppVersionInfo appVersionInfo;

	public AppUpdateReceiver(AppVersionInfo appVersionInfo) {
		this.appVersionInfo = appVersionInfo;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equalsIgnoreCase(action)) {
			context.getSystemService(Context.DOWNLOAD_SERVICE);
			File apkFile = AppUpdateUtils.getDownloadedFile(context, appVersionInfo.getLastestVersion());
			if(apkFile != null && apkFile.exists()){
				AppUpdateUtils.openApkInstaller(context, apkFile);
			}
			// Unregisters itself after the first completion broadcast, even when no file was
			// found, so later downloads do not trigger it.
			context.unregisterReceiver(this);
		}
	}
}
