/*
 * Starts a DownloadManager download of an update APK into the app's external Downloads folder and
 * listens for completion broadcasts. When the broadcast for this download arrives, the receiver
 * unregisters itself and opens the package installer on the downloaded file. The download id links
 * the enqueued request to its broadcast.
 */
package com.renterio.library.utils.versionupgrade;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads an update APK with the system DownloadManager, which shows the progress notification,
 * and opens the installer when the download is complete.
 */
public class UpdateVersionUtil {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    public static void beginToDownload(Context context, String appName, String apkUrl) {
        // The application context outlives the calling activity, so the receiver registered below
        // stays valid until the download finishes.
        Context app = context.getApplicationContext();
        final DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle(appName);
        request.setMimeType(APK_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is named after appName. A second download with the same name targets the same
        // path in the app's external files directory.
        request.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, appName + ".apk");
        // The returned id is the only thing that tells this download's completion broadcast apart
        // from others.
        final long downloadId = manager.enqueue(request);

        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The system sends a completion broadcast for every download, including ones from
                // other callers, so only a matching id goes on.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregistering on the first match makes the installer open once per download.
                context.unregisterReceiver(this);
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                // A failed download has no file, and then there is nothing to install.
                if (apk != null) {
                    // NEW_TASK is needed to start an activity from a receiver's context. The read
                    // grant lets the installer open the downloaded file through its content URI.
                    context.startActivity(new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(apk, APK_TYPE)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
