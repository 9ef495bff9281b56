/*
 * Stand-in for the downloader library's settings type: a plain replacement written from this
 * project's callers, holding a download's settings JSON and reading an int from it.
 */
package com.ss.android.socialbase.downloader.setting;

import org.json.JSONObject;

public class DownloadSetting {

    private final JSONObject json;

    DownloadSetting(JSONObject json) {
        this.json = json;
    }

    public int optInt(String key) {
        return json == null ? 0 : json.optInt(key);
    }
}
