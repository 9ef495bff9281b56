/*
 * Builds a DownloadManager request for an APK URL and enqueues it with the system download
 * service. It returns the id that the system uses for later queries and completion broadcasts.
 */
package sdk.support.base.common.core.shared.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

public class DownloadUtils {

    public static final String MIME_TYPE_APK = "application/vnd.android.package-archive";

    /**
     * Hands an APK's download to the system's DownloadManager, into the app's external Download
     * folder.
     *
     * @return the system's id of the download
     */
    public static long download(String url, String name, boolean showNotification) {
        Context context = AppContextHolder.getContext();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setMimeType(MIME_TYPE_APK)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                        URLUtil.guessFileName(url, null, MIME_TYPE_APK))
                .setNotificationVisibility(showNotification
                        ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : DownloadManager.Request.VISIBILITY_HIDDEN);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return downloadManager.enqueue(request);
    }
}
