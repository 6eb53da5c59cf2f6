/*
 * Waits for a DownloadManager completion broadcast. When the APK for its version has finished
 * downloading, it starts the system installer. It reacts to whichever download completes first and
 * unregisters itself after handling that broadcast.
 */
package com.zenvavik.ivy.ui.appupgrade;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvavik.ivy.httpapi.request.result.AppVersionInfo;

import java.io.File;

public class AppUpdateReceiver extends BroadcastReceiver {


    private AppVersionInfo versionInfo;

    public AppUpdateReceiver(AppVersionInfo versionInfo){
        this.versionInfo = versionInfo;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equalsIgnoreCase(action)) {
            // The file is looked up by the download id stored for this version, so it is null
            // unless that download succeeded.
            File file = AppUpdateUtils.getDownloadedFile(context, versionInfo.getLastestVersion());

            if (file != null && file.exists()) {
                AppUpdateUtils.openApkInstaller(context,file);

            }
            context.unregisterReceiver(this);
        }
    }
}
