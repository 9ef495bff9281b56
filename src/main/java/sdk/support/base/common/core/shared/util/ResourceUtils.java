/*
 * Resolves resource ids at run time from a name and a type through Resources.getIdentifier,
 * limited to the context's own package. The public getters differ only in the type string they
 * pass.
 */
package sdk.support.base.common.core.shared.util;

import android.content.Context;

/**
 * Looks resources up by name in the app's resources.
 */
public class ResourceUtils {

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    /**
     * @return the dimension in pixels
     */
    public static int getDimen(String name) {
        // For an unknown name getIdentifier yields 0, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        return AppContextHolder.getContext().getResources().getDimensionPixelSize(getIdentifier(name, "dimen"));
    }

    private static int getIdentifier(String name, String type) {
        Context context = AppContextHolder.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
