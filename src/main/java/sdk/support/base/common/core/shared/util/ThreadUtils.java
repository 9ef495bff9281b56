/*
 * Gets a Runnable onto the main thread, running it at once when the caller is already there, so it
 * runs before the caller's next line.
 */
package sdk.support.base.common.core.shared.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /**
     * Runs at once on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
