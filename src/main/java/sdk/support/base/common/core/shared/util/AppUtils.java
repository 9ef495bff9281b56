/*
 * Reads the app's own version name from the package manager, using the context that
 * AppContextHolder.getContext() returns.
 */
package sdk.support.base.common.core.shared.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * @return the game's version name, "" when it has none
     */
    public static String getVersionName() {
        Context context = AppContextHolder.getContext();
        try {
            // Flags 0 asks only for the basic package info; a null versionName becomes an empty
            // string, so both branches return a string.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
