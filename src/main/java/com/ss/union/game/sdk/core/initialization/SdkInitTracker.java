/*
 * Tracks whether SDK initialisation has finished and queues callbacks registered before then.
 * markInitSuccess sets the flag and drains the queue; addCallback runs a late callback at once.
 * The flag and the queue change together under the class lock, while callbacks run outside it, on
 * the thread of whichever call runs them.
 */
package com.ss.union.game.sdk.core.initialization;

import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps whether the SDK has been initialised, and the callbacks waiting for it.
 */
public class SdkInitTracker {

    private static boolean initSuccess = false;
    private static final List<LGSdkInitCallback> pendingCallbacks = new ArrayList<>();

    public static synchronized boolean isInitSuccess() {
        return initSuccess;
    }

    public static void addCallback(LGSdkInitCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (SdkInitTracker.class) {
            if (!initSuccess) {
                // The check and the queueing share the lock, so a callback added while
                // markInitSuccess runs is either drained by it or sees the flag set and runs here.
                pendingCallbacks.add(callback);
                return;
            }
        }
        callback.onInitSuccess();
    }

    public static void markInitSuccess() {
        List<LGSdkInitCallback> callbacks;
        synchronized (SdkInitTracker.class) {
            initSuccess = true;
            // Copying then clearing lets callbacks run without the lock, so one that calls
            // addCallback cannot change the list being iterated; a second markInitSuccess finds
            // the queue empty.
            callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        }
        for (LGSdkInitCallback callback : callbacks) {
            callback.onInitSuccess();
        }
    }
}
