/*
 * Declares the description of one download task as a set of getters: where to fetch from (URL,
 * backup URLs, headers), what to save (file name, path, MIME type, expected length, MD5), how to
 * show progress (toast, notification, downloads UI) and app and ad data. Beyond reading, it offers
 * three no-argument force methods and a setter for the file path.
 */
package com.ss.android.download.api.download;

import com.ss.android.download.api.model.DeepLinkModel;
import com.ss.android.download.api.model.DownloadQuickAppModel;
import com.ss.android.socialbase.downloader.depend.DownloadFileUriProvider;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 下载任务的描述
 */
public interface DownloadModel {

    String getAppIcon();

    boolean isAd();

    int getModelType();

    String getLogExtra();

    long getExpectFileLength();

    String getMd5();

    int getVersionCode();

    String getVersionName();

    String getPackageName();

    String getNotificationJumpUrl();

    String getFileName();

    boolean isVisibleInDownloadsUi();

    int getFunnelType();

    boolean needIndependentProcess();

    boolean shouldDownloadWithPatchApply();

    int getExecutorGroup();

    String getSdkMonitorScene();

    boolean isInExternalPublicDir();

    String getFilePath();

    DownloadQuickAppModel getQuickAppModel();

    DeepLinkModel getDeepLink();

    List<String> getClickTrackUrl();

    boolean autoInstallWithoutNotification();

    String getStartToast();

    DownloadFileUriProvider getDownloadFileUriProvider();

    long getId();

    String getDownloadUrl();

    String getName();

    String getMimeType();

    Map<String, String> getHeaders();

    JSONObject getDownloadSettings();

    boolean isShowToast();

    boolean isShowNotification();

    /**
     * Takes no input and returns nothing, so its effect can only be seen through the model's own
     * state; forceHideNotification and forceWifi are alike in this.
     */
    void forceHideToast();

    void forceHideNotification();

    boolean isNeedWifi();

    void forceWifi();

    List<String> getBackupUrls();

    JSONObject getExtra();

    long getExtraValue();

    /**
     * Returns a DownloadModel rather than void, so a caller can chain further calls on the result.
     */
    DownloadModel setFilePath(String path);
}
