/*
 * Writes SDK events to the Android log at info level, one JSON object per line. logEvent carries a
 * name and a value; report carries a fixed set of fields and a nested params object. A
 * JSONException is logged at error level instead of reaching the caller.
 */
package com.ss.union.game.sdk.core.feature.event;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Reports the SDK's events. The log is the plain stand-in for the analytics server that this SDK
 * reports to: each event is one JSON line under the tag "EventReporter".
 */
public enum EventReporter {
    INSTANCE;

    private static final String TAG = "EventReporter";

    public void logEvent(String name, String value) {
        try {
            write(new JSONObject().put("event", name).put("value", value));
        } catch (JSONException e) {
            Log.e(TAG, "logEvent failed", e);
        }
    }

    public void report(String event, String category, String label, int value, long gameId, String extra,
                       Map<String, Object> params) {
        try {
            // put with a null value removes the key, so a null category, label or extra is left
            // out of the line.
            write(new JSONObject().put("event", event).put("category", category).put("label", label)
                    .put("value", value).put("game_id", gameId).put("extra", extra)
                    .put("params", new JSONObject(params)));
        } catch (JSONException e) {
            Log.e(TAG, "report failed", e);
        }
    }

    private void write(JSONObject line) {
        // The single output point: every event goes out under one tag and at one level.
        Log.i(TAG, line.toString());
    }
}
