/*
 * Stores in a private SharedPreferences file which announcements have been shown. getInstance
 * keeps one store for each application context. announceRecords hands out a wrapper whose save
 * writes the show time under the announcement's id.
 */
package com.ss.union.game.sdk.core.feature.record;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.union.game.sdk.core.announce.AnnounceInfo;

/**
 * Keeps in SharedPreferences what the SDK has shown.
 */
public class RecordStore {

    public static final String ANNOUNCE_RECORDS = "lg_announce_records";

    private static RecordStore instance;

    private final Context context;

    private RecordStore(Context context) {
        // The application context is kept, not the caller's, so the singleton does not hold on to
        // an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized RecordStore getInstance(Context context) {
        // A new store is made when the application context is a different object from the one
        // kept.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new RecordStore(context);
        }
        return instance;
    }

    public AnnounceRecords announceRecords() {
        // A new wrapper on each call, all over the same preferences file.
        return new AnnounceRecords(context.getSharedPreferences(ANNOUNCE_RECORDS, Context.MODE_PRIVATE));
    }

    /**
     * The announcements shown: the key is the announcement's id, the value when it was shown.
     */
    public static class AnnounceRecords {

        private final SharedPreferences prefs;

        AnnounceRecords(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void save(AnnounceInfo info) {
            // Example: announcement 42 shown at time T is stored as key "42" with T in
            // milliseconds; showing it again overwrites T.
            prefs.edit().putLong(String.valueOf(info.id), System.currentTimeMillis()).apply();
        }
    }
}
