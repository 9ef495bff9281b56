/*
 * Shows short toasts through one shared instance, created when the class loads, using the context
 * from AppContextHolder.
 */
package sdk.support.base.common.core.shared.util;

import android.widget.Toast;

public class ToastUtils {

    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void show(String text) {
        Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
