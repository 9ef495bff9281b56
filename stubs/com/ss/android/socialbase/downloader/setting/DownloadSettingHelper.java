/*
 * Stand-in for the downloader library's DownloadSettingHelper: a plain replacement written from
 * this project's callers. A null JSON gives empty settings.
 */
package com.ss.android.socialbase.downloader.setting;

import org.json.JSONObject;

public class DownloadSettingHelper {

    public static DownloadSetting fromJson(JSONObject json) {
        return new DownloadSetting(json);
    }
}
