/*
 * Reads the game's client key from the meta-data of its own manifest, through the application
 * context.
 */
package com.ss.union.game.sdk.core.feature.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import sdk.support.base.common.core.shared.util.AppContextHolder;

public class DouyinConfig {

    /**
     * The meta-data of the game's manifest that holds its client key.
     */
    public static final String META_DATA_CLIENT_KEY = "LG_DOUYIN_CLIENT_KEY";

    /**
     * @return the game's client key, "" when its manifest has none
     */
    public static String getClientKey() {
        Context context = AppContextHolder.getContext();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data; getString also gives null
            // when the value is not a string, for instance when a purely numeric value was stored
            // as an integer.
            String clientKey = metaData == null ? null : metaData.getString(META_DATA_CLIENT_KEY);
            return clientKey == null ? "" : clientKey;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found also yields the empty key.
            return "";
        }
    }
}
