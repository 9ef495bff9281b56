/*
 * Keeps the application and the latest activity in front, tracked by lifecycle callbacks that init
 * registers. Until init runs, both getters return null. The static fields are written from the
 * lifecycle callbacks without locks.
 */
package sdk.support.base.common.core.shared.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Holds the application and the activity in front, as the activity lifecycle callbacks report it.
 */
public class AppContextHolder {

    private static Application application;
    private static Activity topActivity;

    public static void init(Application app) {
        application = app;
        // Calling init again registers another tracker; every tracker writes the same static
        // field.
        app.registerActivityLifecycleCallbacks(new TopActivityTracker());
    }

    public static Context getContext() {
        return application;
    }

    public static Activity getTopActivity() {
        return topActivity;
    }

    private static class TopActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // A created activity counts as in front before it resumes, so getTopActivity can
            // return it during its own onCreate.
            topActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resuming makes an activity the top again when the user returns to it; pausing or
            // stopping does not clear it.
            topActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when the destroyed activity is the tracked one; destroying an activity
            // in the background keeps the current top.
            if (topActivity == activity) {
                topActivity = null;
            }
        }
    }
}
