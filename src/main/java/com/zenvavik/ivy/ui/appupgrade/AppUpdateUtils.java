/*
 * Looks up an app-update download by the id DownloadIdStore saved for a version string and asks
 * DownloadManager about it. isDownloadInProgress looks for a running row, and getDownloadedFile
 * looks for a successful one and turns its local URI into a File. openApkInstaller then hands such
 * a file to the package installer. A missing id (-1) makes both lookups return false or null
 * without querying.
 */
package com.zenvavik.ivy.ui.appupgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class AppUpdateUtils {


    /**
     * open apk and install
     */
    public static void openApkInstaller(Context context, File file) {
        Intent installApk = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required to start an activity from a non-activity context, such as the
        // receiver that calls this.
        installApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installApk.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(installApk);
    }


    public static boolean isDownloadInProgress(Context context, String newVersion) {
        boolean isDownloading = false;
        //检查是否正在下载
        long downloadId = DownloadIdStore.getDownloadId(context, newVersion);
        if (downloadId != -1) {
            DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(downloadId);
            // Pending or paused downloads don't match this filter, so they report false.
            q.setFilterByStatus(DownloadManager.STATUS_RUNNING);
            Cursor c = mgr.query(q);
            if (c != null) {
                // moveToFirst is true only when a row matches both the id and the running status.
                isDownloading = c.moveToFirst();
                c.close();
            }
        }
        return isDownloading;
    }



    /**
     * get downloaded file
     */
    public static File getDownloadedFile(Context context, String newVersion) {
        DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        //检查是否已经下载
        File file = null;
        long downloadId = DownloadIdStore.getDownloadId(context, newVersion);
        if (downloadId != -1) {
            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(downloadId);
            // Only a finished download matches; a failed or still-running one yields null.
            q.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor c = mgr.query(q);
            if (c != null) {
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                    String downloadFileLocalPath = c.getString(columnIndex);

                    if (!TextUtils.isEmpty(downloadFileLocalPath)) {
                        file = new File(Uri.parse(downloadFileLocalPath).getPath());
                    }
                }
                // The cursor is closed whether or not a row matched.
                c.close();
            }
        }
        return file;
    }
}
