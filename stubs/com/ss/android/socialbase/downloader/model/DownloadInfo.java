/*
 * Stand-in for the downloader library's DownloadInfo: a plain replacement written from this
 * project's callers, holding a download's state.
 */
package com.ss.android.socialbase.downloader.model;

import com.ss.android.socialbase.downloader.exception.BaseException;

public class DownloadInfo {

    private final int id;
    private final int status;
    private final long curBytes;
    private final long totalBytes;
    private final String targetFilePath;
    private final BaseException failedException;
    private final boolean onlyWifi;

    public DownloadInfo(int id, int status, long curBytes, long totalBytes, String targetFilePath,
                        BaseException failedException, boolean onlyWifi) {
        this.id = id;
        this.status = status;
        this.curBytes = curBytes;
        this.totalBytes = totalBytes;
        this.targetFilePath = targetFilePath;
        this.failedException = failedException;
        this.onlyWifi = onlyWifi;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public long getCurBytes() {
        return curBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public String getTargetFilePath() {
        return targetFilePath;
    }

    public BaseException getFailedException() {
        return failedException;
    }

    public boolean isOnlyWifi() {
        return onlyWifi;
    }
}
