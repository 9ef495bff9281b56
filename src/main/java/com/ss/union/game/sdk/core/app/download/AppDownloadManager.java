/*
 * Starts app downloads in the system DownloadManager, keyed by the caller's id. An APK is
 * installed once both of two events have happened, in either order: the user clicked, and the
 * download succeeded. startDownload registers a completion receiver for each application context
 * it sees. The receiver's broadcast leads to onDownloadComplete, which queries the result, tells
 * the caller's callback, and installs if a click came first. onDownloadClick reports the click and
 * installs at once if the download has already succeeded. All state is kept in the singleton and
 * guarded by its lock.
 */
package com.ss.union.game.sdk.core.app.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.union.game.sdk.core.ad.callback.LGAppDownloadCallback;
import com.ss.union.game.sdk.core.feature.event.EventReporter;

import java.util.HashMap;
import java.util.Map;

import sdk.support.base.common.core.shared.util.AppContextHolder;
import sdk.support.base.common.core.shared.util.DownloadUtils;

/**
 * Downloads apps through the system's DownloadManager and installs them once the user has clicked
 * and the download has succeeded.
 */
public class AppDownloadManager {

    private static final AppDownloadManager INSTANCE = new AppDownloadManager();

    /**
     * Maps the caller's id to its Task; a second startDownload with the same id replaces the
     * earlier Task, whose completion then reaches no callback.
     */
    private final Map<Long, Task> tasks = new HashMap<>();
    /**
     * Read each time a download is enqueued.
     */
    private boolean notificationEnabled = true;
    /**
     * The context the receiver was registered on, compared by identity to decide whether to
     * register again.
     */
    private Context receiverContext;

    public static AppDownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startDownload(Activity activity, long id, String url, String packageName, String name,
                                           String versionName, LGAppDownloadCallback callback) {
        Context context = AppContextHolder.getContext();
        // On the first call receiverContext is null, so the receiver is registered here; later
        // calls register again only when the application context is a different object.
        if (receiverContext != context) {
            // Downloads kept for another application's receiver will never be told of.
            tasks.clear();
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // From API level 33, registerReceiver takes an export flag; older levels have only the
            // two-argument form.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(new CompletionReceiver(), filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(new CompletionReceiver(), filter);
            }
            receiverContext = context;
        }
        Task task = new Task();
        // The returned id is what completion broadcasts carry and what install passes to the
        // DownloadManager, so it is the key onDownloadComplete matches on.
        task.systemId = DownloadUtils.download(url, name, notificationEnabled);
        task.callback = callback;
        tasks.put(id, task);
    }

    /**
     * Only downloads started after this call use the new value; those already enqueued keep the
     * setting they were started with.
     */
    public synchronized void setNotificationEnabled(Context context, boolean enabled) {
        notificationEnabled = enabled;
    }

    public synchronized void onDownloadClick(Activity activity, long id, long gameId, long adId, long noticeId,
                                             String tag, String extra) {
        Map<String, Object> params = new HashMap<>();
        params.put("download_id", id);
        params.put("ad_id", adId);
        params.put("notice_id", noticeId);
        // The click is reported before the lookup, so even clicks on unknown ids are counted.
        EventReporter.INSTANCE.report("download_click", tag, "", 0, gameId, extra, params);

        Task task = tasks.get(id);
        // A click on an id never started, or one dropped when the context changed, does nothing
        // more.
        if (task == null) {
            return;
        }
        // status stays 0 until the completion broadcast is handled, so a click before completion
        // only sets clicked and leaves installation to onDownloadComplete.
        if (task.status == DownloadManager.STATUS_SUCCESSFUL) {
            install(task.systemId);
        } else {
            task.clicked = true;
        }
    }

    private synchronized void onDownloadComplete(long systemId) {
        // A linear scan, because tasks are keyed by the caller's id while the broadcast carries
        // only the system id; an id that no task holds matches nothing.
        for (Map.Entry<Long, Task> entry : tasks.entrySet()) {
            Task task = entry.getValue();
            if (task.systemId != systemId) {
                continue;
            }
            // Queried while the lock is held, so the status, callback and install decision all use
            // the same result.
            DownloadShortInfo info = query(entry.getKey(), systemId);
            task.status = info.status;
            if (task.callback != null) {
                // The callback runs under the manager's lock, so it must not wait on another
                // thread that calls into this manager.
                task.callback.onDownloadFinished(info);
            }
            // Example: a click comes first, giving clicked true and status 0; a success broadcast
            // then sets status to STATUS_SUCCESSFUL and installs here. A failed download installs
            // nothing, now or on later clicks.
            if (task.clicked && task.status == DownloadManager.STATUS_SUCCESSFUL) {
                install(systemId);
            }
            // Only the first task holding this system id is handled.
            return;
        }
    }

    /**
     * Fills a DownloadShortInfo from the DownloadManager row for systemId; when no row is found,
     * only downloadId is set and the other fields keep their defaults.
     */
    private DownloadShortInfo query(long id, long systemId) {
        DownloadShortInfo info = new DownloadShortInfo();
        info.downloadId = id;
        Cursor cursor = downloadManager().query(new DownloadManager.Query().setFilterById(systemId));
        try {
            if (cursor != null && cursor.moveToFirst()) {
                info.status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                info.curBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                info.totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                String localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                info.targetFilePath = localUri == null ? null : Uri.parse(localUri).getPath();
            }
        } finally {
            // Closed in finally, so the cursor is released even if a column lookup throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return info;
    }

    /**
     * Opens the system installer on the downloaded file; getUriForDownloadedFile gives null for a
     * download that did not succeed, and then nothing is started.
     */
    private void install(long systemId) {
        Uri uri = downloadManager().getUriForDownloadedFile(systemId);
        if (uri == null) {
            return;
        }
        // NEW_TASK is needed because the activity is started from the application context; the
        // read grant lets the installer open the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, DownloadUtils.MIME_TYPE_APK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        AppContextHolder.getContext().startActivity(intent);
    }

    private DownloadManager downloadManager() {
        return (DownloadManager) AppContextHolder.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private static class Task {
        /**
         * The DownloadManager id, matched against completion broadcasts.
         */
        long systemId;
        LGAppDownloadCallback callback;
        /**
         * Set by a click that comes before success; install then happens on completion.
         */
        boolean clicked;
        /**
         * 0 until a completion has been queried, then the DownloadManager status, such as
         * STATUS_SUCCESSFUL or STATUS_FAILED.
         */
        int status;
    }

    private class CompletionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1, which is passed on like any other id.
            onDownloadComplete(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L));
        }
    }
}
