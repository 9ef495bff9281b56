/*
 * Singleton enum that returns the game's label, read from its application info.
 */
package com.ss.union.game.sdk.core.feature.config;

import android.content.Context;

import sdk.support.base.common.core.shared.util.AppContextHolder;

public enum SdkConfig {
    INSTANCE;

    /**
     * @return the game's label
     */
    public String getAppName() {
        Context context = AppContextHolder.getContext();
        // loadLabel falls back to the package name when no label is set.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
