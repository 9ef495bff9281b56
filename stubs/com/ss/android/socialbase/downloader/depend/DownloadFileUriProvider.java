/*
 * Stand-in for the downloader library's DownloadFileUriProvider: a plain replacement written from
 * this project's callers, which use it only as a type.
 */
package com.ss.android.socialbase.downloader.depend;

public interface DownloadFileUriProvider {
}
