package com.ss.union.game.sdk.core.ad.callback;

import com.ss.android.download.api.model.DownloadShortInfo;

/**
 * 应用下载状态的回调
 */
public interface LGAppDownloadCallback {

    /**
     * 下载结束（成功或失败）
     *
     * @param info 下载信息，status 为系统 DownloadManager 的状态
     */
    void onDownloadFinished(DownloadShortInfo info);
}
