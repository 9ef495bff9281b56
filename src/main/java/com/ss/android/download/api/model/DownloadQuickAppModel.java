package com.ss.android.download.api.model;

/**
 * 下载的快应用信息
 */
public class DownloadQuickAppModel {
}
