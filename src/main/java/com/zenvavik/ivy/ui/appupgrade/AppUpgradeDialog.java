/*
 * Starts an app upgrade without showing any UI. If the APK for the version is already downloaded,
 * it opens the installer; if a download is running, it does nothing; otherwise it queues a new
 * DownloadManager download into the public Downloads folder. It registers an AppUpdateReceiver
 * before queueing, and that receiver installs the file once the download completes. After
 * queueing, it saves the returned id in DownloadIdStore, keyed by the version string, so later
 * calls and the receiver can find the download.
 */
package com.zenvavik.ivy.ui.appupgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.zenvavik.ivy.httpapi.request.result.AppVersionInfo;

import java.io.File;

public class AppUpgradeDialog {

    private static final String TAG = AppUpgradeDialog.class.getSimpleName();
    private Context context;

    public AppUpgradeDialog(Context context) {
        this.context =  context;
    }

    public Context getContext() {
        return context;
    }

    public void startUpgrade(AppVersionInfo versionInfo) {
        String newVersion = versionInfo.getLastestVersion();
        //检查是否已经下载
        File apkFile = AppUpdateUtils.getDownloadedFile(getContext(), newVersion);
        // exists() covers a file that was deleted after its download had finished.
        if (apkFile != null && apkFile.exists()) {
            AppUpdateUtils.openApkInstaller(getContext(), apkFile);
        } else {
            //未下载，检查是否正在下载
            boolean downloadInProgress = AppUpdateUtils.isDownloadInProgress(getContext(), newVersion);
            //正在下载？不处理
            if (!downloadInProgress) {
                //start download apk
                DownloadManager mgr = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);


                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(versionInfo.getUpgradeUrl()));

                String appName = buildApkName(newVersion);
                File appDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

                // A version that already contains a dash keeps its name, e.g. "2.0-beta" is saved
                // as Downloads/2.0-beta.apk.
                File localFile = new File(appDirectory, appName + ".apk");
                request.setDestinationUri(Uri.fromFile(localFile));

                request.setTitle(appName);
                request.setDescription(versionInfo.getUpdateDescription());
                request.setMimeType("application/vnd.android.package-archive");
                request.allowScanningByMediaScanner();
                request.setVisibleInDownloadsUi(true);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

                //listen to download finish
                registerDownloadReceiver(versionInfo);

                // The receiver is already registered at this point, and the id must be saved under
                // the same version string that the receiver and later calls look up.
                long id = mgr.enqueue(request);
                DownloadIdStore.saveDownloadId(getContext(), newVersion, id);
            }
        }
    }

    private void registerDownloadReceiver(final AppVersionInfo versionInfo) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Each call registers a new receiver on this context, which it removes itself after its
        // first completion broadcast.
        getContext().registerReceiver(new AppUpdateReceiver(versionInfo), filter);
    }


    /**
     * builds the apk name from the version, e.g. "有卖-1.1"
     */
    private String buildApkName(String newVersion) {
        String appName;
        // An empty version gives the bare name; a version containing a dash is used as it is.
        if (TextUtils.isEmpty(newVersion)) {
            appName = "有卖";
        } else if (newVersion.contains("-")) {
            appName = newVersion;
        } else {
            appName = "有卖-" + newVersion;
        }
        return appName;
    }

}
