package com.ss.android.download.api.model;

/**
 * 下载的 deep link 信息
 */
public class DeepLinkModel {
}
