/*
 * Supplies a device id kept in the app's private SharedPreferences; the first call creates and
 * saves a random UUID, and later calls read it back.
 */
package com.ss.union.game.sdk.core.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import sdk.support.base.common.core.shared.util.AppContextHolder;

/**
 * The device id: a random UUID made once and kept, so the next start has the same one.
 */
public class DeviceManager {

    private static final String PREFS_NAME = "lg_device";
    private static final String KEY_DID = "did";
    private static final DeviceManager INSTANCE = new DeviceManager();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized so that two first calls cannot create two different ids; apply() writes to disk
     * later but updates the in-memory preferences at once, so the next read already sees the id.
     */
    public synchronized String getDid() {
        SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String did = prefs.getString(KEY_DID, null);
        if (did == null) {
            did = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DID, did).apply();
        }
        return did;
    }
}
