/*
 * Download callback that turns a finished update download into a toast telling of success or
 * failure.
 */
package com.ss.union.game.sdk.core.announce;

import android.app.DownloadManager;

import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.union.game.sdk.core.ad.callback.LGAppDownloadCallback;

import sdk.support.base.common.core.shared.util.ToastUtils;

/**
 * Tells, while the update window still shows, that the update has downloaded or has failed.
 */
class UpdateDownloadCallback implements LGAppDownloadCallback {

    private final AnnounceFragment fragment;

    UpdateDownloadCallback(AnnounceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadFinished(DownloadShortInfo info) {
        // Once the fragment is no longer attached, the result is dropped and no toast shows.
        if (!fragment.isAdded()) {
            return;
        }
        // Any status other than STATUS_SUCCESSFUL, such as STATUS_FAILED, shows the failure text.
        ToastUtils.getInstance().show(info.status == DownloadManager.STATUS_SUCCESSFUL ? "新版本已下载完成" : "新版本下载失败");
    }
}
