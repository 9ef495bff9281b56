/*
 * Holds a small copy of a download's state taken from a DownloadInfo: id, status, byte counts,
 * target path, error code and the Wi-Fi-only flag. Until loadFrom runs, id, status and both byte
 * counts stay at -1. equals and hashCode look only at id, status, total bytes and path.
 */
package com.ss.android.download.api.model;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.Arrays;

public class DownloadShortInfo {

    /**
     * -1 means no DownloadInfo has been loaded into this object yet.
     */
    public long downloadId = -1;
    public int status = -1;
    public String targetFilePath;
    public long totalBytes = -1;
    public long curBytes = -1;
    /**
     * 0 means no failure exception was present at the last load.
     */
    public int errorCode = 0;
    public boolean onlyWifi;

    /**
     * A null argument returns at once and leaves every field as it was. Otherwise all fields are
     * overwritten, including errorCode being reset to 0 when there is no failure, so a reused
     * object does not keep an old error.
     */
    public void loadFrom(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        this.downloadId = downloadInfo.getId();
        this.status = downloadInfo.getStatus();
        this.curBytes = downloadInfo.getCurBytes();
        this.totalBytes = downloadInfo.getTotalBytes();
        this.targetFilePath = downloadInfo.getTargetFilePath();
        BaseException failedException = downloadInfo.getFailedException();
        if (failedException != null) {
            this.errorCode = failedException.getErrorCode();
        } else {
            this.errorCode = 0;
        }
        this.onlyWifi = downloadInfo.isOnlyWifi();
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DownloadShortInfo) || obj == null) {
            return super.equals(obj);
        }
        // curBytes, errorCode and onlyWifi are not compared, so two snapshots that differ only in
        // progress count as equal.
        boolean idEqual = this.downloadId == ((DownloadShortInfo) obj).downloadId;
        boolean statusEqual = this.status == ((DownloadShortInfo) obj).status;
        boolean totalBytesEqual = this.totalBytes == ((DownloadShortInfo) obj).totalBytes;
        // A null path and an empty path count as the same, so null and "" are equal. "a" and ""
        // are not, and two non-empty paths must match exactly.
        boolean pathEqual = (TextUtils.isEmpty(this.targetFilePath) && TextUtils.isEmpty(((DownloadShortInfo) obj).targetFilePath))
                || (!TextUtils.isEmpty(this.targetFilePath) && !TextUtils.isEmpty(((DownloadShortInfo) obj).targetFilePath) && this.targetFilePath.equals(((DownloadShortInfo) obj).targetFilePath));
        return idEqual && statusEqual && totalBytesEqual && pathEqual;
    }

    /**
     * Hashes the same four fields that equals compares.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{downloadId, status, totalBytes, targetFilePath});
    }
}
