/*
 * Writes exception reports to the Android log at warning level, one JSON line each, carrying every
 * tag added so far. addTag and report share the class lock, so a report sees a whole tag map.
 */
package com.ss.union.game.sdk.core.apm;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports exceptions with the tags added so far. The log is the plain stand-in for the monitoring
 * server that this SDK reports to: each report is one JSON line under the tag "ApmReporter".
 */
public class ApmReporter {

    private static final String TAG = "ApmReporter";
    /**
     * LinkedHashMap keeps tags in the order they were first added; adding an existing key again
     * replaces its value but keeps its place.
     */
    private static final Map<String, String> tags = new LinkedHashMap<>();

    public static synchronized void addTag(String key, String value) {
        tags.put(key, value);
    }

    public static synchronized void report(String name, String message) {
        try {
            JSONObject line = new JSONObject();
            line.put("name", name);
            line.put("message", message);
            line.put("tags", new JSONObject(tags));
            Log.w(TAG, line.toString());
        } catch (JSONException e) {
            // A JSONException is logged at error level instead of reaching the caller.
            Log.e(TAG, "report failed", e);
        }
    }
}
